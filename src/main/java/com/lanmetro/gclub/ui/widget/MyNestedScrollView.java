package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ObservableScrollView that takes part in nested scrolling, so a nested list scrolls with it.
 */
public class MyNestedScrollView extends ObservableScrollView {

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
