/*
 * Converts dp to pixels using the screen density, truncating: 10dp at density 1.5 gives 15px.
 */
package com.pririren.component.main.utils.filterview.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtil {

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
