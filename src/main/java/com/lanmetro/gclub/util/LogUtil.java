/*
 * Sends app log lines to LogUtils, under the tag "gclub" or, through Logger objects, under an
 * owner's simple class name. The static methods handle one-off lines. A Logger keeps its own tag
 * and an optional start time, and after start() each debug or info line is prefixed with the
 * elapsed milliseconds. Formatting goes through safeFormat, so a bad pattern logs the raw text
 * instead of throwing.
 */
package com.lanmetro.gclub.util;

import android.util.Log;

import com.pririren.component.main.utils.LogUtils;

/**
 * App logging, written through the shared LogUtils (silent until LogUtils.init enables it).
 */
public class LogUtil {

    private static final String TAG = "gclub";

    private LogUtil() {
    }

    /**
     * Debug message; with args it is a String.format pattern.
     */
    public static void log(String message, Object... args) {
        // Without args the message is logged as it is, so a literal % is never read as a format
        // specifier; a null message logs "null".
        if (args == null || args.length == 0) {
            LogUtils.logDebugTag(TAG, String.valueOf(message));
        } else {
            LogUtils.logDebugTag(TAG, safeFormat(message, args));
        }
    }

    public static void logFormat(String format, Object... args) {
        log(format, args);
    }

    public static void d(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void info(String message) {
        LogUtils.logInfoTag(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        LogUtils.logWithLevel(Log.ERROR, TAG, String.valueOf(message), null);
    }

    public static void error(Throwable error) {
        // The throwable itself is passed as the last argument; a throwable with no message logs
        // the text "null".
        LogUtils.logWithLevel(Log.ERROR, TAG, error == null ? "null" : String.valueOf(error.getMessage()), error);
    }

    /**
     * A logger tagged with the caller's class name (or the default tag for null).
     */
    public static Logger with(Object caller) {
        Logger logger = new Logger();
        logger.attach(caller);
        return logger;
    }

    public static Logger from(Object caller) {
        return with(caller);
    }

    /**
     * Without an owner, the tag stays "gclub".
     */
    public static Logger newLogger() {
        return new Logger();
    }

    private static String safeFormat(String format, Object... args) {
        try {
            // String.format throws an IllegalFormatException, which is a RuntimeException, for
            // patterns such as "%d" given a String. The unformatted pattern is returned then.
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    /**
     * Logger bound to one owner; start() marks a start time that later lines report as elapsed.
     */
    public static class Logger {
        private String tag = TAG;
        /**
         * -1 means start() has not been called, so withElapsed adds no prefix.
         */
        private long startTime = -1;

        public Logger attach(Object owner) {
            if (owner != null) {
                // A Class gives its own simple name, so with(Foo.class) and with(aFoo) both tag
                // lines as "Foo". An anonymous class gives an empty name.
                tag = owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
            }
            return this;
        }

        public Logger start() {
            startTime = System.currentTimeMillis();
            LogUtils.logDebugTag(tag, "start");
            return this;
        }

        public void debug(String format, Object... args) {
            LogUtils.logDebugTag(tag, withElapsed(args == null || args.length == 0 ? format : safeFormat(format, args)));
        }

        public void info(String format, Object... args) {
            LogUtils.logInfoTag(tag, withElapsed(args == null || args.length == 0 ? format : safeFormat(format, args)));
        }

        public void error(Throwable error) {
            LogUtils.logWithLevel(Log.ERROR, tag, error == null ? "null" : String.valueOf(error.getMessage()), error);
        }

        private String withElapsed(String message) {
            if (startTime < 0) {
                return String.valueOf(message);
            }
            // For example, start() at 1000 ms and a line at 1250 ms give "[+250ms] message".
            return "[+" + (System.currentTimeMillis() - startTime) + "ms] " + message;
        }
    }
}
