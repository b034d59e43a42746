package com.lanmetro.gclub.util;

import android.app.Activity;
import android.content.Context;

import com.getui.gs.sdk.GsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Page-view statistics: records when a page or screen is shown and reports its duration as a
 * "page_view" event when it is left.
 */
public class UmengUtil {

    private static final Map<String, Long> START_TIMES = new HashMap<>();
    private static boolean initialized;

    public static void initConfig(Context context) {
        initialized = context != null;
    }

    /**
     * A fragment page became visible.
     */
    public static void onPageStart(String pageName) {
        start(pageName);
    }

    /**
     * A fragment page was left.
     */
    public static void onPageEnd(String pageName) {
        end(pageName);
    }

    /**
     * An activity was resumed.
     */
    public static void onResume(Activity activity) {
        start(activity.getClass().getSimpleName());
    }

    /**
     * An activity was paused.
     */
    public static void onPause(Activity activity) {
        end(activity.getClass().getSimpleName());
    }

    private static synchronized void start(String page) {
        if (page != null) {
            START_TIMES.put(page, System.currentTimeMillis());
        }
    }

    private static synchronized void end(String page) {
        Long start = page == null ? null : START_TIMES.remove(page);
        if (start == null || !initialized) {
            return;
        }
        try {
            Properties properties = new Properties();
            properties.put("page", page);
            properties.put("duration", String.valueOf(System.currentTimeMillis() - start));
            GsManager.getInstance().onEvent("page_view", properties);
        } catch (RuntimeException e) {
            // Statistics failures are ignored.
        }
    }
}
