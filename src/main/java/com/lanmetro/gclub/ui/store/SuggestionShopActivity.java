/*
 * Shows a paged list of shops fetched with a fixed filter, with pull-to-refresh, an empty state
 * and a snackbar once all pages are loaded. onCreate binds the views, styles the list and hands it
 * to a PageSizeHelper whose load listener is queryShops. The helper asks for each page by number
 * and size, and reports empty results and the end of the data through the two callbacks here. No
 * keyword or user filter is involved, so every load sends the same query apart from the page.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.model.SurroundShopModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.adapter.StoreHolder;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.lanmetro.gclub.util.RxUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import rx.Observable;

public class SuggestionShopActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SuggestionShopActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_shop);
        ButterKnife.bind(this);
        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The pager is not stored. start() requests the first page immediately, and later
        // pages are driven through the views and callbacks passed here.
        PageSizeHelper.<SurroundShopModel>create()
                .setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setAdapter(new CommonAdapter(this, StoreHolder.class))
                .setEmptyListener(this::showEmptyState)
                .setLoadListener(this::queryShops)
                .setNoMoreListener(this::showAllLoadedToast)
                .start();
    }

    /**
     * Called by the pager when a load returns no shops.
     */
    private void showEmptyState() {
        mState.showCustom(new EmptyStateOptions());
    }


    /**
     * Called by the pager when no further pages remain; uses a snackbar on the list instead of a
     * toast.
     */
    private void showAllLoadedToast() {
        UIHelper.showSnackbar(mRecyclerView, "已加载所有数据");
    }

    /**
     * currentPage and pageSize come straight from the pager and are passed on unchanged; the
     * request runs through RxUtil.async.
     */
    public Observable<SurroundPageModel<SurroundShopModel>> queryShops(int currentPage, int pageSize) {
        // Only the fifth filter is set, to 1; the keyword and the other filters stay null.
        return RxUtil.async(ApiKt.getPopApi().getSurroundShopList(null, null, null, null, 1, null, currentPage, pageSize));
    }

}
