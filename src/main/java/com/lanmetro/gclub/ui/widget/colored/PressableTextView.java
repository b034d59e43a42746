/*
 * A text view with a solid primary background that a color state list then tints. The drawn color
 * can therefore change with the view's state, such as when it is pressed.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class PressableTextView extends AppCompatTextView  {

    public PressableTextView(Context context) {
        super(context);
        applyPressableColors();
    }

    public PressableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyPressableColors();
    }

    public PressableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPressableColors();
    }

    private void applyPressableColors() {
        // The solid color gives the tint a drawable to act on. Without it, a text view may have no
        // background to tint.
        setBackgroundColor(Colors.PRIMARY);
        ViewCompat.setBackgroundTintList(this, Colors.PRESSED_TINT);
    }
}
