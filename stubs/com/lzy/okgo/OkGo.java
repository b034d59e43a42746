// Stand-in for OkGo (com.lzy.okgo, not served by Maven here): only the members this app calls.
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;

/** Holds the application and the OkHttpClient the app configured; the app makes no OkGo requests. */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) {
            throw new IllegalArgumentException("okHttpClient == null");
        }
        this.okHttpClient = client;
        return this;
    }
}
