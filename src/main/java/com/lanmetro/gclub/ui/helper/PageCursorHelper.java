/*
 * Drives a pull-to-refresh RecyclerView list that pages by a cursor string. The builder setters
 * must supply the view, adapter, refresh layout, load listener and data getter before setup. setup
 * starts the layout's auto-refresh and hooks up pull-to-refresh and load-more, and both call the
 * load listener with the current cursor. Replies pass through handleResult to showItems, which
 * resets the list when the cursor is empty, stores the next cursor and appends the page. Every
 * request is held in one CompositeSubscription that cancel ends.
 */
package com.lanmetro.gclub.ui.helper;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.network.model.PageModel;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PageCursorHelper<Data, Page extends PageModel<Data>>
{

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private PtrFrameLayout ptrLayout;
    private OnLoadDataListener<Page> loadListener;
    private OnNoMoreDataListener noMoreListener;
    private OnEmptyListener emptyListener;
    private PureDataGetter<Data, Page> dataGetter;
    /**
     * Empty means the next load is a first page; otherwise it holds the next_cursor of the last
     * page shown.
     */
    private String cursor;

    private boolean loadingMore;
    /**
     * Set from each reply: true when the reply carried no next cursor, which blocks load-more
     * until a pull resets it.
     */
    private boolean noMoreData;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static <T, R extends PageModel<T>> PageCursorHelper<T, R> create()
    {
        PageCursorHelper<T, R> helper = new PageCursorHelper<>();
        // Starting from an empty cursor makes the first reply clear the adapter before adding
        // items.
        helper.cursor = "";
        return helper;
    }

    public PageCursorHelper<Data, Page> setRecyclerView(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        return this;
    }

    public PageCursorHelper<Data, Page> setAdapter(GCommonRVAdapter<Data> adapter)
    {
        this.adapter = adapter;
        return this;
    }

    public PageCursorHelper<Data, Page> setAdapter(CommonAdapter<Data, ?> adapter)
    {
        this.adapter = adapter;
        return this;
    }

    public PageCursorHelper<Data, Page> setPtrLayout(PtrFrameLayout ptrLayout)
    {
        this.ptrLayout = ptrLayout;
        return this;
    }

    public PageCursorHelper<Data, Page> setLoadListener(final OnLoadDataListener<Page> loadListener)
    {
        this.loadListener = loadListener;
        return this;
    }

    public PageCursorHelper<Data, Page> setNoMoreListener(OnNoMoreDataListener noMoreListener)
    {
        this.noMoreListener = noMoreListener;
        return this;
    }

    public PageCursorHelper<Data, Page> setDataGetter(PureDataGetter<Data, Page> dataGetter)
    {
        this.dataGetter = dataGetter;
        return this;
    }

    public void setup()
    {
        recyclerView.setAdapter(adapter);
        ptrLayout.postDelayed(this::showRefreshing, 100);
        ptrLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout pullToRefresh)
            {
                // A pull resets all paging state, so showItems treats the reply as a fresh first
                // page and load-more is allowed again.
                cursor = "";
                loadingMore = false;
                noMoreData = false;
                loadData(loadListener.load(PageCursorHelper.this.cursor));
            }
        });

        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager)
        {
            @Override
            public void onLoadMore()
            {
                // Marks this as a load-more. Nothing is requested once the last page is reached.
                if (noMoreData)
                    return;
                loadingMore = true;
                loadData(loadListener.load(PageCursorHelper.this.cursor));
            }
        });
    }

    private void showRefreshing()
    {
        ptrLayout.autoRefresh(true);
    }

    private void loadData(Observable<Page> observable)
    {
        // The request is wrapped by RxUtil.applySchedulers, and its subscription is kept so cancel
        // can stop it.
        subscriptions.add(RxUtil.applySchedulers(observable).subscribe(this::handleResult, this::handleError));
    }

    private void handleResult(Page result)
    {
        List<Data> data = dataGetter.get(result);
        ptrLayout.refreshComplete();

        String nextCursor = null;

        // A null page is shown as no items and no next cursor, which marks the end of data.
        if (result != null)
        {
            nextCursor = result.next_cursor;
        }
        else
        {
            data = null;
        }

        showItems(data, nextCursor);
    }

    private void handleError(Throwable e)
    {
        // Any failed load closes the refresh indicator and is passed to RequestHandler.
        ptrLayout.refreshComplete();
        RequestHandler.handleError(e);
    }

    private void showItems(List<Data> items, String nextCursor)
    {
        // For example, after a first page with next_cursor "abc", cursor becomes "abc" and the
        // next load-more asks for it; a later page without next_cursor sets noMoreData, so
        // onLoadMore returns early.
        noMoreData = TextUtils.isEmpty(nextCursor);

        // An empty cursor means this reply answers a refresh, so old items are dropped first. An
        // empty first page only notifies the adapter and the empty listener, and the no-more
        // listener is not called.
        if (TextUtils.isEmpty(cursor))
        {
            if (adapter instanceof GCommonRVAdapter)
                ((GCommonRVAdapter<Data>) adapter).clear();
            if (adapter instanceof CommonAdapter)
                ((CommonAdapter<Data, ?>) adapter).clear();
            if (items == null || items.size() == 0)
            {
                this.adapter.notifyDataSetChanged();
                if (emptyListener != null)
                    emptyListener.onEmpty();
                return;
            }
        }

        // Without a new cursor the old one stays, and further load-more requests are skipped.
        if (!TextUtils.isEmpty(nextCursor))
        {
            cursor = nextCursor;
        }

        // An empty later page adds nothing and is reported to the no-more listener if one is set.
        if (items != null && items.size() > 0)
        {
            if (this.adapter instanceof GCommonRVAdapter)
                ((GCommonRVAdapter<Data>) adapter).addAll(items);
            if (this.adapter instanceof CommonAdapter)
                ((CommonAdapter<Data, ?>) adapter).addAll(items);
        }
        else if (noMoreListener != null)
        {
            noMoreListener.onNoMore();
        }

        this.adapter.notifyDataSetChanged();
    }


    public void cancel()
    {
        // A CompositeSubscription stays unsubscribed after this, so requests added later are
        // unsubscribed at once, and this helper does not replace it.
        subscriptions.unsubscribe();
    }

    public PageCursorHelper<Data, Page> setEmptyListener(OnEmptyListener emptyListener)
    {
        this.emptyListener = emptyListener;
        return this;
    }

    public interface OnNoMoreDataListener
    {
        void onNoMore();
    }

    public interface OnEmptyListener
    {
        void onEmpty();
    }

    /**
     * The cursor passed in is empty for the first page.
     */
    public interface OnLoadDataListener<PageModel>
    {
        Observable<PageModel> load(final String cursor);
    }

    /**
     * Pulls the item list out of a page reply.
     */
    public interface PureDataGetter<DataModel, PageModel>
    {
        List<DataModel> get(PageModel pageModel);
    }
}
