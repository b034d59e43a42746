// Stand-in for the Baidu location SDK (com.baidu.location, not served by Maven here): only the members this app calls.
// No positioning service is used. start() delivers, on the main thread, one fix taken from a setting, in
// this order:
//   1. the system property "baidu.location",
//   2. the SharedPreferences file "baidu_location_stub", string key "location",
//   3. a default in Nanjing.
// The value is "latitude,longitude[,address]", e.g. "32.0415,118.7781,江苏省南京市鼓楼区中山路". A value
// that does not parse gives a fix with NaN coordinates.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY = "baidu.location";
    public static final String PREFS = "baidu_location_stub";
    public static final String PREFS_KEY = "location";
    private static final String DEFAULT = "32.0415,118.7781,江苏省南京市鼓楼区中山路";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readLocation() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS_KEY, null);
        }
        if (value == null || value.trim().isEmpty()) {
            value = DEFAULT;
        }
        BDLocation location = new BDLocation();
        String[] parts = value.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return location;
        }
        // The address is given when asked for, as the SDK does.
        if (parts.length > 2 && option.needAddress) {
            location.setAddrStr(parts[2].trim());
        }
        return location;
    }
}
