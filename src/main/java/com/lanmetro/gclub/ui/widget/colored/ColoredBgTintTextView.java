/*
 * Tints whatever background a text view already has with the primary color, instead of replacing
 * it, so a drawable background keeps its shape. Each constructor applies the tint after the base
 * class reads the XML attributes.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredBgTintTextView extends AppCompatTextView {

    public ColoredBgTintTextView(Context context) {
        super(context);
        applyBackgroundTint();
    }

    public ColoredBgTintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundTint();
    }

    public ColoredBgTintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackgroundTint();
    }

    private void applyBackgroundTint() {
        // ColorStateList.valueOf builds a single-color list, so every state gets the same tint.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Colors.PRIMARY));
    }
}
