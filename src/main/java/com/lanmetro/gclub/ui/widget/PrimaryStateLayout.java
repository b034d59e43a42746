package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velnoro.views.StateOptions;
import com.velnoro.views.StatefulLayout;

/**
 * The app's StatefulLayout: shows its content or a state page such as an empty list.
 */
public class PrimaryStateLayout extends StatefulLayout {

    public PrimaryStateLayout(Context context) {
        super(context);
    }

    public PrimaryStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showState(StateOptions options) {
        showCustom(options);
    }
}
