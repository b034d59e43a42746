package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmetro.gclub.config.Colors;

/**
 * Pull-to-refresh layout in the app's primary colour. When the scrolling view is not the direct
 * child (e.g. a list inside a state layout), setScrollUpChild names the view whose scroll
 * position decides whether a pull starts a refresh.
 */
public class PrimaryRefreshLayout extends SwipeRefreshLayout {

    private View scrollUpChild;

    public PrimaryRefreshLayout(Context context) {
        this(context, null);
    }

    public PrimaryRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Colors.PRIMARY);
    }

    public void setScrollUpChild(View view) {
        scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
