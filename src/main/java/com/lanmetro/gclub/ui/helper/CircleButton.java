/*
 * Draws an image button over a filled circle with a translucent ring behind it; the ring grows
 * while the button is pressed and shrinks when it is released. init reads an optional color and
 * stroke width from XML attributes and builds the two paints. It also creates an ObjectAnimator
 * that drives the animationProgress property. onSizeChanged derives the center and radii from the
 * view size. onDraw paints the ring, then the fill, then the image on top.
 */
package com.lanmetro.gclub.ui.helper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanmetro.gclub.R;

public class CircleButton extends AppCompatImageView {
    // Resource id of the device's standard short animation time
    private static final int ANIMATION_DURATION =
            android.R.integer.config_shortAnimTime;
    private static final int DARKEN_AMOUNT = 10;
    private static final int STROKE_WIDTH_DP = 4;
    private static final int STROKE_ALPHA = 75;
    private int centerX;
    private int centerY;
    private int outerRadius;
    private int innerRadius;
    /**
     * Fill color in the normal state. pressedColor is this color with each RGB channel raised by
     * DARKEN_AMOUNT.
     */
    private int color = Color.BLACK;
    private int pressedColor;
    private int strokeWidth;
    private float animationProgressValue;
    private Paint fillPaint;
    private Paint strokePaint;
    private ObjectAnimator animator;

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // fillPaint is null until init runs.
        if (fillPaint != null) {
            fillPaint.setColor(pressed ? pressedColor : color);
        }

        if (pressed) {
            animateExpand();
        } else {
            animateCollapse();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: strokeWidth 8 px in a 100x80 view gives outerRadius 40 and innerRadius 28. The
        // ring radius then moves from 28 to 36 as progress goes from 0 to 8, and the fill radius
        // is 32.
        canvas.drawCircle(centerX, centerY, innerRadius + animationProgressValue, strokePaint);
        canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth, fillPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        outerRadius = Math.min(w, h) / 2;
        // innerRadius lies one and a half stroke widths inside the outer edge, so at zero progress
        // the ring is hidden behind the fill.
        innerRadius = outerRadius - strokeWidth - (strokeWidth / 2);
    }

    public float getAnimationProgress() {
        return animationProgressValue;
    }

    @Keep
    public void setAnimationProgress(float animationProgress) {
        this.animationProgressValue = animationProgress;
        invalidate();
    }

    /**
     * Must run after both paints exist, which is why init calls it only after creating them.
     * Stroke alpha 75 out of 255 makes the ring translucent.
     */
    public void setColor(int color) {
        this.color = color;
        this.pressedColor = brighten(color, DARKEN_AMOUNT);
        this.fillPaint.setColor(this.color);
        this.strokePaint.setColor(this.color);
        this.strokePaint.setAlpha(STROKE_ALPHA);
        invalidate();
    }

    private void animateCollapse() {
        // Always starts from the full stroke width rather than the current value, so a release
        // during an expand jumps to the full ring before it shrinks.
        animator.setFloatValues(strokeWidth, 0);
        animator.start();
    }

    private void animateExpand() {
        // Starts from the current value, so a press during a collapse continues from where the
        // ring is.
        animator.setFloatValues(animationProgressValue, strokeWidth);
        animator.start();
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setClickable(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Default stroke width is 4 dp converted to pixels. A dimension attribute at index 1
        // replaces it.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics());

        int attributeColor = Color.BLACK;
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
            attributeColor = attr.getColor(0, Color.BLACK);
            strokeWidth = (int) attr.getDimension(1, strokeWidth);
            attr.recycle();
        }

        setColor(attributeColor);

        strokePaint.setStrokeWidth(strokeWidth);

        int duration = getResources().getInteger(ANIMATION_DURATION);
        animator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
        animator.setDuration(duration);
    }

    /**
     * Adds amount to each of red, green and blue and clamps each to 255. For example, black
     * becomes (10,10,10) and (250,5,5) becomes (255,15,15).
     */
    private int brighten(int color, int amount) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        alpha = Math.min(255, alpha);
        red = Math.min(255, red + amount);
        blue = Math.min(255, blue + amount);
        green = Math.min(255, green + amount);
        return Color.argb(alpha, red, green, blue);
    }
}
