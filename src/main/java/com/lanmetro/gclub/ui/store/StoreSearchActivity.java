/*
 * Searches either products or shops by a typed keyword and shows paged results in one list,
 * switching between the two modes through a popup menu. onCreate wires the views and calls
 * reloadResults, which builds a fresh adapter and PageSizeHelper for the current searchType. The
 * helper calls queryProducts or queryShops for each page and reports content, empty and no-more
 * states back through the show methods. A search key press stores the keyword and calls refresh on
 * the helper, and switching modes keeps the keyword. The cart bar is visible only while results
 * are on screen.
 */
package com.lanmetro.gclub.ui.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.StoreProduct;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.model.SurroundShopModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.adapter.StoreHolder;
import com.lanmetro.gclub.ui.store.adapter.StoreProductHolder;
import com.lanmetro.gclub.ui.widget.PopupMenu;
import com.lanmetro.gclub.ui.widget.state.NoSearchResultOptions;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import rx.Observable;

/**
 * 商品、店铺共用
 */
public class StoreSearchActivity extends BaseActivity {

    /**
     * Values of searchType; reloadResults picks the holder class, pager and query method by them.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_SHOP = 2;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;
    @BindView(R.id.v_cart)
    View mVCart;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.layout_cart)
    ViewGroup mLayoutCart;
    @BindView(R.id.tv_spinner)
    TextView mTvSpinner;

    /**
     * Replaced on every reloadResults call, so it always belongs to the adapter currently attached
     * to the list.
     */
    private PageSizeHelper pageSizeHelper;

