/*
 * Scrollable picker whose position is offsetY, in pixels: item i sits in the middle row when
 * offsetY equals i * itemHeight. The GestureDetector moves offsetY on drags and starts
 * OverScroller flings, and computeScroll() copies scroller positions into offsetY. When a drag or
 * fling ends, settle() snaps to the nearest item, and updateSelection() then stores the index and
 * tells the listener. setSelection() sets the index and offset directly and does not notify.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The item in the middle row is the selected one; dragging or
 * flinging scrolls the wheel, which then settles on the nearest item. Positions are 0-based.
 */
public class WheelView extends View {

    /**
     * Told when the user settles the wheel on another item.
     */
    public interface OnWheelViewListener {
        void onSelectChanged(int index, String item);
    }

    /**
     * Height of the view in rows (see onMeasure), and the base for the fading distance in onDraw.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    /**
     * Kept between 0 and size - 1, and 0 when the list is empty.
     */
    private int selectedIndex;
    /**
     * Scroll position, clamped to 0..maxOffset() on every drag and scroller step; 0 puts item 0 in
     * the middle row.
     */
    private float offsetY;
    /**
     * 44dp in pixels, for example 132 at density 3.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * True from onFling until that fling's scroller finishes. While it is set, lifting the finger
     * does not settle; computeScroll settles instead.
     */
    private boolean flinging;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap so the finger takes over. Returning true from
                // onDown is what lets the detector report the scrolls and flings that follow.
                scroller.forceFinished(true);
                flinging = false;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises offsetY and brings
                // later items toward the middle.
                offsetY = clamp(offsetY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                // The velocity is negated because offsetY grows opposite to the finger's motion;
                // the scroller's y is bounded to 0..maxOffset().
                scroller.fling(0, (int) offsetY, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        scroller.forceFinished(true);
        // Keeps the old index if it is still valid and otherwise takes the last item: index 7 with
        // a new list of 3 becomes 2, and an empty list gives 0. The listener is not called.
        setSelection(Math.min(selectedIndex, Math.max(items.size() - 1, 0)));
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Moves the wheel to position without telling the listener.
     */
    public void setSelection(int position) {
        if (items.isEmpty()) {
            selectedIndex = 0;
        } else {
            selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        }
        // Jumps straight to the item, without animation.
        offsetY = selectedIndex * itemHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnSelectChangeListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int maxOffset() {
        // For example, 10 items at 132px give 1188; 0 or 1 items give 0.
        return Math.max(items.size() - 1, 0) * itemHeight;
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has already handled this event, so a fling that started on this ACTION_UP
        // has set flinging and is left to computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Scrolls to the nearest item; the selection changes once it is reached.
     */
    private void settle() {
        // Example: offsetY 300 with itemHeight 132 rounds to row 2, target 264, then scrolls -36
        // over 200ms. The comparison uses the truncated offset.
        int target = Math.round(offsetY / itemHeight) * itemHeight;
        if (target != (int) offsetY) {
            scroller.startScroll(0, (int) offsetY, 0, target - (int) offsetY, 200);
            postInvalidateOnAnimation();
        } else {
            offsetY = target;
            updateSelection();
        }
    }

    private void updateSelection() {
        // Because offsetY is clamped to 0..maxOffset(), the rounded index is always a valid
        // position.
        int index = items.isEmpty() ? 0 : Math.round(offsetY / itemHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelectChanged(selectedIndex, getSelectedItem());
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            settle();
        } else if (offsetY % itemHeight == 0) {
            int index = Math.round(offsetY / itemHeight);
            if (index != selectedIndex && !items.isEmpty()) {
                updateSelection();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 * 132 = 660 plus padding; resolveSize lets the parent's spec limit it.
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text is centred vertically on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Draws only the rows within half the view height of the middle, plus one spare row on
        // each side. Example: offsetY 264 and centerY 330 give first 0 and last min(size - 1, 5).
        // With an empty list, last is -1 and nothing is drawn.
        int first = Math.max(0, (int) ((offsetY - centerY) / itemHeight) - 1);
        int last = Math.min(items.size() - 1, (int) ((offsetY + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offsetY;
            // 0 in the middle row and 1 at 2.5 rows away or more; one row away with itemHeight 132
            // gives 132/330 = 0.4.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ROWS / 2f)));
            // The threshold 0.5/2.5 = 0.2 means within half a row of the middle. Alpha is 1 -
            // 0.6d, so d = 0.4 gives 0.76, about 193.
            textPaint.setColor(distance < 0.5f / (VISIBLE_ROWS / 2f) ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            canvas.drawText(items.get(i), centerX, y + baselineShift, textPaint);
        }
    }
}
