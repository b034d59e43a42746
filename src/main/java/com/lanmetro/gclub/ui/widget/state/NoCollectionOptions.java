package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the collection list.
 */
public class NoCollectionOptions extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "暂无收藏";
    }
}
