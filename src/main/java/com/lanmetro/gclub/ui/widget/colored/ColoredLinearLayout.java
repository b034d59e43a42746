/*
 * A linear layout whose background is set to the primary color at the end of every constructor,
 * after the XML attributes are read. A background given in the layout is therefore replaced by
 * this solid color.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanmetro.gclub.config.Colors;

public class ColoredLinearLayout extends LinearLayout {

    public ColoredLinearLayout(Context context) {
        super(context);
        applyBackgroundColor();
    }

    public ColoredLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundColor();
    }

    public ColoredLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackgroundColor();
    }

    private void applyBackgroundColor() {
        setBackgroundColor(Colors.PRIMARY);
    }
}
