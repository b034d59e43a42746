package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the topic list.
 */
public class EmptyTopicOptions extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "暂无话题";
    }
}
