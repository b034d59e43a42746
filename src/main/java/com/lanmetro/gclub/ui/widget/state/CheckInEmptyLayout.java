package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the application/service list.
 */
public class CheckInEmptyLayout extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "暂无记录";
    }
}
