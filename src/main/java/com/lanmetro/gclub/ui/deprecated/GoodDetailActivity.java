/*
 * Shows one product, lets the user pick a quantity, and passes the product to PayOrderActivity.
 * With start(fromHome=true), selected fields of the passed model are copied into a new GoodsBean.
 * With fromHome=false, the passed model is used as is. startByGoodsId fetches the product, and
 * onGoodsLoaded replaces goodsBean when the response arrives. quantity stays between 1 and
 * goods_Inventory, and the total shown is sprice multiplied by quantity.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.GoodsBean;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.PayOrderActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.MathUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.Locale;

public class GoodDetailActivity extends BaseActivity {
    private static final String EXTRA_FROM_HOME = "is_from_home";
    private static final String EXTRA_MODEL = "ghotmodel";
    private static final String EXTRA_GOODS_ID = "goodsId";

    @BindView(R.id.bt_buy)
    Button btAdd;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_lname)
    TextView tvLname;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_true_tag)
    TextView tvTrueTag;

    private GoodsBean goodsBean;
    /**
     * The add button raises this up to goods_Inventory and the reduce button lowers it to no less
     * than 1.
     */
    private int quantity = 1;//数量


    public static void start(Context context, boolean fromHome, GoodsBean model) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_FROM_HOME, fromHome);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    public static void startByGoodsId(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detial);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both starters put at least one extra, so the bundle is present on either path.
        Bundle bundle = getIntent().getExtras();
        boolean fromHome = bundle.getBoolean(EXTRA_FROM_HOME, false);
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        if (!TextUtils.isEmpty(goodsId)) {
            // The fetch is asynchronous, so its result replaces whatever the branches below set.
            // On this path no model extra exists, the else branch leaves goodsBean null, and the
            // buy, add and reduce handlers need the fetch to have finished.
            exec(ApiKt.getMogeApi().getGoodDetail(goodsId), (data) -> onGoodsLoaded(data), (error) -> onLoadError(error));
        }
        if (fromHome) {
            GoodsBean model = (GoodsBean) bundle.get(EXTRA_MODEL);
            if (model != null) {
                setTitle(model.goodsname);
                ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(model.cover_image), ivHeader, R.drawable.banner_default);
                tvName.setText(model.goodsname);
                tvPrice.setText(getString(R.string.single_price, FunctionUtils.formatPrice(model.sprice)));
                tvSales.setText(String.format(Locale.getDefault(), "已售%d", model.goods_Sales));
                // This total uses the raw price string, while tvPrice above uses formatPrice.
                tvPayTotal.setText(getString(R.string.single_price, String.valueOf(model.sprice)));
                // Only the listed fields are copied. descript is left out, so tvLname stays unset
                // on this path.
                GoodsBean newModel = new GoodsBean();
                newModel.goodsname = model.goodsname;
                newModel.goodslname = model.goodslname;
                newModel.sprice = model.sprice;
                newModel.cover_image = model.cover_image;
                newModel.goodsid = model.goodsid;
                newModel.goods_Sales = model.goods_Sales;
                newModel.goods_Inventory = model.goods_Inventory;
                this.goodsBean = newModel;
                showImages(model.images);
            }
        } else {
            this.goodsBean = (GoodsBean) bundle.get(EXTRA_MODEL);
            if (goodsBean != null) {
                showGoods(goodsBean);
            }
        }
    }

    private void onGoodsLoaded(GoodsBean data) {
        this.goodsBean = data;
        showGoods(this.goodsBean);
    }

    /**
     * The method is static because it only shows a toast and uses no activity state.
     */
    private static void onLoadError(Throwable error) {
        ToastUtil.show("没有找到该商品");
    }

    private void showGoods(GoodsBean model) {
        // A null product closes the screen, so the handlers below are never reached without a
        // product on this path.
        if (model == null) {
            ToastUtil.show("该商品不存在");
            finish();
            return;
        }
        setTitle(model.goodsname);
        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(model.cover_image), ivHeader, R.drawable.banner_default);
        tvName.setText(model.goodsname);
        tvPrice.setText(getString(R.string.single_price, FunctionUtils.formatPrice(model.sprice)));
        tvPayTotal.setText(getString(R.string.single_price, FunctionUtils.formatPrice(model.sprice)));
        tvLname.setText(model.descript);
        tvSales.setText(String.format(Locale.getDefault(), "已售%d", model.goods_Sales));
        showImages(model.images);

    }

    /**
     * Paths are separated by ';' and empty pieces are skipped. For example, "a.jpg;;b.jpg" adds
     * two images. Views are appended and never removed, so every call adds to the ones already
     * shown.
     */
    private void showImages(String images) {
        ImageView imageView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(images)) {
            String[] items = images.split(";");
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    GlideApp.with(context).load(ApiUtils.getImageUrl(item)).into(imageView);
                    llGoodsInfo.addView(imageView, params);
                }
            }
        }
    }

    @OnClick(R.id.bt_buy)
    public void onClickBuy() {
        // A product with inventory below 1 cannot be bought at any quantity.
        if (goodsBean.goods_Inventory < 1) {
            ToastUtil.show("商品库存已不足，请购买其他商品");
            return;
        }
        // The chosen quantity travels on the bean itself into PayOrderActivity, and this screen
        // closes.
        goodsBean.total_num = quantity;
        PayOrderActivity.start(this, goodsBean);
        finish();
    }

    @OnClick(R.id.iv_add)
    public void onClickAdd() {
        // For example, with inventory 3 and quantity 3, the count stays at 3 and a toast is shown
        // instead.
        if (quantity < goodsBean.goods_Inventory) {
            quantity++;
            tvNum.setText(String.valueOf(quantity));
            // The total is recomputed from the unit price each time instead of being adjusted in
            // steps. For example, a price of 12.5 with quantity 2 gives 25.
            tvPayTotal.setText(getString(R.string.single_price, String.valueOf(MathUtil.multiply2(goodsBean.sprice, quantity))));
        } else {
            ToastUtil.show("库存不足");
        }

    }

    @OnClick(R.id.iv_reduce)
    public void onClickReduce() {
        // The quantity never drops below 1, and at 1 the tap does nothing.
        if (quantity > 1) {
            quantity--;
            tvNum.setText(String.valueOf(quantity));
            tvPayTotal.setText(getString(R.string.single_price, String.valueOf(MathUtil.multiply2(goodsBean.sprice, quantity))));
        }

    }
}
