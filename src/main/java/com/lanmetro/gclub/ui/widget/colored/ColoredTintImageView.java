/*
 * An image view that recolors both its image and its background with the primary color.
 * setColorFilter with a plain color uses SRC_ATOP mode, so the image keeps its shape and
 * transparency while its pixels take the color. The background tint only shows when a background
 * drawable exists.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredTintImageView extends AppCompatImageView {

    public ColoredTintImageView(Context context) {
        super(context);
        applyImageTint();
    }

    public ColoredTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyImageTint();
    }

    public ColoredTintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyImageTint();
    }

    private void applyImageTint() {
        setColorFilter(Colors.PRIMARY);
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Colors.PRIMARY));
    }
}
