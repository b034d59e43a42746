/*
 * A checked text view whose text color comes from a color state list, so the text can change color
 * as the view's state changes. Because it is set after the base constructor, it overrides any text
 * color set in XML.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.lanmetro.gclub.config.Colors;

public class ColoredCheckedTextView extends AppCompatCheckedTextView {

    public ColoredCheckedTextView(Context context) {
        super(context);
        applyTextColor();
    }

    public ColoredCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextColor();
    }

    public ColoredCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTextColor();
    }

    private void applyTextColor() {
        setTextColor(Colors.CHECKED_TINT);
    }
}
