/*
 * An image view that derives one side from the other using a height-to-width ratio read from a
 * layout attribute or set in code. When measuring, an exact width gives height = width × ratio;
 * otherwise an exact height gives width = height ÷ ratio, and any other case throws.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanmetro.gclub.R;

public class AspectRatioView extends AppCompatImageView
{
    /**
     * Height divided by width; 0 means unset, and measuring then throws.
     */
    private float ratio;


    public AspectRatioView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        this.ratio = a.getFloat(0, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        boolean widthIsFixed = modeWidth == MeasureSpec.EXACTLY;
        boolean heightIsFixed = modeHeight == MeasureSpec.EXACTLY;

        if(widthIsFixed && !heightIsFixed && this.ratio != 0.0f)
        {
            // Example: exact width 300 and ratio 0.5 give 300 × 0.5 + 0.5 = 150.5, truncated to
            // 150, so the added 0.5 rounds to the nearest pixel.
            specHeight = (int) (((float) specWidth) * this.ratio + 0.5F);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        }
        else
        {
            // Only an exact height with a non-exact width and a nonzero ratio gets past here; both
            // sides exact also throws.
            if(widthIsFixed || !heightIsFixed || this.ratio == 0.0f)
                throw new RuntimeException("无法设定宽高比");
            // Example: height 200 and ratio 0.5 give 200 / 0.5 + 0.5 = 400.5, so the width is 400.
            specWidth = (int) (((float) specHeight) / this.ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure pass, because nothing here requests a new layout.
     */
    public void setRatio(float ratio)
    {
        this.ratio = ratio;
    }
}
