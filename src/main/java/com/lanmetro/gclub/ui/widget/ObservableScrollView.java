/*
 * Forwards each scroll change from ScrollView to at most one listener. The listener receives the
 * view together with the new and old offsets. Setting another listener replaces the old one, and
 * null removes it.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener (on all API levels), e.g. to fade a
 * header while the content scrolls.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call runs first, so the view's own scroll bookkeeping is done before the
        // listener reacts.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollChangedListener != null) {
            // Offsets are in pixels. For example, y = 120 with oldY = 100 is a 20 px scroll down.
            onScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
