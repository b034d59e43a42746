/*
 * A text view whose text color and background tint both come from one color state list. Text and
 * background therefore resolve their colors from the same list as the view's drawable state
 * changes.
 */
package com.lanmetro.gclub.ui.widget.colored;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.config.Colors;

public class ColoredSelectedTintTextView extends AppCompatTextView {

    public ColoredSelectedTintTextView(Context context) {
        super(context);
        applySelectedColors();
    }

    public ColoredSelectedTintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySelectedColors();
    }

    public ColoredSelectedTintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySelectedColors();
    }

    private void applySelectedColors() {
        // Using one list for both keeps the text and background colors matched state by state.
        setTextColor(Colors.SELECTED_TINT);
        ViewCompat.setBackgroundTintList(this, Colors.SELECTED_TINT);
    }
}
