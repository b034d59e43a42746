/*
 * Returns the display metrics of a context's resources for layout code.
 */
package com.android.mglibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen facts for layout code.
 */
public final class MGViewUtil {

    private MGViewUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
