package com.lanmetro.gclub.ui.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when a downward scroll comes within a few items of the end. A new
 * request is made only after the item count has grown since the previous one (or the list was
 * emptied by a refresh). Subclasses override onLoadMore() or loadMore().
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;

    private final RecyclerView.LayoutManager layoutManager;
    private int previousTotal;
    private boolean loading;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = findLastVisiblePosition();
        if (totalItemCount < previousTotal) {
            // The list was cleared (e.g. refreshed): start counting again.
            previousTotal = totalItemCount;
            loading = false;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && lastVisible >= totalItemCount - 1 - VISIBLE_THRESHOLD) {
            loading = true;
            previousTotal = totalItemCount;
            onLoadMore();
        }
    }

    private int findLastVisiblePosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return layoutManager.getItemCount() - 1;
    }

    /**
     * Lets the next scroll to the end ask again, e.g. after a failed request.
     */
    public void reset() {
        loading = false;
        previousTotal = 0;
    }

    public void onLoadMore() {
        loadMore();
    }

    public void loadMore() {
    }
}
