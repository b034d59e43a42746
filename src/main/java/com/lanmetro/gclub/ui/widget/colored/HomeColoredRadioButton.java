/*
 * A radio button that sets its text color from the checked-text color. On Lollipop and newer, it
 * also tints its background with a color state list.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanmetro.gclub.config.Colors;

public class HomeColoredRadioButton extends AppCompatRadioButton {
    public HomeColoredRadioButton(Context context) {
        super(context);
        applyRadioColors();
    }

    public HomeColoredRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRadioColors();
    }

    public HomeColoredRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRadioColors();
    }

    private void applyRadioColors() {
        setTextColor(Colors.CHECKED_TEXT);

        // View.setBackgroundTintList exists only from API 21. Older devices keep the untinted
        // background and get only the text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundTintList(Colors.CHECKED_TINT_WHITE);
        }
    }
}
