/*
 * Tracks one of four load-more states and drives the child views of a footer row, while subclasses
 * supply the layout and the three child view ids. Callers set the status, then call updateView
 * with the footer's holder. For each child, updateView passes a flag to the holder's setGone, and
 * only the child that matches the current state gets true. A load-end id of 0 means there is no
 * end view: updateView then leaves it alone and isLoadEndHidden reports it hidden.
 */
package com.pririren.component.main.baseadapter.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.pririren.component.main.baseadapter.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int COMPLETE = 1;

    public static final int LOADING = 2;

    public static final int FAIL = 3;

    public static final int END = 4;

    /**
     * Starts as COMPLETE. Any int is accepted, and a value outside the four constants makes
     * updateView skip every child.
     */
    private int loadMoreStatus = COMPLETE;

    private boolean loadEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * COMPLETE is the only state that passes false for all three children. LOADING, FAIL and END
     * each pass true for exactly one child.
     */
    public void updateView(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case LOADING:
                setLoadingViewVisible(holder, true);
                setLoadFailViewVisible(holder, false);
                setLoadEndViewVisible(holder, false);
                break;
            case FAIL:
                setLoadingViewVisible(holder, false);
                setLoadFailViewVisible(holder, true);
                setLoadEndViewVisible(holder, false);
                break;
            case COMPLETE:
                setLoadingViewVisible(holder, false);
                setLoadFailViewVisible(holder, false);
                setLoadEndViewVisible(holder, false);
                break;
            case END:
                setLoadingViewVisible(holder, false);
                setLoadFailViewVisible(holder, false);
                setLoadEndViewVisible(holder, true);
                break;
        }
    }

    private void setLoadingViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    private void setLoadFailViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    /**
     * Skips the holder call when the subclass returns 0, so a footer without an end view never
     * looks up id 0.
     */
    private void setLoadEndViewVisible(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setGone(loadEndViewId, visible);
        }
    }

    public final void setLoadEndGone(boolean loadEndGone) {
        this.loadEndGone = loadEndGone;
    }

    /**
     * Forced true when there is no end view id, whatever setLoadEndGone stored. Otherwise it
     * returns the stored flag.
     */
    public final boolean isLoadEndHidden() {
        if (getLoadEndViewId() == 0) {
            return true;
        } else {
            return loadEndGone;
        }
    }

    /**
     * Returns the stored flag alone, without the id-0 check that isLoadEndHidden applies.
     */
    @Deprecated
    public boolean isLoadEndGone() {
        return loadEndGone;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
