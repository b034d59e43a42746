/*
 * A button that gets a fallback primary background and a tint list. Both are applied after
 * construction has read the XML attributes.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredButton extends AppCompatButton {

    public ColoredButton(Context context) {
        super(context);
        applyButtonColors();
    }

    public ColoredButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyButtonColors();
    }

    public ColoredButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyButtonColors();
    }

    private void applyButtonColors() {
        // Fill the background only when neither the layout nor the style supplied one, so a custom
        // drawable is kept.
        if (getBackground() == null) {
            setBackgroundColor(Colors.PRIMARY);
        }
        
        // The tint is applied in both cases, and the state colors of the list tint whichever
        // background is present.
        ViewCompat.setBackgroundTintList(this, Colors.PRESSED_TINT);
    }
}
