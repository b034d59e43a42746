package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Older name of the app's pull-to-refresh layout; see PrimaryRefreshLayout.
 */
public class MySwipeRefreshLayout extends PrimaryRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
