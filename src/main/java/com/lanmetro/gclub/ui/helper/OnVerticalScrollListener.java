/*
 * Turns RecyclerView scroll callbacks into four hooks with empty defaults for subclasses to
 * override. Reaching the bottom is only flagged while scrolling, and onReachBottom runs once when
 * the scroll then comes to rest, which clears the flag.
 */
package com.lanmetro.gclub.ui.helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    private final AtomicBoolean hitBottom = new AtomicBoolean(false);

    @Override
    public final void onScrolled(RecyclerView recyclerView, int x, int y) {

        // Bottom is tested first, so a list too short to scroll counts as at the bottom, never the
        // top.
        if (!recyclerView.canScrollVertically(1)) {
            synchronized (hitBottom) {
                hitBottom.set(true);
            }
        } else if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        } else if (y < 0) {
            onScrollUp();
        } else if (y > 0) {
            onScrollDown();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            synchronized (hitBottom) {
                if (hitBottom.get()) {
                    onReachBottom();
                    hitBottom.set(false);
                }
            }
        }
    }

    public void onReachBottom() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    public void onReachTop() {
    }
}
