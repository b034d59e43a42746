// Stand-in for IndicatorSeekBar 1.x (com.warkiz.widget, not served by Maven here): only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A seek bar over [min, max] in whole steps, with the current value shown above the thumb. */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /**
         * This stub never calls onSectionChanged. The library calls it when the thumb moves to
         * another tick section.
         */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // The library's own attributes, read by name when the app's resources declare them.
            min = attrs.getAttributeFloatValue(NS, "isb_min", min);
            max = attrs.getAttributeFloatValue(NS, "isb_max", max);
            progress = attrs.getAttributeFloatValue(NS, "isb_progress", min);
        }
        // Colours and sizes are fixed in this stub. The library takes them from its own isb_
        // attributes.
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF7233);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFFFF7233);
        textPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public synchronized void setMin(float min) {
        this.min = Math.min(min, max);
        setProgress(progress);
    }

    public synchronized void setMax(float max) {
        this.max = Math.max(max, min);
        setProgress(progress);
    }

    public synchronized void setProgress(float value) {
        apply(value, false);
    }

    public synchronized int getProgress() {
        return Math.round(progress);
    }

    private void apply(float value, boolean fromUser) {
        float next = Math.round(Math.max(min, Math.min(max, value)));
        next = Math.max(min, Math.min(max, next));
        boolean changed = next != progress;
        progress = next;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 14 * density;
        float left = trackLeft();
        float right = trackRight();
        float ratio = max > min ? (progress - min) / (max - min) : 0;
        float x = left + (right - left) * ratio;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        canvas.drawCircle(x, y, 7 * density, progressPaint);
        canvas.drawText(String.valueOf(getProgress()), x, y - 14 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = trackRight();
        float ratio = right > left ? (event.getX() - left) / (right - left) : 0;
        float value = min + (max - min) * Math.max(0, Math.min(1, ratio));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, getProgress());
                }
                apply(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                apply(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                apply(value, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }
}
