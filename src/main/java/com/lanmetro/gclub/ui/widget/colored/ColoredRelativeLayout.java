/*
 * Tints a relative layout's existing background with the primary color rather than replacing it.
 * The tint only shows if a background drawable is present, for example one set in XML. With no
 * background there is nothing to tint.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredRelativeLayout extends RelativeLayout {

    public ColoredRelativeLayout(Context context) {
        super(context);
        applyBackgroundTint();
    }

    public ColoredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundTint();
    }

    public ColoredRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackgroundTint();
    }

    private void applyBackgroundTint() {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Colors.PRIMARY));
    }
}
