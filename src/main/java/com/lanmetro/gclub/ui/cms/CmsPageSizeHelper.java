/*
 * Pages a list from a caller-supplied loader into a RecyclerView adapter, driven by a
 * SmartRefreshLayout's pull-to-refresh and load-more gestures. Builder-style setters must supply
 * the refresh layout, recycler view, adapter, request manager and loader before start(), which
 * installs the gesture listeners and posts the first refresh. Refresh and load-more both run the
 * loader through the request manager for the current page and pass the result to applyResult.
 * applyResult resets on page one, advances the page counter and notifies the empty, no-more-data
 * and show-content listeners. The page counter and the set of loaded pages are state shared by all
 * these calls.
 */
package com.lanmetro.gclub.ui.cms;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;

public class CmsPageSizeHelper<DataModel> {

  /**
   * Factory that starts at page 1 with 10 items per page; the bare constructor leaves both at
   * zero.
   */
  public static <T> CmsPageSizeHelper<T> create() {
    CmsPageSizeHelper<T> helper = new CmsPageSizeHelper<T>();
    helper.pageNumber = 1;
    helper.pageSize = 10;
    return helper;
  }

  private RxRequestManager requestManager;
  private RecyclerView recyclerView;
  private CommonAdapter<DataModel, ?> adapter;
  private SmartRefreshLayout refreshLayout;
  private Runnable preLoadAction;
  private OnLoadDataListener<DataModel> loadDataListener;
  private OnEmptyListener emptyListener;
  private OnNoMoreDataListener noMoreDataListener;
  private OnShowContentListener showContentListener;

  /**
   * Next page to request; it advances only when a response fills a whole page, so a short page is
   * requested again on the next load-more.
   */
  private int pageNumber;
  private int pageSize;
  /**
   * Page numbers whose items are already in the adapter since the last page-one result; it keeps a
   * repeated request for a short page from adding its rows twice.
   */
  private Set<Integer> loadedPages = new CopyOnWriteArraySet<>();

  public CmsPageSizeHelper<DataModel> setPreLoadAction(Runnable preLoadAction) {
    this.preLoadAction = preLoadAction;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setRequestManager(RxRequestManager requestManager) {
    this.requestManager = requestManager;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setAdapter(CommonAdapter<DataModel, ?> adapter) {
    this.adapter = adapter;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setRefreshLayout(SmartRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setLoadDataListener(
      OnLoadDataListener<DataModel> loadDataListener) {
    this.loadDataListener = loadDataListener;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setNoMoreDataListener(
      OnNoMoreDataListener noMoreDataListener) {
    this.noMoreDataListener = noMoreDataListener;
    return this;
  }

  public CmsPageSizeHelper<DataModel> setShowContentListener(
      OnShowContentListener showContentListener) {
    this.showContentListener = showContentListener;
    return this;
  }

  public void start() {
    setupListeners();
    // Posting defers the first load to the refresh layout's message queue, so it runs after
    // start() has returned.
    refreshLayout.post(this::refresh);
  }

  public CmsPageSizeHelper<DataModel> setupListeners() {
    // An adapter already attached to the RecyclerView is kept; the configured one is attached only
    // when none is set.
    if (recyclerView.getAdapter() == null) {
      recyclerView.setAdapter(adapter);
    }
    refreshLayout.setOnRefreshListener((OnRefreshListener) (RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
    refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) (RefreshLayout refreshLayout) -> onLoadMore(refreshLayout));
    return this;
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    refresh();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // The page is captured at request time so the callback can compare it with the current value.
    final int requestedPage = pageNumber;
    requestManager.exec(
        loadDataListener.loadData(pageNumber, pageSize),
        models -> {
          // A refresh since this request reset the page, so this result is stale.
          if (requestedPage == pageNumber) {
            onLoadMoreResult(models);
          }
        }
    );
  }

  private void onLoadMoreResult(List<DataModel> models) {
    applyResult(pageNumber, pageSize, models);
  }

  public void refresh(){
    if (preLoadAction != null) {
      preLoadAction.run();
    }
    // Any pull-to-refresh spinner is closed at once, before the request completes; applyResult
    // closes it again when the result arrives.
    refreshLayout.finishRefresh();
    // Resetting to page 1 makes applyResult clear the adapter and the loaded-page set when the
    // response arrives.
    pageNumber = 1;
    requestManager.exec(
            loadDataListener.loadData(pageNumber, pageSize),
            models -> onRefreshResult(models)
    );
  }

  private void onRefreshResult(List<DataModel> models) {
    applyResult(pageNumber, pageSize, models);
  }

  @SuppressWarnings("ConstantConditions")
  private void applyResult(int pageNumber, int pageSize, List<DataModel> models) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadmore();
    if (pageNumber == 1) {
      loadedPages.clear();
      adapter.clear();
      // An empty or null first page reports empty and returns early, so neither the show-content
      // nor the no-more-data listener runs.
      if (models == null || models.size() == 0) {
        adapter.notifyDataSetChanged();
        if (emptyListener != null) {
          emptyListener.onEmpty();
        }
        return;
      }
    }
    if (models != null && models.size() == pageSize) {
      this.pageNumber++;
    }
    if (models != null && models.size() > 0) {
      if (pageNumber == 1 && showContentListener != null) {
        showContentListener.onShowContent();
      }
      // prevent duplicate page
      if (!loadedPages.contains(pageNumber)) {
        adapter.addAll(models);
        loadedPages.add(pageNumber);
      }
    } else {
      if (noMoreDataListener != null) {
        noMoreDataListener.onNoMoreData();
      }
    }
    adapter.notifyDataSetChanged();
  }

  public CmsPageSizeHelper<DataModel> setEmptyListener(
      OnEmptyListener emptyListener) {
    this.emptyListener = emptyListener;
    return this;
  }

  public interface OnLoadDataListener<DataModel> {
    Observable<List<DataModel>> loadData(int pageNumber, int pageSize);
  }

  public interface OnEmptyListener {
    void onEmpty();
  }

  public interface OnNoMoreDataListener {
    void onNoMoreData();
  }

  public interface OnShowContentListener {
    void onShowContent();
  }
}
