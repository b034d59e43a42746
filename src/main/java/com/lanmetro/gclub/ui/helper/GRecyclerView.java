/*
 * Shows an optional empty view and the list in opposite visibility. It re-checks the adapter's
 * item count when the observer hears a full change, an insert or a remove, and also when the
 * adapter or the empty view is set. Only the current adapter carries the observer.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an empty view: while the adapter has no items the empty view is shown in
 * place of the list.
 */
public class GRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Range-change and move events are not handled because they leave the item count unchanged.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public GRecyclerView(Context context) {
        super(context);
    }

    public GRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the old adapter so its later changes stop toggling this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Applies the state at once for an adapter that is already empty or already filled.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void updateEmptyView() {
        // Without both an empty view and an adapter nothing is toggled, and the list keeps its
        // current visibility.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // While empty, the RecyclerView itself is GONE, not just its rows.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
