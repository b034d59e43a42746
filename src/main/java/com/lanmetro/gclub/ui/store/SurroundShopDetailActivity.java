/*
 * Shows a nearby store's profile, its coupons and a few recommended products, and handles claiming
 * coupons and marking the store as a favourite. onCreate reads the store id and sets up the coupon
 * list and product grid. loadShop then fetches the store details and the product preview in two
 * independent calls, and pull-to-refresh repeats only those two. Coupons load in onResume instead,
 * so they reload whenever the screen returns to the front, for example after a claim on
 * SurroundCouponDetailActivity. Each reply goes to a render method that fills its section or hides
 * it.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CouponPageModel;
import com.lanmetro.gclub.network.model.ShopDetailProduct;
import com.lanmetro.gclub.network.model.SurroundCouponObtainModel;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.model.SurroundShopDetailModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.adapter.CouponHolder;
import com.lanmetro.gclub.ui.store.adapter.ShopDetailProductHolder;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.WebUtil;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;

import rx.functions.Action1;

public class SurroundShopDetailActivity extends BaseActivity {
    /**
     * Private extra key: start is the only writer and onCreate the only reader.
     */
    private static final String KEY_SHOP_ID = "mShopId";

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.content)
    SwipeRefreshLayout content;
    @BindView(R.id.ll_coupon_container)
    LinearLayout mCouponContainer;
    @BindView(R.id.tv_coupon_label)
    TextView tvCouponLabel;
    @BindView(R.id.ll_product_container)
    LinearLayout mLlProductContainer;
    @BindView(R.id.tv_product_label)
    TextView mTvProductLabel;
    @BindView(R.id.ll_more_product)
    LinearLayout mLlMoreProduct;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.layoutDetailContainer)
    ViewGroup mLayoutDetailContainer;
    @BindView(R.id.rv_products)
    RecyclerView mRvProducts;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    private CommonAdapter<CouponPageModel.ResultBean, CouponHolder> couponAdapter;
    private CommonAdapter<ShopDetailProduct, ShopDetailProductHolder> productAdapter;
    private String shopId;

    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, SurroundShopDetailActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        // FLAG_ACTIVITY_NEW_TASK lets start work with a non-activity Context, which startActivity
        // would otherwise reject.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surround_shop_detail);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra(KEY_SHOP_ID);
        initAdapters();
        // With an empty id no request is made, and refresh does nothing either, so the screen
        // stays empty apart from the toast.
        if (!TextUtils.isEmpty(shopId)) {
            loadShop(shopId);
        } else {
            ToastUtil.show("参数有误，请返回重试");
        }
        // dispatchShop and onShopError both clear the spinner, so either outcome of a
        // pull-to-refresh ends it.
        content.setColorSchemeColors(Colors.PRIMARY);
        content.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        if (!TextUtils.isEmpty(shopId)) {
            loadShop(shopId);
        }
    }

    @Override
    protected boolean allowsSwipeBack() {
        return false;
    }

    private void initAdapters() {
        mScrollView.setDrawingCacheEnabled(false);

        couponAdapter = new CommonAdapter<CouponPageModel.ResultBean, CouponHolder>(mContext,
                CouponHolder.class) {
            @Override
            public long getItemId(int position) {
                // Row ids come from the hash of coupons_id, so two coupons with the same id string
                // map to the same item id.
                return getItem(position).coupons_id.hashCode();
            }
        };

        // Both lists sit inside the NestedScrollView; turning off their own nested scrolling
        // leaves all scrolling to the outer view.
        ViewCompat.setNestedScrollingEnabled(rvCoupons, false);
        rvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCoupons.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(this::onCouponClick);
        couponAdapter.setOnBindListener(this::bindCouponHolder);

        productAdapter = new CommonAdapter<>(mContext, ShopDetailProductHolder.class);

        ViewCompat.setNestedScrollingEnabled(mRvProducts, false);
        // Three columns: if the product call returns six items, they fill two rows.
        mRvProducts.setLayoutManager(new GridLayoutManager(this, 3));
        mRvProducts.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this::onProductClick);


    }

    private void onCouponClick(int position, CouponPageModel.ResultBean coupon) {
        SurroundCouponDetailActivity.start(mContext, coupon.coupons_id);
    }

    private void bindCouponHolder(int position, CouponPageModel.ResultBean coupon, CouponHolder holder) {
        // The listener is set again on each bind, so a reused holder gets one that captures the
        // coupon it now shows.
        holder.tvReceive.setOnClickListener(view -> onReceiveClick(coupon, holder, view));
    }

    private void onReceiveClick(CouponPageModel.ResultBean coupon, CouponHolder holder, View view) {
        // receive_state 0 means not yet claimed. The stock check then needs coupons_stock above
        // received_num: stock 10 with 10 received gives 0, which shows the sold-out toast without
        // a request.
        if (coupon.receive_state == 0) {
            if ((coupon.coupons_stock - coupon.received_num) > 0) {
                receiveCoupon(coupon.coupons_id,
                        result -> onReceived(coupon, holder, result));
            } else {
                ToastUtil.show("已领完");
            }

        } else {
            ToastUtil.show("您已领取过该优惠券");
        }
    }

    /**
     * Only a true result changes anything: the local flag becomes 1 and rebinding redraws the row,
     * so a second tap shows the already-claimed toast.
     */
    private static void onReceived(CouponPageModel.ResultBean coupon, CouponHolder holder, Boolean result) {
        if (result) {
            coupon.receive_state = 1;
            holder.bind(coupon);
        }
    }

    private void onProductClick(int position, ShopDetailProduct product) {
        StoreProductDetailActivity.start(mContext, product.goods_id);
    }

    private void loadShop(String shopId) {
        fetchShop(shopId, this::renderShop);
        // Runs beside the shop request with the arguments "recommend", 1 and 6; its outcome only
        // affects the product section.
        execCatchError(ApiKt.getPopApi().shopProduct(this.shopId, "recommend", 1, 6),
                this::renderProducts, this::onProductsError);
    }

    private void renderShop(SurroundShopDetailModel data) {
        tvAddress.setText(data.getAddress());
        tvPhone.setText(String.format("电话：%s", data.tel));
        tvName.setText(data.store_name);
        // The hours line is set only when both ends are present; otherwise the layout's text or a
        // previous load's text stays.
        if (!TextUtils.isEmpty(data.business_start_hours) && !TextUtils.isEmpty(data.business_end_hours))
            tvTime.setText(String.format("营业时间：%s ~ %s", data.business_start_hours, data.business_end_hours));
        GlideApp.with(mContext)
                .load(data.store_logo)
                .apply(RequestOptions.errorOf(R.drawable.icon_default))
                .into(ivShop);

        String web = WebUtil.wrapData(data.description);
        wvDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wvDetail.setDrawingCacheEnabled(false);
        // The description, wrapped by WebUtil, is loaded as an HTML string with an empty base URL
        // rather than fetched from an address.
        wvDetail.loadDataWithBaseURL("", web, "text/html", "UTF-8", "");
        wvDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, the refresh layout is invalidated so it redraws with
                // the loaded content.
                content.invalidate();
            }
        });
        mLayoutDetailContainer.setVisibility(View.VISIBLE);
        wvDetail.requestLayout();


        // The icon and its handler are reset on every render, and the handler captures this data
        // object, so toggleCollect reads the flag from the latest load.
        getTitleBar().setRightImage(data.isCollect ? R.drawable.ic_collection_mark_checked : R.drawable.ic_collection_mark);
        getTitleBar().setRightClickListener(view -> toggleCollect(data, view));


        mLlMoreProduct.setOnClickListener(view -> openProductList(data, view));
    }

    private void toggleCollect(SurroundShopDetailModel data, View view) {
        // The branch follows the cached flag, and each success callback flips it, so the next tap
        // calls the other endpoint. A failed request leaves both the flag and the icon unchanged.
        if (data.isCollect) {
            exec(ApiKt.getPopApi().cancelShopCollection(data.store_id),
                    o -> onCollectCancelled(data, o));

        } else {
            exec(ApiKt.getPopApi().addShopCollection(data.store_id),
                    o -> onCollectAdded(data, o));

        }
    }

    private void onCollectCancelled(SurroundShopDetailModel data, Object o) {
        ToastUtil.show("取消收藏成功");
        getTitleBar().setRightImage(R.drawable.ic_collection_mark);
        data.isCollect = false;
    }

    private void onCollectAdded(SurroundShopDetailModel data, Object o) {
        ToastUtil.show("收藏成功");
        getTitleBar().setRightImage(R.drawable.ic_collection_mark_checked);
        data.isCollect = true;
    }

    private void openProductList(SurroundShopDetailModel data, View view) {
        ShopProductListActivity.start(this, shopId, data.store_name);
    }

    private void renderProducts(SurroundPageModel data) {
        // An empty result hides the whole product section instead of showing an empty grid.
        // Clearing before adding makes a refresh replace the items rather than append to them.
        if (data.result.size() != 0) {
            mLlProductContainer.setVisibility(View.VISIBLE);
            productAdapter.clear();
            productAdapter.addAll(data.result);
            productAdapter.notifyDataSetChanged();
        } else {
            mLlProductContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A failed product request hides the section just as an empty result does.
     */
    private Boolean onProductsError(Throwable error) {
        mLlProductContainer.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so coupon claim states catch
        // up with claims made on the coupon detail screen.
        if (!TextUtils.isEmpty(shopId))
            loadCoupons(shopId, this::renderCoupons);
    }

    private void renderCoupons(List<CouponPageModel.ResultBean> list) {
        couponAdapter.clear();
        couponAdapter.addAll(list);
        couponAdapter.notifyDataSetChanged();
    }

    private void fetchShop(String shopId, Action1<SurroundShopDetailModel> callback) {
        execCatchError(ApiKt.getPopApi().getSurroundShopDetail(shopId),
                shop -> dispatchShop(callback, shop),
                this::onShopError
        );
    }

    private Boolean onShopError(Throwable error) {
        content.setRefreshing(false);
        return false;
    }

    private void dispatchShop(Action1 callback, SurroundShopDetailModel data) {
        content.setRefreshing(false);
        // A null reply still ends the spinner, but shows a toast instead of rendering.
        if (data != null) {
            callback.call(data);
        } else {
            ToastUtil.show("获取店铺数据失败");
        }
    }

    private void loadCoupons(String shopId, Action1<List<CouponPageModel.ResultBean>> callback) {
        String tel = Settings.get().userTel().get();
        exec(ApiKt.getPopApi().getSurroundShopCoupon(1, 10, shopId, tel),
                list -> dispatchCoupons(callback, list)
        );
    }

    private void dispatchCoupons(Action1 callback, CouponPageModel data) {
        // A null reply or an empty list hides the coupon section and leaves the adapter's previous
        // rows in place.
        if (data != null && data.result.size() != 0) {
            mCouponContainer.setVisibility(View.VISIBLE);
            callback.call(data.result);
        } else {
            mCouponContainer.setVisibility(View.GONE);
        }
    }

    private void receiveCoupon(String couponId, Action1<Boolean> callback) {
        String tel = Settings.get().userTel().get();
        exec(ApiKt.getPopApi().obtainCoupon(couponId, tel),
                result -> notifyReceived(callback, result)
        );
    }

    private static void notifyReceived(Action1<Boolean> callback, SurroundCouponObtainModel result) {
        callback.call(true);
    }

}
