package com.lanmetro.gclub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Screen navigation.
 */
public class AppUtil {

    /**
     * Opens the given screen; a non-activity context starts it in a new task.
     */
    public static void startActivity(Context context, Class<?> target) {
        if (context == null || target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<?> target) {
        startActivity(context, target);
    }
}
