/*
 * A text view whose text is drawn in the primary color in every state. The helper runs after the
 * base constructor, so it replaces any text color from XML or a style.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmetro.gclub.config.Colors;

public class ColoredTextView extends AppCompatTextView {

    public ColoredTextView(Context context) {
        super(context);
        applyTextColor();
    }

    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextColor();
    }

    public ColoredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTextColor();
    }

    private void applyTextColor() {
        setTextColor(Colors.PRIMARY);
    }
}
