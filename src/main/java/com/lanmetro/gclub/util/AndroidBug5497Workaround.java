package com.lanmetro.gclub.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In full-screen or translucent-status windows adjustResize does not shrink the content when the
 * soft keyboard opens (Android issue 5497). This resizes the content view to the visible area
 * itself, so inputs in web pages stay above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View content;
    private final FrameLayout.LayoutParams layoutParams;
    private int lastUsableHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeToVisibleArea);
    }

    private void resizeToVisibleArea() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == lastUsableHeight) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int hidden = fullHeight - usableHeight;
        // More than a quarter of the screen hidden means the keyboard is up.
        if (hidden > fullHeight / 4) {
            layoutParams.height = usableHeight;
        } else {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
        lastUsableHeight = usableHeight;
    }
}
