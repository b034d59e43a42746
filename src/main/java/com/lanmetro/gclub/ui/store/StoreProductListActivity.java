/*
 * Lists the store products of one category in a two-column paged grid, with a side drawer of
 * categories for switching between them. The launching intent supplies the initial category id and
 * the full category list; the list fills the drawer, and categoryId becomes the filter state.
 * PageSizeHelper drives loading by calling queryPage, which reads the current categoryId, and
 * reports content, empty and end-of-data states back to the listeners here. Picking a drawer row
 * rewrites categoryId and refreshes the helper, and tapping a product opens its detail screen.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.ProductCategory;
import com.lanmetro.gclub.network.model.StoreProduct;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.StoreProductHolder;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.DrawerHelper;
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class StoreProductListActivity extends BaseActivity {
    /**
     * Category filter read by every page request; it is set in onCreate and changed by the drawer.
     */
    private String categoryId;

    @BindView(R.id.v_cart)
    View mCart;

    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;

    @BindView(R.id.drawer_list)
    ListView mDrawer;

    @BindView(com.pririren.component.R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.drawer_container)
    FrameLayout mDrawerContainer;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.v_state)
    StatefulLayout mState;

    /**
     * Categories are copied into an ArrayList so they can be put as a Serializable extra, which
     * also needs ProductCategory to be serializable; onCreate casts them back to ArrayList.
     */
    public static void start(Context context, String categoryId, List<ProductCategory> categories) {
        Intent intent = new Intent(context, StoreProductListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORIES, new ArrayList<>(categories));
        context.startActivity(intent);
    }

    private static final String EXTRA_CATEGORY_ID = "categoryId";
    private static final String EXTRA_CATEGORIES = "categories";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product_list);
        ButterKnife.bind(this);

        // The title bar's right action opens and closes the category drawer.
        DrawerHelper drawerHelper = DrawerHelper.create(mDrawerContainer);
        getTitleBar().setRightClickListener(view -> onFilterClick(drawerHelper, view));
        getTitleBar().setRightText("筛选");

        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        ArrayList<ProductCategory> categories = (ArrayList<ProductCategory>) getIntent().getSerializableExtra(EXTRA_CATEGORIES);

        // Single choice mode keeps one highlighted category row.
        mDrawer.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawer.setAdapter(new ArrayAdapter<>(this, R.layout.item_store_classify, categories));

        // With no category given, row 0 is highlighted, the first category's id is used if the
        // list has any, and the drawer is opened so the user sees the choice. With an empty list,
        // categoryId stays as the intent gave it.
        if (TextUtils.isEmpty(categoryId)) {
            mDrawer.setItemChecked(0, true);
            if (categories.size() > 0) {
                categoryId = categories.get(0).cat_id;
            }
            drawerHelper.toggle();
        } else {
            // Otherwise the ids are mapped in list order, so the index of the given id is its
            // drawer row; for categories a, b, c and the id b, row 1 is checked.
            List<String> ids = Stream.of(categories).map(StoreProductListActivity::getCategoryId).toList();
            mDrawer.setItemChecked(ids.indexOf(categoryId), true);
        }

        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);

        // Two products per row, with 12 dp converted to pixels for GridDividerItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(ViewUtil.dpToPx(12.0F), 0));
        CommonAdapter productAdapter = new CommonAdapter<>(this, StoreProductHolder.class);
        mRecyclerView.setAdapter(productAdapter);
        // PageSizeHelper is given the adapter, the refresh layout and the list, then asks
        // queryPage for each page and calls the state listeners. start is called only after every
        // listener is set.
        PageSizeHelper helper = PageSizeHelper.create();
        helper.setAdapter(productAdapter)
                .setRefreshLayout(mRefreshLayout)
                .setRecyclerView(mRecyclerView)
                .setShowContentListener(this::showContent)
                .setLoadListener(this::queryPage)
                .setShowContentListener(this::showLoadedContent)
                .setEmptyListener(this::showEmpty)
                .setNoMoreListener(this::showNoMoreData);
        helper.start();

        // Registered after the helper exists, because a category change must refresh it.
        drawerHelper.setOnItemClickListener((parent, view, position, id) -> onCategorySelected(categories, helper, parent, view, position, id));

        // A fresh click listener is set on each bind, so a recycled holder always opens the
        // product it currently shows.
        productAdapter.setOnBindListener((CommonAdapter.OnBindListener<StoreProduct, StoreProductHolder>) (pos, info, holder) -> bindProductClick(pos, info, holder));

        mCart.setOnClickListener(this::openCart);
    }

    private static void onFilterClick(DrawerHelper drawerHelper, View view) {
        drawerHelper.toggle();
    }

    private static String getCategoryId(ProductCategory category) {
        return category.cat_id;
    }

    private void showContent() {
        mState.showContent();
    }

    /**
     * Reads the field at call time, so after a category change the next requested page comes from
     * the new category.
     */
    private Observable queryPage(int page, int pageSize) {
        return queryProducts(categoryId, page, pageSize);
    }

    private void showLoadedContent() {
        mState.showContent();
    }

    private void showEmpty() {
        mState.showCustom(new EmptyStateOptions());
    }

    private void showNoMoreData() {
        UIHelper.showSnackbar(mRecyclerView, "已加载所有数据");
    }

    /**
     * categoryId is updated before refresh so the reload's queryPage calls see the new category;
     * position indexes the same list that the drawer shows.
     */
    private void onCategorySelected(ArrayList<ProductCategory> categories, PageSizeHelper helper, AdapterView<?> parent, View view, int position, long id) {
        mDrawer.setItemChecked(position, true);
        categoryId = categories.get(position).cat_id;
        helper.refresh();
    }

    private void bindProductClick(int pos, StoreProduct info, StoreProductHolder holder) {
        holder.getItemView().setOnClickListener(v -> openProductDetail(info, v));
    }

    private void openProductDetail(StoreProduct info, View v) {
        StoreProductDetailActivity.start(this, info.goods_id);
    }

    private void openCart(View v) {
        StoreCartActivity.start(this);
    }

    /**
     * The cart count is reloaded each time the screen returns, for example after leaving the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShopCartHelper.showCartCount(this, mTvCartNum);
    }

    /**
     * Only the category, page and page size are sent, and the other query arguments are null;
     * RxUtil.applySchedulers wraps the call before it reaches the helper.
     */
    private Observable<SurroundPageModel<StoreProduct>> queryProducts(String categoryId, int page, int pageSize) {
        return RxUtil.applySchedulers(ApiKt.getPopApi().queryProducts(null, categoryId, null, page, pageSize));
    }
}
