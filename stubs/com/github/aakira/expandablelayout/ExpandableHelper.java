// Stand-in for aakira ExpandableLayout 1.6 (com.github.aakira.expandablelayout, not served by Maven here): only the members this app calls.
// The state and animation shared by ExpandableRelativeLayout and ExpandableLinearLayout.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class ExpandableHelper {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View view;
    boolean expanded;
    int closePosition;
    int duration = ExpandableLayout.DEFAULT_DURATION;
    ExpandableLayoutListener listener;
    private int fullSize;
    /** Height while animating; -1 when idle. */
    private int animatedSize = -1;
    private ValueAnimator animator;

    ExpandableHelper(View view, AttributeSet attrs) {
        this.view = view;
        // Of the library's attributes only ael_expanded and ael_duration are read here;
        // ael_interpolator, ael_orientation, ael_defaultPosition and ael_defaultChildIndex are
        // ignored, so only the height is ever animated.
        if (attrs != null) {
            // The library's own attributes, read by name when the app's resources declare them.
            expanded = attrs.getAttributeBooleanValue(NS, "ael_expanded", false);
            duration = attrs.getAttributeIntValue(NS, "ael_duration", ExpandableLayout.DEFAULT_DURATION);
        }
    }

    /** Height to report, given the full height the children measured. */
    int measuredHeight(int measuredFullSize) {
        fullSize = measuredFullSize;
        if (animatedSize >= 0) {
            return animatedSize;
        }
        return expanded ? fullSize : Math.min(closePosition, fullSize);
    }

    void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    void expand() {
        if (expanded && animator == null) {
            return;
        }
        if (listener != null) listener.onPreOpen();
        animate(true);
    }

    void collapse() {
        if (!expanded && animator == null) {
            return;
        }
        if (listener != null) listener.onPreClose();
        animate(false);
    }

    void setExpanded(boolean value) {
        if (animator != null) {
            animator.cancel();
        }
        expanded = value;
        view.requestLayout();
    }

    private void animate(final boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        int from = view.getHeight();
        int to = open ? fullSize : Math.min(closePosition, fullSize);
        expanded = open;
        final ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(a -> {
            animatedSize = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator a) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == anim) {
                    animator = null;
                    animatedSize = -1;
                    view.requestLayout();
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (!cancelled) {
                        if (open) listener.onOpened();
                        else listener.onClosed();
                    }
                }
            }
        });
        animator = anim;
        anim.start();
    }
}
