/*
 * A RecyclerView that gives an elastic overscroll look. While the user drags past either end of
 * the list it grows its padding, then restores the padding captured at construction when the
 * finger lifts or the gesture is cancelled. Orientation 0 tracks Y and top/bottom padding, and
 * orientation 1 tracks X and left/right padding. onTouchEvent keeps the previous pointer position
 * between move events. onInterceptTouchEvent takes over moves that go mostly sideways past the
 * touch slop and asks ancestors not to intercept them.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;

public class BounceRecyclerView extends RecyclerView {

    /**
     * True until the first ACTION_MOVE of a gesture records startPosition; reset on up or cancel
     * so the next gesture starts fresh.
     */
    private boolean isFirstMove = true;

    /**
     * Touch-down coordinates saved in onInterceptTouchEvent; later moves measure their drag
     * distance from them.
     */
    private float downX;

    private float downY;

    /**
     * Padding as it stood at construction; each reset restores these values, so padding changed
     * later through setPadding on the active axis is overwritten when a gesture ends.
     */
    private int initialPaddingTop;
    private int initialPaddingBottom;
    private int initialPaddingLeft;
    private int initialPaddingRight;

    /**
     * Pointer coordinate from the previous move on the active axis, so each move adds padding for
     * its own step only, not for the whole drag.
     */
    private float startPosition;

    /**
     * 0 tracks vertical drags, 1 horizontal; a value read from the attribute isn't clamped, and
     * any other value leaves the padding untouched.
     */
    private int orientation;

    /**
     * Minimum per-event step, in pixels, that counts toward stretching or resetting.
     */
    private static final int dragThreshold = 20;

    /**
     * A qualifying step adds a quarter of its length to the padding, so the stretch moves slower
     * than the finger.
     */
    private static final int dragDivisor = 4;


    public int getOritation()
    {
        return orientation;
    }

    /**
     * Any value other than 0 or 1 falls back to 0, vertical.
     */
    public void setOritation(int oritation)
    {
        if(oritation!=0 && oritation!=1)
            oritation=0;
        this.orientation = oritation;

    }
    public BounceRecyclerView(Context context) {
        this(context, null);
    }

    public BounceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Padding is captured after super, so it already includes padding applied from the layout's
     * attributes.
     */
    public BounceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialPaddingTop = getPaddingTop();
        initialPaddingBottom = getPaddingBottom();
        initialPaddingLeft = getPaddingLeft();
        initialPaddingRight = getPaddingRight();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceRecyclerView,
                defStyleAttr, 0);

        // Reads index 0 of the styleable, defaulting to vertical.
        this.orientation = a.getInt(0, 0);

        a.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down does nothing here; the first move records the start instead.
                break;
            case MotionEvent.ACTION_MOVE:
                if (isFirstMove) {
                    // The first move only records where the drag started
                    if (orientation == 0) {
                        startPosition = e.getY();
                    } else if (orientation == 1) {
                        startPosition = e.getX();
                    }
                    isFirstMove = false;
                    // Returning false here skips RecyclerView's handling for this one event only.
                    return false;
                } else {
                    float nowPosition = 0;
                    if (orientation == 0) {
                        nowPosition = e.getY();
                        // At the top edge, a downward step of at least 20 grows the top padding,
                        // and an upward step of 20 or more snaps both vertical paddings back. A
                        // list too short to scroll either way lands here too, so only its top
                        // stretches.
                        if(!this.canScrollVertically(-1)) {
                            if(nowPosition-startPosition>= dragThreshold) {
                                // Example: startPosition 100, now 163, step 63, (int) 63 / 4 = 15,
                                // so the top padding grows by 15.
                                int distance = (int) (nowPosition-startPosition) / dragDivisor;
                                this.setPadding(this.getPaddingLeft(), this.getPaddingTop()+distance,
                                        this.getPaddingRight(), this.getPaddingBottom());
                            } else if(nowPosition-startPosition<=-20) {
                                this.setPadding(this.getPaddingLeft(), initialPaddingTop,
                                        this.getPaddingRight(), initialPaddingBottom);
                            }
                        }else if(!this.canScrollVertically(1)){
                            if(startPosition - nowPosition>= dragThreshold) {
                                int distance = (int) (startPosition - nowPosition) / dragDivisor;
                                this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
                                        this.getPaddingRight(), this.getPaddingBottom() + distance);
                            } else if(startPosition - nowPosition<=-20) {
                                this.setPadding(this.getPaddingLeft(), initialPaddingTop,
                                        this.getPaddingRight(), initialPaddingBottom);
                            }
                        }else{
                            this.setPadding(this.getPaddingLeft(), initialPaddingTop,
                                    this.getPaddingRight(), initialPaddingBottom);
                        }
                    } else if (orientation == 1) {
                        // Same rules on the X axis: the start edge stretches left padding and the
                        // end edge stretches right padding.
                        nowPosition = e.getX();
                        if(!this.canScrollHorizontally(-1)) {
                            if(nowPosition-startPosition>= dragThreshold) {
                                int distance = (int) (nowPosition-startPosition) / dragDivisor;
                                this.setPadding(this.getPaddingLeft()+distance, this.getPaddingTop(),
                                        this.getPaddingRight(), this.getPaddingBottom());
                            } else if(nowPosition-startPosition<=-dragThreshold) {
                                this.setPadding(initialPaddingLeft, this.getPaddingTop(),
                                        initialPaddingRight, this.getPaddingBottom());
                            }
                        }else if(!this.canScrollHorizontally(1)){
                            if(startPosition - nowPosition>= dragThreshold) {
                                int distance = (int) (startPosition - nowPosition) / dragDivisor;
                                this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
                                        this.getPaddingRight() + distance, this.getPaddingBottom());
                            } else if(startPosition - nowPosition<=-dragThreshold) {
                                this.setPadding(initialPaddingLeft, this.getPaddingTop(),
                                        initialPaddingRight, this.getPaddingBottom());
                            }
                        }else{
                            this.setPadding(initialPaddingLeft, this.getPaddingTop(),
                                    initialPaddingRight, this.getPaddingBottom());
                        }
                    }
                    // Updated on every move, so a slow drag whose steps stay under 20 never
                    // stretches, however far it goes.
                    startPosition = nowPosition;
                    // Later moves still reach RecyclerView, so normal scrolling goes on alongside
                    // the padding change.
                    return super.onTouchEvent(e);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel restores only the active axis's padding and rearms isFirstMove for
                // the next gesture.
                if (orientation == 0) {
                    this.setPadding(this.getPaddingLeft(), initialPaddingTop,
                            this.getPaddingRight(), initialPaddingBottom);
                } else if (orientation == 1) {
                    this.setPadding(initialPaddingLeft, this.getPaddingTop(),
                            initialPaddingRight, this.getPaddingBottom());
                }
                isFirstMove = true;
                break;
            default:
                break;
        }
        // Down, up, cancel and other actions all fall through to RecyclerView's own handling.
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Starts from RecyclerView's own decision and overrides it on up and on sideways moves.
        boolean value = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Up is never intercepted, whatever super returned.
                value = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = Math.abs(e.getX() - downX);
                float y = Math.abs(e.getY() - downY);
                int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                // Example: down at (100,100) and a move to (140,110) give x = 40 and y = 10. If
                // the slop is under 40, x >= y holds, and this view takes the gesture in either
                // orientation.
                if(x > touchSlop) {
                    if ((x > 0 || y > 0) && x >= y) {
                        requestDisallowInterceptTouchEvent(true);
                        value = true;
                    }
                }
                break;
            default:
                break;
        }
        return value;
    }

}
