/*
 * Static helpers for screen metrics, unit conversion, storage location, platform API level and
 * main-thread posting. The public static fields are shared state: init fills density, the screen
 * metrics and the status bar height, and every later caller reads them. Call init before dp2px or
 * before reading any field, or the defaults (density 1, zero sizes) are used. updateScreenMetrics
 * can be called again to refresh the same displayMetrics and screenSize objects in place.
 */
package com.norrotia.imagepicker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public class SystemUtil {
    /**
     * Stays 1 until init runs, so an early dp2px returns plain dp rounded up.
     */
    public static float density = 1;
    /**
     * Filled in place by updateScreenMetrics and kept in portrait order, so y is never less than x
     * after an update.
     */
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Bound to the main looper when the class loads, so any runnable posted through it runs on the
     * UI thread, whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int statusBarHeight = 0;

    private SystemUtil() {
    }

    /**
     * Order matters: density comes first because dp2px reads it, then the screen sizes are filled,
     * then the status bar height, which uses system resources rather than the context.
     */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        updateScreenMetrics(context);
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * Environment reports the state string "mounted" when external storage is usable, compared
     * here without regard to case; any other state falls back to the application's private files
     * directory.
     */
    public static File getStorageDir(Context context) {
        return "mounted".equalsIgnoreCase(Environment.getExternalStorageState()) ?
                Environment.getExternalStorageDirectory() : context.getApplicationContext().getFilesDir();
    }

    /**
     * Rounds up, so a nonzero size never shrinks to zero pixels: with density 2.75, 1dp gives
     * ceil(2.75) = 3 and 0.1dp gives ceil(0.275) = 1; a negative dp such as -1 gives ceil(-2.75) =
     * -2.
     */
    public static int dp2px(float dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) Math.ceil(density * dp);
    }

    public static void updateScreenMetrics(Context context) {
        // A failure here is only logged; the fields keep their earlier values, and the swap below
        // still runs on them.
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Swaps to portrait order so height is the longer side whatever the current rotation: a
        // landscape 1920x1080 reading is stored as width 1080, height 1920. The null check covers
        // the field being reassigned, since it is public and not final.
        if (displayMetrics != null && displayMetrics.heightPixels < displayMetrics.widthPixels) {
            int tmp = displayMetrics.heightPixels;
            displayMetrics.heightPixels = displayMetrics.widthPixels;
            displayMetrics.widthPixels = tmp;
        }

        if (screenSize != null && screenSize.y < screenSize.x) {
            int tmp = screenSize.y;
            screenSize.y = screenSize.x;
            screenSize.x = tmp;
        }
    }

    public static String getSdkVersionName() {
        try {
            return Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback that turns the integer API level into its decimal text, or "0" if that also
        // fails.
        return getSdkVersionInt() + "";
    }

    public static int getSdkVersionInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long delay) {
        // A zero delay goes through post, so the runnable is queued behind work already waiting on
        // the main thread rather than run at once.
        if (delay == 0) {
            mainHandler.post(r);
        } else {
            mainHandler.postDelayed(r, delay);
        }
    }

    public static void removeCallbacks(Runnable r) {
        // A null runnable skips the handler call.
        if (r != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    public static int getStatusBarHeight() {
        // Looks up the platform dimension by its resource name; if the name is not found,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        return Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }
}
