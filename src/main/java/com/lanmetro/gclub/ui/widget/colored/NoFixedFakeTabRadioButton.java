/*
 * A radio button whose text color and background tint come from one color state list. Both resolve
 * together as the button's state, such as checked, changes.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class NoFixedFakeTabRadioButton extends AppCompatRadioButton {
    public NoFixedFakeTabRadioButton(Context context) {
        super(context);
        applyRadioTint();
    }

    public NoFixedFakeTabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRadioTint();
    }

    public NoFixedFakeTabRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRadioTint();
    }

    private void applyRadioTint() {
        setTextColor(Colors.CHECKED_TINT);
        // ViewCompat reaches AppCompat's tint support on older API levels as well, so no version
        // check is needed here.
        ViewCompat.setBackgroundTintList(this, Colors.CHECKED_TINT);
    }
}
