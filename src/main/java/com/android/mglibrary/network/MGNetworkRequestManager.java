package com.android.mglibrary.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app and the session cookie the server last set.
 */
public final class MGNetworkRequestManager {

    private static RequestQueue queue;
    private static volatile String cookie;

    private MGNetworkRequestManager() {
    }

    /**
     * Creates the queue; called once from the Application.
     */
    public static synchronized void init(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
    }

    static synchronized void add(Request<?> request) {
        if (queue == null) {
            throw new IllegalStateException("MGNetworkRequestManager.init was not called");
        }
        queue.add(request);
    }

    /**
     * Cancels every queued request started with this tag (a screen's simple class name).
     */
    public static synchronized void cancelAll(String tag) {
        if (queue != null && tag != null) {
            queue.cancelAll(tag);
        }
    }

    static String getCookie() {
        return cookie;
    }

    static void setCookie(String value) {
        cookie = value;
    }
}
