/*
 * Shows one shop's products in a paged, pull-to-refresh vertical list and keeps a cart badge up to
 * date. The static start method puts the shop id and name into the intent, and onCreate reads them
 * back. onCreate titles the screen with the name and hands the adapter, refresh layout and
 * recycler view to PageSizeHelper. PageSizeHelper calls back here to load each page, to report
 * that there is no more data, and to report an empty result. The cart count is refreshed in
 * onResume so that changes made on the cart screen show on return.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.adapter.StoreProductHolder;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.lanmetro.gclub.util.RxUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import rx.Observable;

public class ShopProductListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.v_cart)
    View mVCart;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;

    /**
     * Intent extra keys shared by start and onCreate; both sides must use these same constants or
     * the values read back are null.
     */
    private static final String KEY_SHOP_ID = "shopId";
    private static final String KEY_SHOP_NAME = "shopName";

    public static void start(Context context, String shopId, String shopName) {
        Intent intent = new Intent(context, ShopProductListActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        intent.putExtra(KEY_SHOP_NAME, shopName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_hot_products);
        ButterKnife.bind(this);


        // Either extra is null if the activity is opened without start; shopId is captured by the
        // load lambda below and sent with every page request.
        String shopId = getIntent().getStringExtra(KEY_SHOP_ID);
        String shopName = getIntent().getStringExtra(KEY_SHOP_NAME);

        TitleBar titleBar = getTitleBar();
        titleBar.setTitleText(shopName);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(4));

        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);

        CommonAdapter adapter = new CommonAdapter(this, StoreProductHolder.class);

        // Paging state lives in PageSizeHelper; this activity only supplies views and the three
        // callbacks, and start() comes last, after every setter has run.
        PageSizeHelper.create()
                .setAdapter(adapter)
                .setRefreshLayout(mRefreshLayout)
                .setRecyclerView(mRecyclerView)
                .setNoMoreListener(this::showNoMoreData)
                .setLoadListener((page, pageSize) -> loadProducts(shopId, page, pageSize))
                .setEmptyListener(this::showEmptyState)
                .start();

        mVCart.setOnClickListener(this::openCart);
    }

    private void showNoMoreData() {
        UIHelper.showSnackbar(mRecyclerView, "没有更多数据");
    }

    /**
     * Static, so the returned request holds no reference to the activity; RxUtil.applySchedulers
     * wraps the shopAllProduct call and the raw Observable goes back to the helper to subscribe
     * to.
     */
    private static Observable loadProducts(String shopId, int page, int pageSize) {
        return RxUtil.applySchedulers(ApiKt.getPopApi().shopAllProduct(shopId, page, pageSize));
    }

    private void showEmptyState() {
        mState.showCustom(new EmptyStateOptions());
    }

    private void openCart(View view) {
        StoreCartActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once in onCreate, so the badge reflects items added or
        // removed on other screens such as the cart.
        ShopCartHelper.showCartCount(this, mTvCartNum);
    }
}
