// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven here): only the members this app calls.
// No push service runs: calls record their state and are logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "Getui";
    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        Log.i(TAG, "initialize (stand-in, no push service)");
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        Log.i(TAG, "bindAlias " + alias);
        return true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
