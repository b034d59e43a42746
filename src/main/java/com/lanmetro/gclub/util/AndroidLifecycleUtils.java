package com.lanmetro.gclub.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Guards image loads against screens that are already going away.
 */
public class AndroidLifecycleUtils {

    /**
     * False when the context's activity is finishing or destroyed (loading into it would fail).
     */
    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
