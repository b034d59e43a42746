/*
 * FrameLayout that records the left, top and right system window insets and passes only the bottom
 * inset on to the default handling, so children are padded for the bottom edge alone.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class InsetsFrameLayout extends FrameLayout {

    /**
     * Slots 0 to 2 hold left, top and right; slot 3 is never written and stays 0. getInsets
     * returns this live array.
     */
    private int[] systemInsets = new int[4];

    public InsetsFrameLayout(Context context) {
        super(context);
    }

    public InsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsFrameLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int[] getInsets() {
        return systemInsets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(
            WindowInsets windowInsets) {
        // Below API 20 the insets pass through untouched and the array stays zero.
        if (Build.VERSION.SDK_INT >= 20) {
            systemInsets[0] = windowInsets.getSystemWindowInsetLeft();
            systemInsets[1] = windowInsets.getSystemWindowInsetTop();
            systemInsets[2] = windowInsets.getSystemWindowInsetRight();
            windowInsets = windowInsets.replaceSystemWindowInsets(0, 0, 0,
                    windowInsets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(windowInsets);
        }
        return windowInsets;
    }
}
