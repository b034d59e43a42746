/*
 * Draws the image through a clip. Each onDraw rebuilds a path from the padded content bounds, as
 * an oval or as a rounded rectangle with cornerRadius. It clips the canvas to that path, lets
 * ImageView draw, then restores the canvas. The setters only store a value and invalidate, so a
 * shape change appears on the next draw.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rounded rectangle, or to an oval when set so.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * The path and rectangle are reused on every draw instead of being allocated each frame.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private boolean oval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 6 dp in pixels, for example 18 px at density 3.
        cornerRadius = 6 * getResources().getDisplayMetrics().density;
        // CENTER_CROP fills the whole view with the image, so the clipped shape has no empty
        // bands.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCornerRadius(float radiusPx) {
        cornerRadius = radiusPx;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is excluded, so the clip follows the content area rather than the view edges.
        bounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to this image draw; the canvas returns to its saved
        // state afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
