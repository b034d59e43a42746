/*
 * A frame layout filled with the primary color as a solid background. Each constructor calls the
 * helper after the base class has applied the XML attributes, so this color wins over any
 * android:background in the layout. A later setBackground call still replaces it.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmetro.gclub.config.Colors;

public class ColoredFrameLayout extends FrameLayout {
    public ColoredFrameLayout(@NonNull Context context) {
        super(context);
        applyBackgroundColor();
    }

    public ColoredFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundColor();
    }

    public ColoredFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackgroundColor();
    }

    private void applyBackgroundColor() {
        setBackgroundColor(Colors.PRIMARY);
    }
}
