/*
 * Shows one store product's detail and lets the user pick a spec, set a quantity, add it to the
 * cart, favourite it, and reach or call its shop. onCreate reads the goods id and routes both the
 * first load and pull-to-refresh through loadDetail. The goodsDetail response lands in showDetail,
 * which fills the header views and hands the same detail to the banner, collection, action and
 * spec setup methods. The fields productId and quantity are shared state: the spec logic sets
 * productId, the plus and minus buttons change quantity, and addToCart sends both. A second
 * request for the shop detail arms the call button once it returns.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.CartCount;
import com.lanmetro.gclub.network.model.StoreProductDetail;
import com.lanmetro.gclub.network.model.SurroundShopDetailModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.BannerAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.adapter.SpecHolder;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.StatisticsEvent;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewHelperKt;
import com.lanmetro.gclub.util.WebUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;

public class StoreProductDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which start stores the goods id and onCreate reads it back.
     */
    private static final String EXTRA_GOODS_ID = "goodsId";

    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    @BindView(R.id.rv_specs)
    RecyclerView mRvSpecs;
    @BindView(org.litepal.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.layout_specs)
    LinearLayout mLayoutSpecs;

    @BindView(R.id.tv_mkt_price)
    TextView mTvMktPrice;

    @BindView(R.id.rp_images)
    RollPagerView mRpImages;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sold)
    TextView mTvSold;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;
    @BindView(R.id.v_add)
    View mVAdd;
    @BindView(R.id.v_sub)
    View mVSub;

    @BindView(R.id.tv_cart)
    TextView mTvCart;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;

    @BindView(R.id.tv_store)
    TextView mTvStore;

    @BindView(R.id.tv_call)
    TextView mTvCall;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
     * context, without the launch failing.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, StoreProductDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reports to BaseActivity that this screen has no login requirement.
     */
    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.header_container)
    FrameLayout mHeaderContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product_detail);
        ButterKnife.bind(this);
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);

        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);

        // Posting defers the first load until the refresh layout has been attached and laid out,
        // so the setRefreshing(true) call inside loadDetail can show its spinner; the refresh
        // listener reloads the same goods id.
        mRefreshLayout.post(() -> postLoadDetail(goodsId));

        mRefreshLayout.setOnRefreshListener(() -> onRefreshDetail(goodsId));

    }

    /**
     * Shows the spinner, then requests the detail; exec hands the response to showDetail, which
     * turns the spinner off. Every call, first load or refresh, repeats the whole setup in
     * showDetail.
     */
    private void loadDetail(String goodsId) {
        mRefreshLayout.setRefreshing(true);
        exec(ApiKt.getPopApi().goodsDetail(goodsId), this::showDetail);
    }

    /**
     * Re-reads the cart count whenever the screen returns, for example after the cart screen
     * changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShopCartHelper.showCartCount(this, mTvCartNum);
    }

    /**
     * Latest loaded detail; it is null until the first response arrives, which is why addToCart
     * checks it before tracking.
     */
    private StoreProductDetail product;

    private void showDetail(StoreProductDetail detail) {
        this.product = detail;
        mRefreshLayout.setRefreshing(false);

        StatisticsEvent.trackStoreProduct(product.name, product.goods_id);

        // Inner scrolling is turned off so the outer NestedScrollView scrolls the web description
        // and the spec grid together with the rest of the page.
        ViewCompat.setNestedScrollingEnabled(mWvDetail, false);
        ViewCompat.setNestedScrollingEnabled(mRvSpecs, false);

        mTvName.setText(detail.name);
        mTvPrice.setText(String.format("\uffe5%s", FunctionUtils.formatDetailPrice(detail.price)));
        mTvMktPrice.setText(String.format("\uffe5%s", FunctionUtils.formatPrice(detail.mktprice)));
        mTvSold.setText(String.format("已售 %s", detail.buy_count));

        // The strike-through is added to the paint's existing flag set.
        mTvMktPrice.getPaint().setFlags(mTvMktPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The intro HTML is wrapped by WebUtil and loaded as text/html in UTF-8, with an empty
        // base URL and an empty history URL.
        mWvDetail.loadDataWithBaseURL("", WebUtil.wrapHtml(detail.intro), "text/html", "UTF-8", "");

        setupBanner(detail);
        setupCollection(detail);
        setupActions(detail);
        setupSpecs(detail);

        mTvStore.setOnClickListener(v -> openStore(detail, v));

        // Shop details come from a second request keyed by store_id, and the call button gets its
        // click listener only when that request returns.
        exec(ApiKt.getPopApi().getSurroundShopDetail(detail.store_id), this::bindCallButton);
    }

    private void openStore(StoreProductDetail detail, View v) {
        SurroundShopDetailActivity.start(this, detail.store_id);
    }

    private void bindCallButton(SurroundShopDetailModel model) {
        mTvCall.setOnClickListener(v -> dialShopPhone(model, v));
    }

    /**
     * ACTION_DIAL opens the dialer with the shop's number filled in rather than placing the call,
     * so no call permission is involved.
     */
    private void dialShopPhone(SurroundShopDetailModel model, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Product id sent by addToCart. setupSpecs fills it directly when there is at most one spec
     * and clears it when there are several; selectSpec then sets it from the chosen spec. Null or
     * empty means no spec is chosen yet.
     */
    private String productId;

    private void setupSpecs(StoreProductDetail detail) {

        List<StoreProductDetail.Spec> productList = detail.productList;


        // Zero or one spec: the spec grid is hidden and the id comes from the single spec if there
        // is one, otherwise from the detail itself. For example, a list holding one spec with id
        // p1 gives productId p1, while a null list falls back to detail.product_id. If that is
        // null too, a toast says spec info is missing and addToCart keeps asking for a spec.
        if (productList == null || productList.size() <= 1) {
            mLayoutSpecs.setVisibility(View.GONE);

            if (productList != null && productList.size() == 1) {
                productId = productList.get(0).product_id;
            } else {
                productId = detail.product_id;
            }

            if (productId == null) {
                ToastUtil.show("该商品缺少规格信息");
            }
            return;
        }

        if (productList.size() <= 0) {
            return;
        }

        // Two or more specs: productId is cleared so a fresh load never keeps an earlier choice,
        // and the market price is shown again until a spec is picked.
        productId = null;
        mTvMktPrice.setVisibility(View.VISIBLE);
        mLayoutSpecs.setVisibility(View.VISIBLE);

        // Specs are laid out four per row.
        mRvSpecs.setLayoutManager(new GridLayoutManager(this, 4));

        CommonAdapter specAdapter = new CommonAdapter<>(this, SpecHolder.class);

        mRvSpecs.setAdapter(specAdapter);

        specAdapter.addAll(productList);

        specAdapter.notifyDataSetChanged();

        // The click listener works on the same list given to the adapter, so flipping isChecked on
        // its items and notifying the adapter redraws the selection.
        specAdapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<StoreProductDetail.Spec>) (position, spec) -> selectSpec(productList, specAdapter, position, spec));
    }

    /**
     * Selection is single-choice: every spec is unchecked before the chosen one is checked, and
     * then the whole grid is rebound.
     */
    private void selectSpec(List<StoreProductDetail.Spec> productList,
                            CommonAdapter specAdapter,
                            int position,
                            StoreProductDetail.Spec spec) {
        // The stock check uses the quantity at the moment of the tap. With quantity 3 and
        // enable_store 2, the tap is refused with an out-of-stock toast and nothing else changes.
        if (spec.enable_store < quantity) {
            ToastUtil.show("库存不足");
            return;
        }

        // Once a spec is chosen, its own price replaces the product price and the struck-through
        // market price is hidden.
        mTvMktPrice.setVisibility(View.GONE);
        mTvPrice.setText(String.format("\uffe5%s", FunctionUtils.formatPrice(spec.price)));
        productId = spec.product_id;

        Stream.of(productList).forEach(StoreProductDetailActivity::uncheckSpec);

        spec.isChecked = true;

        specAdapter.notifyDataSetChanged();
    }

    private static void uncheckSpec(StoreProductDetail.Spec specItem) {
        specItem.isChecked = false;
    }

    /**
     * Units to add, starting at 1; the minus button never takes it below 1, and the plus button
     * has no upper bound here.
     */
    private int quantity = 1;

    /**
     * Wires the quantity, add-to-cart and cart buttons; none of these listeners reads detail, so
     * running this again on refresh only replaces them.
     */
    private void setupActions(StoreProductDetail detail) {
        mVAdd.setOnClickListener(v -> increaseQuantity(v));
        mVSub.setOnClickListener(v -> decreaseQuantity(v));
        mTvAddCart.setOnClickListener(v -> addToCart(v));
        ShopCartHelper.showCartCount(this, mTvCartNum);

        mTvCart.setOnClickListener(this::openCart);
    }

    private void increaseQuantity(View v) {
        quantity++;
        mTvCount.setText(String.valueOf(quantity));
    }

    /**
     * Floors at 1: pressing minus at 1 leaves 1, and at 4 it gives 3.
     */
    private void decreaseQuantity(View v) {
        quantity = quantity > 1 ? quantity - 1 : 1;
        mTvCount.setText(String.valueOf(quantity));
    }

    /**
     * Without a product id, the page scrolls to the spec section and asks the user to choose;
     * TextUtils.isEmpty covers both null and empty ids.
     */
    private void addToCart(View v) {
        if (TextUtils.isEmpty(productId)) {
            mScrollView.smoothScrollTo(0, mLayoutSpecs.getTop());
            ToastUtil.show("请选择规格");
            return;
        }

        if (product != null) {
            StatisticsEvent.trackStoreAddCart(product.name, product.goods_id);
        }
        exec(ApiKt.getPopApi().addShopCart(productId, quantity), this::onAddToCartSuccess);
    }

    /**
     * The count from the add response is shown at once, and ShopCartHelper then reloads the count
     * the same way onResume does.
     */
    private void onAddToCartSuccess(CartCount cart) {
        mTvCartNum.setText(String.valueOf(cart.count));
        ToastUtil.show("添加成功");
        ShopCartHelper.showCartCount(this, mTvCartNum);
    }

    private void openCart(View v) {
        StoreCartActivity.start(this);
    }

    /**
     * The title bar icon mirrors detail.favorited; the click handler reads the same detail object,
     * so the flag it checks is the one the callbacks below update.
     */
    private void setupCollection(StoreProductDetail detail) {
        getTitleBar().setRightImage(detail.favorited ? R.drawable.ic_collection_mark_checked : R.drawable.ic_collection_mark);
        getTitleBar().setRightClickListener(view -> toggleCollection(detail, view));
    }

    /**
     * Chooses cancel or add from the current flag; the flag and the icon change only inside the
     * callbacks passed to exec, and both are updated together.
     */
    private void toggleCollection(StoreProductDetail detail, View v) {
        if (detail.favorited) {
            exec(ApiKt.getPopApi().cancelProductCollection(detail.goods_id), o -> onCollectionCancelled(detail, o));
        } else {
            exec(ApiKt.getPopApi().addProductCollection(detail.goods_id), o -> onCollectionAdded(detail, o));
        }
    }

    private void onCollectionCancelled(StoreProductDetail detail, Object object) {
        getTitleBar().setRightImage(R.drawable.ic_collection_mark);
        detail.favorited = false;
    }

    private void onCollectionAdded(StoreProductDetail detail, Object object) {
        getTitleBar().setRightImage(R.drawable.ic_collection_mark_checked);
        detail.favorited = true;
    }

    private void postLoadDetail(String goodsId) {
        loadDetail(goodsId);
    }

    private void onRefreshDetail(String goodsId) {
        loadDetail(goodsId);
    }

    /**
     * Builds a new banner adapter on every detail load and feeds it one model per image.
     */
    private void setupBanner(StoreProductDetail detail) {
        BannerAdapter adapter = new BannerAdapter(mRpImages);
        mRpImages.setAdapter(adapter);
        // Auto-play waits 3000 ms per page, with a 500 ms transition between pages.
        mRpImages.setPlayDelay(3000);
        mRpImages.setAnimationDurtion(500);
        mRpImages.setHintView(new ColorPointHintView(mContext, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.fifty_percent_transparent_white)));
        mRpImages.setHintPadding(5, 0, 15, 28);

        // detail.imgList is used without a null check, so the response must include it; with fewer
        // than two images the page dots are removed.
        if (detail.imgList.size() < 2) {
            mRpImages.setHintView(null);
        }

        adapter.setModels(Stream.of(detail.imgList)
                .map(StoreProductDetailActivity::toBannerModel)
                .toList());

        // adjustHeight receives the ratio 336/720f, about 0.467.
        ViewHelperKt.adjustHeight(mRpImages, 336 / 720f);
    }

    /**
     * Only the big image URL is used; the second model argument is null.
     */
    private static BannerAdapter.Model toBannerModel(StoreProductDetail.ImgListBean model) {
        return new BannerAdapter.Model(model.big, null);
    }

}