    /**
     * Null until the first search action with non-empty text; the query methods return an empty
     * stream while it is empty, so no request is sent before that.
     */
    private String keyword;
    /**
     * Starts in product mode, so the first reloadResults call in onCreate sets up a product
     * search.
     */
    private int searchType = TYPE_PRODUCT;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreSearchActivity.class));
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search_result);
        ButterKnife.bind(this);
        // Hidden until a page of results arrives; the content callbacks show it again and the
        // empty callbacks hide it.
        mLayoutCart.setVisibility(View.GONE);
        // 初始化搜索内容列表控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(2));
        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);

        // 初始化筛选内容
        final PopupMenu menu = new PopupMenu(this);

        // 初始化选择筛选
        findViewById(R.id.layout_choice).setOnClickListener(v -> showChoicePopup(menu, v));

        // Both menu items end in reloadResults, which swaps the adapter and pager for the chosen
        // type.
        menu.getFirstItem().setOnClickListener(v -> selectProducts(menu, v));

        menu.getSecondItem().setOnClickListener(v -> selectShops(menu, v));
        // Must run before the editor listener below is attached, because onSearchAction calls
        // refresh on the pager this creates.
        reloadResults();

        mEtSearch.setOnEditorActionListener(this::onSearchAction);
        mVCart.setOnClickListener(this::openCart);
    }

    @OnClick(R.id.tv_cancel)
    public void back() {
        onBackPressed();
    }

    @Override
    protected boolean isCartSupported() {
        return false;
    }

    private void openCart(View view) {
        StoreCartActivity.start(this);
    }

    private void reloadResults() {
        mLayoutCart.setVisibility(View.GONE);
        // Each case builds a new adapter for its own holder class, so switching modes drops rows
        // of the previous type instead of mixing them.
        switch (searchType) {
            case TYPE_PRODUCT: {
                mEtSearch.setHint("搜索商品");
                final CommonAdapter adapter = new CommonAdapter<>(this, StoreProductHolder.class);
                mRecyclerView.setAdapter(adapter);
                // The pager calls queryProducts with a page number and size and routes the outcome
                // to the product callbacks below.
                pageSizeHelper = PageSizeHelper.<StoreProduct>create()
                        .setRecyclerView(mRecyclerView)
                        .setRefreshLayout(mRefreshLayout)
                        .setAdapter(adapter)
                        .setShowContentListener(this::showProductContent)
                        .setEmptyListener(this::showProductEmpty)
                        .setNoMoreListener(StoreSearchActivity::showAllProductsLoaded)
                        .setLoadListener(this::queryProducts)
                        .setup();
                break;
            }
            case TYPE_SHOP: {
                mEtSearch.setHint("搜索店铺");
                CommonAdapter adapter = new CommonAdapter<>(this, StoreHolder.class);
                mRecyclerView.setAdapter(adapter);
                pageSizeHelper = PageSizeHelper.<SurroundShopModel>create()
                        .setRecyclerView(mRecyclerView)
                        .setRefreshLayout(mRefreshLayout)
                        .setAdapter(adapter)
                        .setShowContentListener(this::showShopContent)
                        .setEmptyListener(this::showShopEmpty)
                        .setNoMoreListener(StoreSearchActivity::showAllShopsLoaded)
                        .setLoadListener(this::queryShops)
                        .setup();
            }
        }
    }

    private void showProductContent() {
        mState.showContent();
        // Paired with showProductEmpty, which hides it again, so the cart bar follows whether
        // results are shown.
        mLayoutCart.setVisibility(View.VISIBLE);
    }

    private void showProductEmpty() {
        // Replaces the list with the no-search-result state view.
        mState.showCustom(new NoSearchResultOptions());
        mLayoutCart.setVisibility(View.GONE);
    }

    private static void showAllProductsLoaded() {
        ToastUtil.show("已加载所有商品");
    }

    private void showShopContent() {
        mState.showContent();
        mLayoutCart.setVisibility(View.VISIBLE);
    }

    private void showShopEmpty() {
        mState.showCustom(new NoSearchResultOptions());
        mLayoutCart.setVisibility(View.GONE);
    }

    private static void showAllShopsLoaded() {
        ToastUtil.show("已加载所有店铺");
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field leaves the previous keyword and results untouched.
            if (mEtSearch.length() != 0) {
                keyword = mEtSearch.getText().toString();
                // Reloads through the pager of the current mode, whose load listener reads the
                // keyword just stored.
                pageSizeHelper.refresh();
                FunctionUtils.hideSoftInput(mEtSearch, this);
            }
            // The search action is consumed even when the field is empty, so the editor's default
            // handling does not run.
            return true;
        }
        return false;
    }


    private Observable<SurroundPageModel<StoreProduct>> queryProducts(int page, int pageSize) {
        // Before any search the keyword is null, so no network call is made and the pager gets a
        // stream that completes without items.
        if (TextUtils.isEmpty(keyword)) return Observable.empty();
        return RxUtil.async(ApiKt.getPopApi().queryProducts(keyword, null, null, page, pageSize));
    }

    private Observable<SurroundPageModel<SurroundShopModel>> queryShops(int page, int pageSize) {
        if (TextUtils.isEmpty(keyword)) return Observable.empty();
        // The keyword goes in the sixth argument of the shop list query; the other filters are
        // passed as null.
        return RxUtil.async(ApiKt.getPopApi().getSurroundShopList(null, null, null, null, null, keyword, page, pageSize));
    }

    private void selectProducts(PopupMenu menu, View view) {
        searchType = TYPE_PRODUCT;
        mTvSpinner.setText("商品");
        menu.dismiss();
        reloadResults();
    }

    private void selectShops(PopupMenu menu, View view) {
        searchType = TYPE_SHOP;
        mTvSpinner.setText("店铺");
        menu.dismiss();
        reloadResults();
    }

    private void showChoicePopup(PopupMenu menu, View view) {
        // Offsets in dp, converted to pixels with dp2px before use: 8 dp to the left and 8 dp
        // down.
        int xOff = -8;
        int yOff = 8;
        // The four-argument showAsDropDown with a gravity needs API 19 (KitKat).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            menu.showAsDropDown(view, ViewUtil.dp2px((float) xOff), ViewUtil.dp2px((float) yOff), Gravity.TOP | Gravity.LEFT);
        } else {
            // Older versions place the popup by explicit offset instead, adding 42 dp and
            // topOffset to the 8 dp vertical offset.
            menu.showAtOffset(view, ViewUtil.dp2px((float) xOff), ViewUtil.dp2px((float) yOff) + ViewUtil.dp2px(42) + ViewUtil.dp2px(topOffset), Gravity.TOP | Gravity.LEFT);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Updates the cart badge on every resume, so a count changed in the cart screen opened
        // from here shows on return.
        ShopCartHelper.showCartCount(this, mTvCartNum);
    }
}
