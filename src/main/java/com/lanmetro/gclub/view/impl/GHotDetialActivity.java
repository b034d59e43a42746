/*
 * Shows one featured goods item, lets the user pick a quantity and starts payment for it. initView
 * reads the item from the intent extras. It arrives either as the home page's select-model type,
 * which is copied into a RspGhotModel goods object, or directly as that type from the list page;
 * in both cases mGhotmodel ends up holding it. The header, texts and the semicolon-separated
 * detail images are filled from the item, and each detail image is resized to screen width once
 * loaded. onClick then changes mTotalNum and the displayed total, or stores the item with its
 * quantity and opens the payment screen.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGMathUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.android.mglibrary.util.MGViewUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.RspGhotModel;
import com.lanmetro.gclub.network.model.RspGhotSelectModel;
import com.lanmetro.gclub.ui.BaseActivity;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 精选商品 商品详情页
 */

public class GHotDetialActivity extends BaseActivity
{
    private static final String TAG = "GHotDetialActivity";
    private Title title;
    private Title.TitleData data;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.iv_reduce)
    ImageView ivReduce;
    @Bind(R.id.tv_num)
    TextView tvNum;

    /**
     * Set from the is_from_home extra; false when the extra is absent, as for rows opened from
     * GHotActivity.
     */
    private boolean isFromHome;
    /**
     * Goods object used for buying and price totals; null when the intent carried none, in which
     * case buy shows a toast and plus does nothing.
     */
    private RspGhotModel.DataBean.GoodsBean mGhotmodel;
    private RspGhotSelectModel.DataBean.GoodsBean mGhotmodelFromHome;

    /**
     * Quantity to buy, starting at 1; iv_reduce never takes it below 1, and it can only rise once
     * mGhotmodel is set.
     */
    private int mTotalNum=1;//购买数量
    @Bind(R.id.bt_add)
    Button btAdd;
    @Bind(R.id.tv_lname)
    TextView tvLname;
    @Bind(R.id.tv_true_tag)
    TextView tvTrueTag;
    @Bind(R.id.tv_pay_total)
    TextView tvPayTotal;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghot_detial);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle()
    {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "商品详情";
        title.setData(data, this);
    }

    @Override
    protected void initView()
    {
        super.initView();
        initTitle();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The same key "ghotmodel" holds either model type; is_from_home decides which cast is
        // applied.
        isFromHome = bundle.getBoolean("is_from_home", false);
        if (isFromHome)
        {
                mGhotmodelFromHome = (RspGhotSelectModel.DataBean.GoodsBean) bundle.get("ghotmodel");
                if (mGhotmodelFromHome!=null)
                {
                    ImageLoaderUtil.instance().displayImage("http://admin.shop.example"+mGhotmodelFromHome.getCover_image(), ivHeader,R.drawable.banner_default);
                    tvName.setText(mGhotmodelFromHome.getGoodsname());
                    tvPrice.setText(getString(R.string.single_price,mGhotmodelFromHome.getSprice()));
                    tvSales.setText("已售"+mGhotmodelFromHome.getGoods_Sales());
                    tvPayTotal.setText(getString(R.string.single_price,mGhotmodelFromHome.getSprice()));
                  //首页传入的商品-对象转换
                    RspGhotModel.DataBean.GoodsBean ghot=new RspGhotModel.DataBean.GoodsBean();
                    ghot.setGoodsname(mGhotmodelFromHome.getGoodsname());
                    ghot.setGoodslname(mGhotmodelFromHome.getGoodslname());
                    ghot.setSprice(mGhotmodelFromHome.getSprice());
                    ghot.setCover_image(mGhotmodelFromHome.getCover_image());
                    ghot.setGoodsid(mGhotmodelFromHome.getGoodsid());
                    ghot.setGoods_Sales(mGhotmodelFromHome.getGoods_Sales());
                    ghot.setGoods_inventory(mGhotmodelFromHome.getGoods_Inventory());
                   mGhotmodel=ghot;
                    showDetailImages(mGhotmodelFromHome.getImages());
                }else
                {
                    MGLogUtil.i("GHotDetialActivity未获得商品详情");
                }

        } else
        {
        mGhotmodel = (RspGhotModel.DataBean.GoodsBean) bundle.get("ghotmodel");
        if (mGhotmodel!=null)
        {
            ImageLoaderUtil.instance().displayImage("http://admin.shop.example"+mGhotmodel.getCover_image(), ivHeader,R.drawable.banner_default);
            tvName.setText(mGhotmodel.getGoodsname());
            tvPrice.setText(getString(R.string.single_price,mGhotmodel.getSprice()));
            tvPayTotal.setText(getString(R.string.single_price,mGhotmodel.getSprice()));
            tvLname.setText(mGhotmodel.getGoodslname());
            tvSales.setText("已售"+mGhotmodel.getGoods_Sales());
           //商品详情图片
            showDetailImages(mGhotmodel.getImages());
        }else
        {
            MGLogUtil.i("GHotDetialActivity未获得商品详情");
        }
    }

    }

    /**
     * Adds one full-width ImageView per non-empty entry of the semicolon-separated path list, in
     * order, to llGoodsInfo. For example "a.jpg;;b.jpg" splits into three parts, the empty middle
     * one is skipped and two views are added; a null or empty string adds none.
     */
    private void showDetailImages(String images)
    {
        //fill_parent
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(images))
        {
            String[] detailImages = images.split(";");
            for (int i = 0; i < detailImages.length; i++)
            {
                if (!TextUtils.isEmpty(detailImages[i]))
                {
                    final ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The view is added before its image loads, so the layout order follows the
                    // list order no matter which download finishes first.
                    llGoodsInfo.addView(imageView,ll);
                    ImageLoaderUtil.instance().displayImage("http://admin.shop.example"+detailImages[i], imageView,R.drawable.banner_default, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, final View view,
                                                      Bitmap loadedImage) {

                            // para is null if the view has no layout params, so the height is
                            // left as is.
                            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            if (null != loadedImage && para != null)
                            {

                                DisplayMetrics m = MGViewUtil.getDisplayMetrics(mContext);
                                int screenWidth = m.widthPixels;
                                // Scales the height to keep the image's aspect ratio at screen
                                // width, in integer math: a 750×1500 image on a 1080-pixel-wide
                                // screen gets 1080*1500/750 = 2160 pixels.
                                para.height =screenWidth*loadedImage.getHeight()/loadedImage.getWidth();
                                imageView.setLayoutParams(para); // 按屏幕宽度等比设置控件的高度
                            }

                        }
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    },null);
                }
            }
        }
    }

    /**
     * Every click first logs the current goods as JSON, then acts by view id.
     */
    @OnClick({R.id.bt_add,R.id.iv_reduce,R.id.iv_add})
    public void onClick(View v)
    {
        MGLogUtil.i("GHotDetialActivityonClick()"+ MGJsonHelper.instance().objToJson(mGhotmodel));
        switch (v.getId())
        {
            case R.id.bt_add://购买
                //设置数量启动支付
                if (mGhotmodel!=null)
                {
                    // The chosen quantity is written into the goods object, which is stored as
                    // JSON in PersistentData rather than sent in the intent; this screen then
                    // finishes, so going back from payment does not return to it.
                    mGhotmodel.setTotal_num(mTotalNum);
                    String strModel=MGJsonHelper.instance().objToJson(mGhotmodel);
                    PersistentData.instance().setGHotModel(strModel);
                    //启动支付
                    Intent i=new Intent(mContext, PayOrderActivity.class);
                    mContext.startActivity(i);
                    finish();
                }
                else
                {
                    MGToastUtil.show("商品详情获取失败");
                }
                break;
            case R.id.iv_reduce://- 数量
                if (mTotalNum>1)
                {
                    mTotalNum--;
                    tvNum.setText(""+mTotalNum);
                    // mGhotmodel cannot be null here: mTotalNum only exceeds 1 after iv_add, which
                    // stops on a null model. The total shown is the product from MGMathUtil.mul of
                    // unit price and quantity.
                    tvPayTotal.setText(getString(R.string.single_price, MGMathUtil.mul(mGhotmodel.getSprice(),mTotalNum)));
                }
                break;
            case R.id.iv_add://+ 数量
                    if (mGhotmodel==null) break;
                    mTotalNum++;
                    tvNum.setText(""+mTotalNum);
                    tvPayTotal.setText(getString(R.string.single_price, MGMathUtil.mul(mGhotmodel.getSprice(),mTotalNum)));
                break;
        }
    }

    /**
     * Bound to tv_num by the binder; tapping the quantity does nothing.
     */
    @OnClick(R.id.tv_num)
    public void onClick() {
    }
}
