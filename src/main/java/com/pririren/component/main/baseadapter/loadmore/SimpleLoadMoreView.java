/*
 * Binds the footer to one fixed layout and three child ids from the app resources. Its end view id
 * is a real resource, so isLoadEndHidden follows the setLoadEndGone flag.
 */
package com.pririren.component.main.baseadapter.loadmore;

import com.pririren.component.R;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.os_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
