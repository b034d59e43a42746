package com.lanmetro.gclub.util;

import android.app.Activity;

/**
 * Web page helpers.
 */
public class WebUtil {

    private static final String PAGE_HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:8px;word-wrap:break-word;}"
            + "img,video{max-width:100%!important;height:auto!important;}</style></head><body>";
    private static final String PAGE_TAIL = "</body></html>";

    /**
     * The screen density (e.g. 3.0), sent to pages in the user agent.
     */
    public static float getScale(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width (images scaled down); null
     * becomes an empty page.
     */
    public static String wrapHtml(String body) {
        return PAGE_HEAD + (body == null ? "" : body) + PAGE_TAIL;
    }

    public static String formatHtml(String body) {
        return wrapHtml(body);
    }

    public static String wrapData(String body) {
        return wrapHtml(body);
    }
}
