/*
 * Loads a list into a RecyclerView one page at a time. Page 1 loads on pull-to-refresh or refresh,
 * and each later page loads when the list is scrolled to the bottom. The caller sets the activity,
 * recycler view, adapter, refresh layout and load listener, then calls setup or refresh. loadPage
 * supplies an Observable for each page, and activity.execCatchError runs it. Every result goes
 * through handleLoadedPage, which shares pageIndex and loadedPages with the scroll listener:
 * pageIndex advances only after a full page, and loadedPages keeps a page from being appended
 * twice.
 */
package com.lanmetro.gclub.ui.helper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * 分页辅助类
 * <p>
 */
public class CheckingPageHelper<DataModel> {

    private CompositeSubscription subscriptions;
    private BaseActivity activity;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private OnLoadDataListener<DataModel> loadDataListener;
    private OnNoMoreDataListener noMoreDataListener;
    private OnEmptyListener emptyListener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Page numbers whose items are already in the adapter. A page that is requested again after a
     * short result is not appended a second time.
     */
    private Set<Integer> loadedPages = new CopyOnWriteArraySet<>();
    private OnShowContentListener showContentListener;
    /**
     * The page expected next, starting at 1. The plain constructor leaves this field and pageSize
     * at 0; create sets them to 1 and 10.
     */
    private int pageIndex;
    private int pageSize;

    public CheckingPageHelper() {
        subscriptions = new CompositeSubscription();
    }

    /**
     * 创建分页辅助类
     */
    public static <T> CheckingPageHelper<T> create() {
        CheckingPageHelper<T> checkingPageHelper = new CheckingPageHelper<>();
        checkingPageHelper.pageIndex = 1;
        checkingPageHelper.pageSize = 10;
        return checkingPageHelper;
    }

