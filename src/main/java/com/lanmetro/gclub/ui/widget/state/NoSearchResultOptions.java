package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the search result.
 */
public class NoSearchResultOptions extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "没有找到相关结果";
    }
}
