/*
 * Shows one goods item passed in the intent extra "goodmodel": name, description, prices, cover
 * image and a column of detail images built from a semicolon-separated list. Tapping the add
 * button asks ApiClient.getShop for the shops that sell the item and slides a shop list panel up
 * from below. Tapping a shop records it, adds or increments the item in the cart tables, slides
 * the panel away and refreshes the cart badge. The badge is also refreshed on every onResume. The
 * views must be bound before initView runs, because initView writes into them straight away.
 */
package com.lanmetro.gclub.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.android.mglibrary.util.MGViewUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.data.database.ShopDAO;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.model.RspShopsModel;
import com.lanmetro.gclub.network.model.ShopModel;
import com.lanmetro.gclub.network.model.ShopsDataModel;
import com.lanmetro.gclub.network.model.ShopsModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.ShopsAdapter;
import com.lanmetro.gclub.ui.view.Banner;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Prefix for this screen's log messages.
     */
    private String Tag = "GoodsDetailActivity+:";
    /**
     * Public prefix for the log line that reports an item's count in one shop.
     */
    public static String ShopTag = "shop_tag+:";
    @Bind(R.id.custom_banner)
    Banner customBanner;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_lname)
    TextView tvLname;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.bt_add)
    Button btAdd;


    @Bind(R.id.mlv_shops)
    ListView mlvShops;
    /**
     * Replaced by a new instance on every shop lookup; the item click listener reads its rows by
     * position.
     */
    private ShopsAdapter mAdapter;
    @Bind(R.id.ll_shops)
    LinearLayout llShops;
    @Bind(R.id.fl_shopcar)
    FrameLayout flShopcar;
    @Bind(R.id.tv_messageNumber)
    TextView tvMessageNumber;
    @Bind(R.id.v_finish)
    TextView vFinish;
    @Bind(R.id.ll_shop_content)
    LinearLayout llShopContent;
    /**
     * Paging cursor for the shop lookup. While it is empty, a successful response clears the
     * adapter before adding. After each response it holds the server's next cursor, and bt_add
     * resets it to empty before each lookup.
     */
    private String mNextCursor = "";
    /**
     * Read from the intent in initView; the item click listener copies its name, id and prices
     * into each cart entry.
     */
    private GoodModel goodModel;
    @Bind(R.id.tv_default_price)
    TextView tvDefaultPrice;
    private int mPosition;
    /**
     * Goods id sent with every shop lookup.
     */
    private String goodsids;
    private DialogUtil dialogUtil;
    private String detailsImages;
    @Bind(R.id.rl_acd_details)
    LinearLayout rlDetailImages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee_details);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // sets text on the bound views.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true ;
        data.backRLLVisible = true ;
        data.titleTVContent = "G-coffee";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        Intent intent = getIntent();
        // The extra is read through getExtras() and cast to GoodModel; when it is null, the fields
        // below stay unset and only a log line is written.
        goodModel = (GoodModel) intent.getExtras().get("goodmodel");
        if(goodModel != null) {
            MGLogUtil.i(Tag + MGJsonHelper.instance().objToJson(goodModel));
            goodsids = goodModel.getGoodsid();
            detailsImages =  goodModel.getImages();
            tvName.setText(goodModel.getGoodsname());
            tvLname.setText(goodModel.getDescript());
            // Receives the standard price, the unit name and the four customer-level prices, and
            // fills both price views from them.
            FunctionUtils.showVIPPrice(this, tvPrice,tvDefaultPrice, goodModel.getSprice(), goodModel.getUnitname(), goodModel.getCust01(), goodModel.getCust02(), goodModel.getCust03(), goodModel.getCust04());
            ImageLoaderUtil.instance().displayImage("http://admin.shop.example" + goodModel.getCover_image(), ivHeader, R.drawable.banner_default);
            MGLogUtil.i(Tag+ "http://admin.shop.example" + goodModel.getImages());
            showDetailImages(goodModel.getImages());
        } else {
            MGLogUtil.i(Tag+"未获得商品详情");
        }

        // One listener for all three views; onClick tells them apart by view id.
        flShopcar.setOnClickListener(this);
        btAdd.setOnClickListener(this);
        vFinish.setOnClickListener(this);

    }
    /**
     * Splits the list on ';' and adds one full-width ImageView per non-empty piece. For example,
     * "a.jpg;;b.jpg" splits into three pieces, of which the empty middle one is skipped, so two
     * views are added. Each view starts with wrap_content height, which is replaced once its
     * bitmap arrives.
     */
    private void showDetailImages(String images) {
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(images)) {
            String[] detailImages = images.split(";");
            for (int i = 0; i < detailImages.length; i++) {
                if (!TextUtils.isEmpty(detailImages[i])) {
                    final ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The view is added before loading starts, so that getLayoutParams in the
                    // completion callback returns the LinearLayout params given here.
                    rlDetailImages.addView(imageView, imageLayout);
                    ImageLoaderUtil.instance().displayImage("http://admin.shop.example" + detailImages[i], imageView, R.drawable.banner_default, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            // On a 1080 px wide screen, an 800×1200 bitmap gives 1080*1200/800 =
                            // 1620 px. The multiplication happens before the integer division, so
                            // precision is lost only once.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            if (params != null) {
                                // scale the height so the image keeps its aspect ratio at screen width
                                params.height = MGViewUtil.getDisplayMetrics(mContext).widthPixels * bitmap.getHeight() / bitmap.getWidth();
                                imageView.setLayoutParams(params);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    }, null);
                }


            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
       refreshCar();
    }

    /**
     * Counts cart items in the database. A positive count is shown in the badge; zero or less
     * hides it with INVISIBLE, which keeps its layout space.
     */
    private void refreshCar() {
        int num = CarGoodsDao.instance().getAllShopCarItem();
        if(num > 0){
            tvMessageNumber.setText(num+"");
            tvMessageNumber.setVisibility(View.VISIBLE);
        }else{
            tvMessageNumber.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 加入购物车
            case R.id.bt_add:
                // 获得购买地
                mNextCursor = "";
                // Clearing the cursor first makes the success branch in doShopsRequest clear the
                // list before adding rows.
                doShopsRequest(mNextCursor);
                // Attaches a new item listener on every tap of the add button.
                mlvShops.setOnItemClickListener(new ShopOnItemClickListener());
                break;
            // 购物车
            case R.id.fl_shopcar:
                MGAppUtil.redirectActivity(this, ShopCarActivity.class);
                break;
            case R.id.v_finish :
                // Hides the panel at once, with no slide-out, unlike animOut.
                llShops.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Slides the shop content from 1000 px below its resting place up to 0 over 400 ms.
     */
    private void anim() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(llShopContent, "translationY", new float[]{10f * 100f, 0f});
        oa.setDuration(400);
        oa.start();
    }

    /**
     * Slides the shop content down from 0 to 2000 px over 600 ms. Only when that ends is the whole
     * panel set to GONE, so the slide stays visible.
     */
    private void animOut(){
        ObjectAnimator oa = ObjectAnimator.ofFloat(llShopContent, "translationY", new float[]{0f, 10f * 200f});
        oa.setDuration(600);
        oa.start();
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llShops.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts a fresh empty adapter on the list and shows the progress dialog before the lookup.
     * Every response closes the dialog and slides the panel in, even a failed one. Status 0 fills
     * the list; any other status or an unparsed body shows the fail view.
     */
    private void doShopsRequest(String cursor) {
        mAdapter = new ShopsAdapter(this);
        mlvShops.setAdapter(mAdapter);
        dialogUtil.showProgressDialog();
        ApiClient.getShop(this, goodsids, cursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                llShops.setVisibility(View.VISIBLE);
                anim();
                RspShopsModel result = response.getModel(RspShopsModel.class);
                if (result != null && result.getStatus() == 0) {
                    // The adapter was just created, so this clear only matters if the same adapter
                    // were reused.
                    if (TextUtils.isEmpty(mNextCursor)) {
                        mAdapter.clear();
                    }
                    MGLogUtil.i(Tag+"咖啡店:"+MGJsonHelper.instance().objToJson(result));
                    ShopsDataModel shopsDataModel = result.getData();
                    // The server's next cursor is stored before the rows are added. This is the
                    // only place in the class that sets it to something other than empty.
                    mNextCursor = shopsDataModel.getNext_cursor();
                    mAdapter.addAll(shopsDataModel.getShops());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showLoadFailView("查询无门店售卖该商品");
                }



            }
        });
    }

    /**
     * Handles a tap on a shop row and turns it into a cart entry for the current goods.
     */
    private class ShopOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The persisted total is raised by one on every tap, whether the row is later inserted
            // or updated.
            int goods_num = PersistentData.instance().getCarShopTotlaNum();
            goods_num++;
            PersistentData.instance().setCarShopTotalNum(goods_num);
            MGLogUtil.i(Tag+GlobalConfig.car_goods_num);
                mPosition = position;
                List<ShopsModel> shopsModels = mAdapter.getAll();
                // The tap position is used directly as an index into the adapter's list.
                ShopsModel shopsModel = shopsModels.get(position);
                ShopModel shopModel = shopsModel.getShop();
                MGLogUtil.i(Tag+shopModel.getShopname()+shopModel.getShopid());
                CarGoodModel carGoodModel = new CarGoodModel();
                carGoodModel.setName(goodModel.getGoodsname());
                carGoodModel.setGoodsid(goodModel.getGoodsid());
                carGoodModel.setPrice(goodModel.getSprice());
                String vipLevel = PersistentData.instance().getVIPLevel();
                // Only levels "01" to "04" set a VIP price. An empty or unmatched level leaves it
                // unset on the cart entry.
                if(!TextUtils.isEmpty(vipLevel)){
                    switch (vipLevel){
                        case "01":
                            carGoodModel.setVipPrice(goodModel.getCust01());
                            break;
                        case "02":
                            carGoodModel.setVipPrice(goodModel.getCust02());
                            break;
                        case "03":
                            carGoodModel.setVipPrice(goodModel.getCust03());
                            break;
                        case "04":
                            carGoodModel.setVipPrice(goodModel.getCust04());
                            break;
                        default:
                            break;
                    }
                }
                carGoodModel.setNum("1");
                MGLogUtil.i(Tag+"zzh:"+MGJsonHelper.instance().objToJson(shopsModels.get(0))+"==="+MGJsonHelper.instance().objToJson(carGoodModel));
                // The chosen shop is written on every tap, including repeat taps on the same shop.
                ShopDAO.instance().insertShops(shopModel);
                MGToastUtil.show("商品添加成功");
                CarGoodsDao carGoodsDao = CarGoodsDao.instance();
                // Reads the current count for this goods in this shop and adds one. For example,
                // an existing count of 2 becomes 3 and updates the row; a count of 0 becomes 1 and
                // inserts a new entry carrying num "1".
                int num = carGoodsDao.getCarGoodsNum(carGoodModel.getGoodsid(), shopModel.getShopid());
                MGLogUtil.i(ShopTag+"该店的中的商品数量"+num);
                num = num + 1;
                if(num > 1){
                    carGoodsDao.updateCarGoods(carGoodModel.getGoodsid(), shopModel.getShopid(), num);
                } else {
                    carGoodsDao.insertCarGoods(carGoodModel, shopModel.getShopid());
                }
                // view is the tapped row, so only that row's check icon is switched to checked.
                ImageView check = (ImageView) view.findViewById(R.id.iv_check);
                check.setImageResource(R.drawable.checked);
                // Slides the panel out, then reloads the badge from the cart table that was just
                // changed.
                animOut();
                refreshCar();
            }


    }



}