    /**
     * 设置 RecyclerView
     */
    public CheckingPageHelper<DataModel> setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * 设置 Activity
     *
     */
    public CheckingPageHelper<DataModel> setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 设置适配器
     *
     */
    public CheckingPageHelper<DataModel> setAdapter(GCommonRVAdapter<DataModel> adapter) {
        this.adapter = adapter;
        return this;
    }
    public CheckingPageHelper<DataModel> setAdapter(CommonAdapter<DataModel,?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置 SwipeRefreshLayout
     *
     */
    public CheckingPageHelper<DataModel> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    /**
     * 设置加载数据监听器
     */
    public CheckingPageHelper<DataModel> setLoadDataListener(OnLoadDataListener<DataModel> loadDataListener) {
        this.loadDataListener = loadDataListener;
        return this;
    }

    /**
     * 设置到底监听
     */
    public CheckingPageHelper<DataModel> setNoMoreDataListener(OnNoMoreDataListener noMoreDataListener) {
        this.noMoreDataListener = noMoreDataListener;
        return this;
    }

    /**
     * 设置显示内容监听
     */
    public CheckingPageHelper<DataModel> setShowContentListener(OnShowContentListener showContentListener) {
        this.showContentListener = showContentListener;
        return this;
    }

    /**
     * Posting to refreshLayout runs loadFirstPage on a later pass of the UI message queue, after
     * setup has attached the adapter and listeners.
     */
    public void refresh() {
        setup();
        refreshLayout.post(() -> loadFirstPage());
    }

    /**
     * 加载分页辅助
     */
    public CheckingPageHelper<DataModel> setup() {
        // Requires recyclerView, adapter and refreshLayout to be set already, because each one is
        // dereferenced here.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> loadFirstPage());
         if (refreshLayout instanceof PrimaryRefreshLayout){
            ((PrimaryRefreshLayout) refreshLayout).setScrollUpChild(recyclerView);
        }
        // Removes the listener from a previous setup call, so that calling refresh again does not
        // stack scroll listeners that each fire a request.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new OnVerticalScrollListener() {
            @Override
            public void onReachBottom() {
                // Requests whatever pageIndex holds now. The result is handled with the page that
                // was requested.
                final int requestedPage = pageIndex;
                activity.execCatchError(loadDataListener.loadPage(requestedPage, pageSize),
                        list -> handleLoadedPage(requestedPage, pageSize, list),
                        CheckingPageHelper.this::onLoadFailed);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        return this;
    }

    /**
     * release unsubscribes the composite for good, so a new one is created here to make the helper
     * usable again after release.
     */
    public void loadFirstPage() {
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        refreshLayout.setRefreshing(true);
        // Resetting to 1 makes handleLoadedPage drop any result for a later page that is still in
        // flight.
        pageIndex = 1;
        activity.execCatchError(loadDataListener.loadPage(pageIndex, pageSize),
                list -> handleLoadedPage(1, pageSize, list),
                this::onLoadFailed);
    }


    /**
     * Only hides the refresh indicator. pageIndex is unchanged, so the next time the list reaches
     * the bottom the same page is requested again.
     */
    private Boolean onLoadFailed(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        return false;
    }

    public void release() {
        subscriptions.unsubscribe();
    }

    /**
     * Example with pageSize 10: page 1 returns 10 items, so pageIndex becomes 2 and loadedPages is
     * {1}. Page 2 returns 4 items, so pageIndex stays 2 and loadedPages is {1,2}. If page 2 is
     * requested again and returns 4 items, it is not appended, because loadedPages contains 2.
     */
    private void handleLoadedPage(int pageIndex, int pageSize, List<DataModel> list) {
        // The parameter shadows the field: this compares the page the result belongs to with
        // this.pageIndex.
        if (pageIndex != this.pageIndex) {
            return; // A result for a page other than the one now expected is dropped.
        }
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            loadedPages.clear(); // 第一页加载成功才清理已加载页面缓存
            if(adapter instanceof GCommonRVAdapter){
                ((GCommonRVAdapter) adapter).clearItems();
            }
            if(adapter instanceof CommonAdapter){
                ((CommonAdapter) adapter).clear();
            }
            // An empty first page ends here: the adapter is already cleared, onEmpty fires, and
            // pageIndex stays 1.
            if (list == null || list.size() == 0) {
                adapter.notifyDataSetChanged();
                if (emptyListener != null) {
                    emptyListener.onEmpty();
                }
                return;
            }
        }

        // Only a full page advances pageIndex. A short page keeps it, so the same page is fetched
        // again on the next bottom reach.
        if (list.size() == pageSize) {
            this.pageIndex += 1;
        }

        if (list.size() > 0) {
            if (pageIndex == 1) {
                if (showContentListener != null) {
                    showContentListener.onShowContent();
                }
            }
            if (!loadedPages.contains(pageIndex)) {
                if(adapter instanceof GCommonRVAdapter){
                   //追加到底部
                    ((GCommonRVAdapter) adapter).appendItems(list);
                }
                if(adapter instanceof CommonAdapter){
                    //追加底部
                    ((CommonAdapter) adapter).addAll(list);
                }
                loadedPages.add(pageIndex);
            }
        } else {
            if (noMoreDataListener != null) {
                noMoreDataListener.onNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数据加载接口
     */
    public interface OnLoadDataListener<T> {

        /**
         * pageIndex is 1-based, and pageSize is the number of items requested. A page with fewer
         * items is treated as the last.
         */
        Observable<List<T>> loadPage(int pageIndex, int pageSize);
    }

    /**
     * 没有更多数据时监听
     */
    public interface OnNoMoreDataListener {
        void onNoMoreData();
    }

    /**
     * 空数据监听
     */
    public interface OnEmptyListener {
        void onEmpty();
    }

    /**
     * 显示内容监听 (第一页数据加载成功时)
     */
    public interface OnShowContentListener {
        void onShowContent();
    }

    /**
     * 设置空数据监听
     *
     */
    public CheckingPageHelper<DataModel> setEmptyListener(OnEmptyListener emptyLayout) {
        // Called when page 1 succeeds with a null or empty list.
        this.emptyListener = emptyLayout;
        return this;
    }

}
