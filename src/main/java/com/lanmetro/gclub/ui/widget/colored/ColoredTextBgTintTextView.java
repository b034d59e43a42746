/*
 * A text view that draws its text in the primary color and tints its background with the same
 * color. The tint keeps the shape of the background drawable. With no background drawable, only
 * the text color is visible.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredTextBgTintTextView extends AppCompatTextView {

    public ColoredTextBgTintTextView(Context context) {
        super(context);
        applyTextAndBackgroundTint();
    }

    public ColoredTextBgTintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextAndBackgroundTint();
    }

    public ColoredTextBgTintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTextAndBackgroundTint();
    }

    private void applyTextAndBackgroundTint() {
        // ColorStateList.valueOf gives one color for every state, so the tint does not vary with
        // pressed or other states.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Colors.PRIMARY));
        setTextColor(Colors.PRIMARY);
    }
}
