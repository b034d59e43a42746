package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the order list.
 */
public class NoOrderOptions extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "暂无订单";
    }
}
