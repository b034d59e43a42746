/*
 * A plain view that draws nothing but a solid primary-color background. The color is set at the
 * end of each constructor, so it replaces any background from XML.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanmetro.gclub.config.Colors;

public class ColoredView extends View {

    public ColoredView(Context context) {
        super(context);
        applyBackgroundColor();
    }

    public ColoredView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundColor();
    }

    public ColoredView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackgroundColor();
    }

    /**
     * A later setBackground call on this view replaces this color.
     */
    private void applyBackgroundColor() {
        setBackgroundColor(Colors.PRIMARY);
    }
}
