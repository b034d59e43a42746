/*
 * Gives a text view a solid background in the primary color. Each constructor lets the base class
 * apply XML attributes first and then calls the helper, so this color replaces any background set
 * in the layout.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmetro.gclub.config.Colors;

public class ColoredBgTextView extends AppCompatTextView {

    public ColoredBgTextView(Context context) {
        super(context);
        applyBackgroundColor();
    }

    public ColoredBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundColor();
    }

    public ColoredBgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackgroundColor();
    }

    private void applyBackgroundColor() {
        setBackgroundColor(Colors.PRIMARY);
    }
}
