/*
 * Drives paged loading of a list into a RecyclerView. The caller's OnLoadDataListener supplies an
 * Observable for each page, and each result is cleared into or appended onto whichever supported
 * adapter type was given. start(), a swipe-to-refresh and loadFirstPage() reset paging to page 0.
 * Scrolling to the bottom requests the next page, using the counter that onDataLoaded advances.
 * All loads share one CompositeSubscription, so cancelLoading stops them together. The recycler
 * view, adapter, refresh layout and load listener must be set before setup or start, because those
 * methods use them without null checks.
 */
package com.lanmetro.gclub.ui.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmetro.gclub.network.model.CommunityModel;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.ui.adapter.BaseDataAdapter;
import com.lanmetro.gclub.ui.adapter.BaseDataTopicFragmentAdapter;
import com.lanmetro.gclub.ui.adapter.TopicFragmentAdapter;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CommunityPageHelper<DataModel> {
    public static final String TAG = "CommunityPageHelper";

    /**
     * Zero-based index of the next page to request. loadFirstPage resets it to 0, and onDataLoaded
     * advances it after each page except an empty first page.
     */
    private int               page;
    private int               pageSize;
    private SwipeRefreshLayout        refreshLayout;
    /**
     * Holds every load subscription. Once cancelLoading unsubscribes it, RxJava also unsubscribes
     * anything added later, which is why loadFirstPage replaces it when it finds it unsubscribed.
     */
    private CompositeSubscription     subscriptions = new CompositeSubscription();
    /**
     * The most recent load. While it is still subscribed, the bottom-scroll path will not start
     * another. loadFirstPage unsubscribes it before reloading, so a stale page cannot arrive after
     * the reset.
     */
    private Subscription              loadingSubscription;
    private RecyclerView              recyclerView;
    /**
     * Held as the plain base type; onDataLoaded recovers the concrete kind through instanceof
     * checks so it can clear and append items.
     */
    private RecyclerView.Adapter      adapter;
    private OnLoadDataListener<DataModel> loadDataListener;
    private OnNoMoreDataListener noMoreDataListener;
    private OnEmptyListener       emptyListener;
    private OnShowContentListener showContentListener;

    public interface OnLoadDataListener<T> {
        Observable<CommunityModel<T>> load(int page, int pageSize);
    }

    public interface OnEmptyListener {
        void onEmpty();
    }

    public interface OnShowContentListener {
        void onShow();
    }

    public interface OnNoMoreDataListener {
        void onNoMore();
    }


    /**
     * Starts at page 0 with 10 items per page. No page-size setter is shown, so every request uses
     * this size.
     */
    public static <T> CommunityPageHelper<T> create() {
        CommunityPageHelper<T> helper = new CommunityPageHelper<>();
        helper.page = 0;
        helper.pageSize = 10;
        return helper;
    }

    public CommunityPageHelper<DataModel> setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public CommunityPageHelper<DataModel> setAdapter(GCommonRVAdapter<DataModel> adapter) {
        this.adapter = adapter;
        return this;
    }

    public CommunityPageHelper<DataModel> setAdapter(CommonAdapter<DataModel, ?> adapter) {
        this.adapter = adapter;
        return this;
    }


    public CommunityPageHelper<DataModel> setAdapter(BaseDataAdapter<DataModel> adapter) {
        this.adapter = adapter;
        return this;
    }

    public CommunityPageHelper<DataModel> setAdapter(TopicFragmentAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public CommunityPageHelper<DataModel> setRefreshLayout(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
        return this;
    }

    public CommunityPageHelper<DataModel> setLoadDataListener(OnLoadDataListener<DataModel> listener) {
        this.loadDataListener = listener;
        return this;
    }

    public CommunityPageHelper<DataModel> setNoMoreDataListener(OnNoMoreDataListener listener) {
        this.noMoreDataListener = listener;
        return this;
    }

    public CommunityPageHelper<DataModel> setShowContentListener(OnShowContentListener listener) {
        this.showContentListener = listener;
        return this;
    }

    /**
     * setup wires the listeners at once, but the first load is posted to the refresh layout's
     * queue, so it runs after start has returned.
     */
    public void start() {
        this.setup();

        refreshLayout.post(() -> {
            loadFirstPage();
        });

    }

    /**
     * Can be called alone when the caller triggers the first load itself. Each call adds one more
     * scroll listener.
     */
    public CommunityPageHelper<DataModel> setup() {
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh goes through the same reset as the first load.
        this.refreshLayout.setOnRefreshListener(this::loadFirstPage);
        if (refreshLayout instanceof PrimaryRefreshLayout) {
            ((PrimaryRefreshLayout) refreshLayout).setScrollUpChild(recyclerView);
        }
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                    @Override
                    public void onReachBottom() {
                        // A bottom reach loads only when the last item is actually visible. With a
                        // LinearLayoutManager and 20 items, a last visible position of 18 returns
                        // early and 19 goes on. Other layout managers skip this check.
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                                    .findLastVisibleItemPosition();
                            if (lastVisiblePosition < adapter.getItemCount() - 1) return;
                        }
                        // Prevents a duplicate request while a page is still loading. A finished
                        // subscription reports unsubscribed and lets the next load through.
                        if (loadingSubscription != null && !loadingSubscription.isUnsubscribed()) return;
                        // Errors go straight to RequestHandler. Unlike loadFirstPage, there is no
                        // spinner to stop, because this path never turns it on.
                        loadingSubscription = loadDataListener.load(page, pageSize)
                                .subscribe(model -> onDataLoaded(model),
                                        RequestHandler::handleError);
                        subscriptions.add(loadingSubscription);
                    }
                }

        );
        return this;
    }

    public void loadFirstPage() {
        if (this.subscriptions.isUnsubscribed()) {
            this.subscriptions = new CompositeSubscription();
        }
        if (loadingSubscription != null) {
            loadingSubscription.unsubscribe();
        }
        // onDataLoaded turns the spinner off on success, and the error handler below turns it off
        // on failure.
        refreshLayout.setRefreshing(true);
        page = 0;
        loadingSubscription = this.loadDataListener
                .load(page, pageSize)
                .subscribe(model -> onDataLoaded(model),
                        error -> {
                            refreshLayout.setRefreshing(false);
                            RequestHandler.handleError(error);
                        });
        this.subscriptions.add(loadingSubscription);
    }

    /**
     * Stops every tracked load. The composite stays unusable until loadFirstPage replaces it.
     */
    public void cancelLoading() {
        this.subscriptions.unsubscribe();
    }

    /**
     * Trace with 10-item pages: the first response, at page 0, clears the adapter, moves page to
     * 1, fires showContentListener and appends the items. A later bottom scroll asks for page 1
     * and moves page to 2. An empty later page still advances page and calls noMoreDataListener.
     */
    private void onDataLoaded(CommunityModel<DataModel> model) {
        refreshLayout.setRefreshing(false);

        if (page == 0) {
            // Each instanceof is tested separately, so an adapter that matches more than one type
            // is cleared by every matching branch.
            if (adapter instanceof GCommonRVAdapter) {
                ((GCommonRVAdapter<DataModel>) adapter).clear();
            }
            if (adapter instanceof CommonAdapter) {
                ((CommonAdapter) adapter).clear();
            }
            if (adapter instanceof BaseDataAdapter) {
                ((BaseDataAdapter<DataModel>) adapter).clearQuietly();
            }
            if (adapter instanceof BaseDataTopicFragmentAdapter) {
                ((BaseDataTopicFragmentAdapter) adapter).clearQuietly();
            }
            // An empty first page stops here without advancing page, so the next request asks for
            // page 0 again.
            if (model.data == null || model.data.size() == 0) {
                adapter.notifyDataSetChanged();
                if (emptyListener != null) {
                    emptyListener.onEmpty();
                }
                return;
            }
        }

        page++;

        List<DataModel> data = model.data;
        if (data != null && data.size() > 0) {
            // page has already been advanced, so the first page is 1 here
            if(page==1&&showContentListener!=null){
                showContentListener.onShow();
            }
            if (adapter instanceof GCommonRVAdapter) {
                ((GCommonRVAdapter<DataModel>) adapter).addAll(data);
            }
            if (adapter instanceof CommonAdapter) {
                ((CommonAdapter) adapter).addAll(data);
            }

            if (adapter instanceof BaseDataAdapter) {
                ((BaseDataAdapter<DataModel>) adapter).appendItems(data);
            }
            if (adapter instanceof BaseDataTopicFragmentAdapter) {
                ((BaseDataTopicFragmentAdapter) adapter).appendItems(data);
                // This adapter type is notified here and again at the end of the method.
                adapter.notifyDataSetChanged();
            }

        } else {
            if (noMoreDataListener != null) {
                noMoreDataListener.onNoMore();
            }

        }
        // Also runs after an empty later page, when no items changed.
        adapter.notifyDataSetChanged();
    }

    public CommunityPageHelper<DataModel> setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
        return this;
    }

}
