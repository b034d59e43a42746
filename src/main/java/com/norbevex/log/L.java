package com.norbevex.log;

import com.pririren.component.main.utils.LogUtils;

/**
 * Short logger; hands everything to LogUtils.
 */
public final class L {

    private L() {
    }

    /**
     * Logs an error with a message.
     */
    public static void c(Throwable throwable, String message) {
        LogUtils.logException(throwable, "%s", message);
    }
}
