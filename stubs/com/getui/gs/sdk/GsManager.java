// Stand-in for the Getui GS statistics SDK (com.getui.gs.sdk, not served by Maven here): only the members
// this app calls. Events are logged, not sent.
package com.getui.gs.sdk;

import android.util.Log;

import java.util.Properties;

public class GsManager {

    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId, Properties properties) {
        Log.d("GsManager", "event " + eventId + " " + properties);
    }
}
