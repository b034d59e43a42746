/*
 * Installs a touch listener that turns a press into a drag once the finger moves beyond the system
 * touch slop. The view is moved by translation and held inside the parent's bounds. Deltas use raw
 * screen coordinates measured from the press, so the view's own movement does not feed back into
 * them. Until a drag starts, the listener returns false and the view handles clicks as usual.
 */
package com.lanmetro.gclub.ui.helper;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lets the user drag a floating view around inside its CoordinatorLayout. A touch that does not
 * move past the touch slop stays a click.
 */
public final class DragHelper {

    private DragHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void enableDrag(final View view, final CoordinatorLayout parent) {
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downRawX;
            private float downRawY;
            private float startTranslationX;
            private float startTranslationY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startTranslationX = v.getTranslationX();
                        startTranslationY = v.getTranslationY();
                        dragging = false;
                        // Returning false lets the view's own press and click handling see the
                        // gesture.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Distance from the press point: dx 6 and dy 8 give 10px, which starts a
                        // drag when the slop is 8.
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                            // Clears the pressed state so the drag does not look like a press, and
                            // stops ancestors from taking over the gesture.
                            v.setPressed(false);
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (dragging) {
                            // Keep the whole view inside the parent.
                            float minX = -v.getLeft();
                            // Bounds on the translation: a view with left 100 can move at most
                            // -100, so its left edge stops at 0. The right and bottom limits work
                            // the same way from the parent's size.
                            float maxX = parent.getWidth() - v.getRight();
                            float minY = -v.getTop();
                            float maxY = parent.getHeight() - v.getBottom();
                            v.setTranslationX(Math.max(minX, Math.min(maxX, startTranslationX + dx)));
                            v.setTranslationY(Math.max(minY, Math.min(maxY, startTranslationY + dy)));
                        }
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // After a drag the up event is consumed, so releasing the finger does not
                        // fire a click.
                        boolean consumed = dragging;
                        dragging = false;
                        return consumed;
                    default:
                        return false;
                }
            }
        });
    }
}
