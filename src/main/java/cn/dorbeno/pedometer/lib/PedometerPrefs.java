/*
 * Stores a step count and a date string in a private SharedPreferences file through static
 * helpers, each opening the preferences from the given context. Writes use apply, so they return
 * before the data reaches disk; reads fall back to 0 steps and a null date when nothing was saved.
 */
package cn.dorbeno.pedometer.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Today's step count and its date, kept so the count survives a restart of the service.
 */
class PedometerPrefs {
    private static final String NAME = "pedometer";
    private static final String KEY_STEPS = "steps";
    private static final String KEY_DATE = "date";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static void saveSteps(Context context, int steps) {
        prefs(context).edit().putInt(KEY_STEPS, steps).apply();
    }

    static int getSavedSteps(Context context) {
        return prefs(context).getInt(KEY_STEPS, 0);
    }

    static void saveDate(Context context, String date) {
        prefs(context).edit().putString(KEY_DATE, date).apply();
    }

    static String getSavedDate(Context context) {
        return prefs(context).getString(KEY_DATE, null);
    }
}
