/*
 * A tab layout whose tab labels use dark gray when unselected and the primary color when selected.
 * setTabTextColors takes the normal color first and the selected color second. It runs after the
 * XML attributes, so it overrides any tab text color set there.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.config.Colors;

public class ColoredTabLayout extends TabLayout {

    public ColoredTabLayout(Context context) {
        super(context);
        applyTabTextColors();
    }

    public ColoredTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTabTextColors();
    }

    public ColoredTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTabTextColors();
    }

    private void applyTabTextColors() {
        setTabTextColors(Colors.DARK_GRAY, Colors.PRIMARY);
    }
}
