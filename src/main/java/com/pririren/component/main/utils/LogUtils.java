/*
 * Wraps the Logger library and android.util.Log behind one static on/off switch. init stores the
 * switch and registers a pretty-format adapter tagged with the given name. That adapter's
 * isLoggable reads the switch on every call, and each log method also checks it before forwarding.
 * Until init runs the switch is false, so the checked methods print nothing.
 */
package com.pririren.component.main.utils;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Log控制类
 */
public class LogUtils {
    /**
     * Written only by init; the adapter reads it at each log call rather than copying it.
     */
    private static boolean enabled;

    private LogUtils() {
    }


    public static void init(String tagName, boolean debugLevel) {
        enabled = debugLevel;

        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(tagName)
                .build();
        // Each call to init registers one more adapter beside any earlier ones.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enabled;
            }
        });

        // Logs the tag name itself once, as a debug line, when logging is enabled.
        logDebug(tagName);
    }

    public static void logDebug(String message) {
        if (enabled) {
            Logger.d(message);
        }
    }

    public static void logWithLevel(int level, String tag, String message, Throwable throwable) {
        if (enabled) {
            Logger.log(level,tag,message,throwable);
        }
    }

    public static void logDebugFormat(String format, Object... args) {
        if (enabled) {
            Logger.d(format, args);
        }
    }

    public static void logObject(Object object) {
        if (enabled) {
            Logger.d(object);
        }
    }

    public static void logInfoFormat(String format, Object... args) {
        if (enabled) {
            Logger.i(format, args);
        }
    }

    public static void logException(Throwable throwable, String format, Object... args){
        if (enabled) {
            Logger.e(throwable, format, args);
        }
    }

    public static void logWarnFormat(String format, Object... args) {
        if (enabled) {
            Logger.w(format, args);
        }
    }

    public static void logVerboseFormat(String format, Object... args) {
        if (enabled) {
            Logger.v(format, args);
        }
    }

    /**
     * Makes the same call as logWtfFormat; both log at the Logger's wtf level.
     */
    public static void logAssertFormat(String format, Object... args) {
        if (enabled) {
            Logger.wtf(format, args);
        }
    }

    public static void logWtfFormat(String format, Object... args) {
        if (enabled) {
            Logger.wtf(format, args);
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
            Logger.i(message);
        }
    }

    public static void logWarn(String message) {
        if (enabled) {
            Logger.w(message);
        }
    }

    /**
     * The tag methods skip Logger's formatting and tag and write straight to android.util.Log with
     * the caller's tag, but they still honour the switch.
     */
    public static void logDebugTag(String tag,String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void logInfoTag(String tag,String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void logVerboseTag(String tag,String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    /**
     * Does not check the switch itself; its output goes through Logger, where the adapter added by
     * init still filters by it. Strings are cut into 3072-character chunks, so a 7000-character
     * string prints as 3072, 3072 and 856 characters.
     */
    public static void logLong(String s){
        if (s == null || s.length() == 0){
            return;
        }

        int segmentSize = 3 * 1024;
        long length = (long) s.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Logger.i(s, new Object[0]);
        }else {
            while (s.length() > segmentSize) {
                String logContent = s.substring(0, segmentSize );
                s = s.substring(segmentSize);
                Logger.i(logContent, new Object[0]);
            }
            //打印剩余日志
            Logger.i(s, new Object[0]);
        }
    }

}
