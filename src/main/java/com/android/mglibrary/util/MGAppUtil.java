package com.android.mglibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity navigation helper of the MG library.
 */
public final class MGAppUtil {

    private MGAppUtil() {
    }

    /**
     * Opens activityClass; from a non-activity context it starts in a new task.
     */
    public static void redirectActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
