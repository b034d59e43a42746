/*
 * A checkable list row with a white background and a normal text colour. Its text is recoloured
 * whenever its checked state changes.
 */
package com.pririren.component.main.utils.filterview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Row of a filter list; its text turns blue while checked.
 */
public class FilterCheckedTextView extends CheckedTextView {

    private static final int COLOR_CHECKED = 0xFF2B8AF7;
    private static final int COLOR_NORMAL = 0xFF333333;

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(COLOR_NORMAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * A ListView with a choice mode calls setChecked on Checkable rows, so the colour follows the
     * list's check without the adapter tracking it.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }
}
