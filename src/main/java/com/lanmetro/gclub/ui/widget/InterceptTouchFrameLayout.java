/*
 * FrameLayout that, on each touch event it dispatches, asks a chosen ancestor not to intercept, so
 * a scrolling parent cannot take over gestures meant for this layout's children.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptTouchFrameLayout extends FrameLayout {
    private ViewParent interceptView;

    public InterceptTouchFrameLayout(@NonNull  Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToInterceptView(ViewParent interceptView) {
        this.interceptView = interceptView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptView != null) {
            // Repeated per event because ViewGroup clears this request when a new gesture starts
            // with ACTION_DOWN; with no target set the layout acts as a plain FrameLayout.
            interceptView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
