package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image: a RoundedImageView clipped to an oval (a circle when the view is square).
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOval(true);
    }
}
