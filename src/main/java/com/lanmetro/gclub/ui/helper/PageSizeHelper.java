/*
 * Drives a RecyclerView list under a SwipeRefreshLayout that pages by page number and a page size
 * of 10. start runs setup, which attaches the adapter, the refresh gesture and a bottom-reached
 * listener, and then posts refresh. refresh loads page 1, and reaching the bottom loads
 * currentPage. Both replies go to handleResult, which resets the list on page 1, advances
 * currentPage and adds each page number's items at most once. All requests share a
 * CompositeSubscription that cancel ends.
 */
package com.lanmetro.gclub.ui.helper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PageSizeHelper<DataModel>
{

    private RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout refreshLayout;

    private OnLoadDataListener<DataModel> loadListener;
    private OnNoMoreDataListener noMoreListener;
    private OnEmptyListener emptyListener;
    private OnShowContentListener showContentListener;
    /**
     * Next page number to request; refresh resets it to 1, and it moves past each page received.
     */
    private int currentPage;
    private int pageSize;

    /* page numbers already added to the adapter, so a page is not added twice */
    private Set<Integer> loadedPages = new CopyOnWriteArraySet<>();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static <T> PageSizeHelper<T> create()
    {
        PageSizeHelper<T> helper = new PageSizeHelper<>();
        helper.currentPage = 1;
        helper.pageSize = 10;
        return helper;
    }

    public PageSizeHelper<DataModel> setRecyclerView(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        return this;
    }

    public PageSizeHelper<DataModel> setAdapter(GCommonRVAdapter<DataModel> adapter)
    {
        this.adapter = adapter;
        return this;
    }

    public PageSizeHelper<DataModel> setAdapter(CommonAdapter<DataModel, ?> adapter)
    {
        this.adapter = adapter;
        return this;
    }

    public PageSizeHelper<DataModel> setRefreshLayout(SwipeRefreshLayout refreshLayout)
    {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public PageSizeHelper<DataModel> setLoadListener(final OnLoadDataListener<DataModel> loadListener)
    {
        this.loadListener = loadListener;
        return this;
    }

    public PageSizeHelper<DataModel> setNoMoreListener(OnNoMoreDataListener noMoreListener)
    {
        this.noMoreListener = noMoreListener;
        return this;
    }

    public PageSizeHelper<DataModel> setShowContentListener(OnShowContentListener showContentListener)
    {
        this.showContentListener = showContentListener;
        return this;
    }

    public void start()
    {
        setup();
        refreshLayout.post(this::refresh);
    }

    public PageSizeHelper<DataModel> setup()
    {
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refresh);
        if (refreshLayout instanceof PrimaryRefreshLayout)
            ((PrimaryRefreshLayout) refreshLayout).setScrollUpChild(recyclerView);

        recyclerView.addOnScrollListener(new OnVerticalScrollListener()
        {
            @Override
            public void onReachBottom()
            {
                // Bottom-reached loads reuse currentPage as set by the last reply, and failures
                // only go to RequestHandler, leaving the refresh indicator as it is.
                subscriptions.add(loadListener.load(currentPage, pageSize).subscribe((PageSizeHelper.this::handleResult), RequestHandler::handleError));
            }
        });

        return this;
    }

    public void refresh()
    {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it, so after cancel
        // a new one is made and the refresh can still run.
        if (subscriptions.isUnsubscribed())
        {
            subscriptions = new CompositeSubscription();
        }

        refreshLayout.setRefreshing(true);
        currentPage = 1;
        subscriptions.add(loadListener.load(currentPage, pageSize).subscribe(this::handleResult, throwable -> {
            refreshLayout.setRefreshing(false);
            RequestHandler.handleError(throwable);
        }));
    }

    public void cancel()
    {
        subscriptions.unsubscribe();
    }

    private void handleResult(SurroundPageModel<DataModel> surroundPageModel)
    {
        refreshLayout.setRefreshing(false);

        // Page 1 answers a refresh, so the list and the record of loaded pages start over. An
        // empty page 1 reports through the empty listener and stops there.
        if (surroundPageModel.currentPageNo == 1)
        {
            loadedPages.clear();
            if (adapter instanceof GCommonRVAdapter)
                ((GCommonRVAdapter<DataModel>) adapter).clear();
            if (adapter instanceof CommonAdapter)
                ((CommonAdapter<DataModel, ?>) adapter).clear();
            if (surroundPageModel.result == null || surroundPageModel.result.size() == 0)
            {
                adapter.notifyDataSetChanged();
                if (emptyListener != null)
                    emptyListener.onEmpty();
                return;
            }
        }

        // currentPage advances only while the reply's page is within totalPageCount. For example,
        // with a total of 3, page 3 sets currentPage to 4; a reply for page 4 with a total of 3
        // leaves it at 4, so later bottom hits ask for page 4 again.
        if (surroundPageModel.totalPageCount >= surroundPageModel.currentPageNo)
        {
            currentPage = surroundPageModel.currentPageNo + 1;
        }

        List<DataModel> items = surroundPageModel.result;
        if (items != null && items.size() > 0)
        {
            // The show-content listener fires only for a non-empty first page.
            if (surroundPageModel.currentPageNo == 1 && showContentListener != null)
            {
                showContentListener.onShow();
            }

            // If the bottom is hit twice before currentPage moves on, the same page can arrive
            // twice, and the set keeps its items from being added again.
            if (!loadedPages.contains(surroundPageModel.currentPageNo))
            {
                if (adapter instanceof GCommonRVAdapter)
                    ((GCommonRVAdapter<DataModel>) adapter).addAll(items);
                if (adapter instanceof CommonAdapter)
                    ((CommonAdapter<DataModel, ?>) adapter).addAll(items);
                loadedPages.add(surroundPageModel.currentPageNo);
            }
        }
        else if (noMoreListener != null)
        {
            // Reached by an empty reply after page 1, when a listener is set.
            noMoreListener.onNoMore();
        }

        adapter.notifyDataSetChanged();
    }


    public PageSizeHelper<DataModel> setEmptyListener(OnEmptyListener emptyListener)
    {
        this.emptyListener = emptyListener;
        return this;
    }


    public interface OnShowContentListener
    {
        void onShow();
    }

    public interface OnNoMoreDataListener
    {
        void onNoMore();
    }

    public interface OnEmptyListener
    {
        void onEmpty();
    }

    public interface OnLoadDataListener<T>
    {
        /**
         * currentPageNo starts at 1, and the reply's own currentPageNo decides whether the list is
         * reset.
         */
        Observable<SurroundPageModel<T>> load(final int currentPageNo, final int pageSize);
    }

}
