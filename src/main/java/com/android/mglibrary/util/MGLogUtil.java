package com.android.mglibrary.util;

import android.util.Log;

import com.pririren.component.main.utils.LogUtils;

/**
 * Log helper of the MG library; hands everything to LogUtils, so it logs only after
 * LogUtils.init turned logging on.
 */
public final class MGLogUtil {

    private MGLogUtil() {
    }

    public static void i(String message) {
        LogUtils.logInfo(message);
    }

    public static void i(String tag, String message) {
        LogUtils.logInfoTag(tag, message);
    }

    public static void d(String tag, String message) {
        LogUtils.logDebugTag(tag, message);
    }

    public static void e(String message) {
        LogUtils.logWithLevel(Log.ERROR, null, message, null);
    }

    public static void logException(Throwable throwable) {
        LogUtils.logException(throwable, "%s", String.valueOf(throwable.getMessage()));
    }
}
