/*
 * A self-animating view. Each onDraw draws three concentric rings, then a circle filled with a
 * sweep gradient that is rotated by an angle derived from elapsed time. It then posts another
 * invalidate, so drawing repeats every frame while the view is visible. The colour feeds both
 * paints through updateShader. That method must also run on a size change, because the gradient's
 * centre is fixed in pixels. A visibility change resets the start time, so the sweep restarts at
 * 0°.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar-style scan: a fading sector sweeps round the centre while the view is shown.
 */
public class ScanEffectView extends View {

    /**
     * One full turn of the sweep takes 2000 ms.
     */
    private static final long TURN_MILLIS = 2000;

    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    /**
     * -1 means the animation has not started; the first visible draw sets the start time.
     */
    private long startTime = -1;

    public ScanEffectView(Context context) {
        this(context, null);
    }

    public ScanEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        // Keeping only the RGB bits gives a fully transparent form of the same colour, so the
        // sweep fades into nothing rather than into black.
        int transparent = color & 0x00FFFFFF;
        // The stops keep the gradient transparent from 0 to 0.75 of the turn, then ramp up to
        // partly opaque at 1, so the visible tail covers the last quarter.
        sweepPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{transparent, transparent, (color & 0x00FFFFFF) | 0x99000000},
                new float[]{0f, 0.75f, 1f}));
        // The rings use the same colour with a lower alpha than the sweep's head.
        ringPaint.setColor((color & 0x00FFFFFF) | 0x55000000);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        startTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning without posting an invalidate stops the frame loop while hidden or before
        // layout. The invalidate in onVisibilityChanged starts it again.
        if (getVisibility() != VISIBLE || getWidth() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            // The rings sit at 1/3, 2/3 and the full radius, minus the stroke width so the outer
            // ring stays inside the view. Example: radius 150 px with a 3 px stroke gives 47, 97
            // and 147 px.
            canvas.drawCircle(cx, cy, radius * i / 3f - ringPaint.getStrokeWidth(), ringPaint);
        }
        // Example: 2500 ms elapsed gives 2500 % 2000 = 500, and 500 * 360 / 2000 = 90°.
        float degrees = ((now - startTime) % TURN_MILLIS) * 360f / TURN_MILLIS;
        int save = canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restoreToCount(save);
        // This schedules the next frame, which keeps the sweep turning.
        postInvalidateOnAnimation();
    }
}
