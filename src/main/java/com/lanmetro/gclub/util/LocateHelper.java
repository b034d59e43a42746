/*
 * Wraps a Baidu LocationClient for a single fix. startLocating discards any running client, then
 * builds a new one that asks for bd09ll coordinates, an address and GPS. Each callback goes to
 * onLocation, which unregisters the listener and stops and drops the client on the first fix that
 * passes isUsable, then reports it. The client field is the only shared state, and calling
 * startLocating again restarts the search.
 */
package com.lanmetro.gclub.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One-shot location fix (Baidu coordinates, with address): startLocating() starts the client,
 * the first usable fix goes to the listener and the client stops.
 */
public class LocateHelper {

    public interface OnReceiveLocationInfoListener {
        /**
         * @param latitudeLongitudeInfo "latitude,longitude", e.g. "32.04,118.78"
         */
        void onReceiveLocationInfo(BDLocation location, String latitudeLongitudeInfo, double latitude, double longitude);
    }

    private final Context context;
    private final OnReceiveLocationInfoListener listener;
    private LocationClient client;

    public LocateHelper(Context context, OnReceiveLocationInfoListener listener) {
        // The application context is kept, so the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void startLocating() {
        // Stops a client left from an earlier call before a new one replaces the field.
        stopLocating();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client = new LocationClient(context);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Passes the anonymous listener itself, so onLocation can unregister exactly this
                // one.
                onLocation(this, location);
            }
        });
        client.start();
    }

    private void onLocation(BDAbstractLocationListener source, BDLocation location) {
        if (location == null || !isUsable(location.getLatitude()) || !isUsable(location.getLongitude())) {
            return;
        }
        if (client != null) {
            // Unregistered before stopping, so no further callbacks reach this listener.
            client.unRegisterLocationListener(source);
        }
        stopLocating();
        if (listener != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Java's double-to-string is used, so 32.04 and 118.78 give "32.04,118.78", and a
            // whole value keeps its ".0".
            listener.onReceiveLocationInfo(location, latitude + "," + longitude, latitude, longitude);
        }
    }

    /**
     * A failed fix reports 0 or Double.MIN_VALUE.
     */
    private static boolean isUsable(double coordinate) {
        // NaN needs its own test because NaN != 0 is true. Only exactly 0 and Double.MIN_VALUE are
        // rejected, not values near them.
        return coordinate != 0 && coordinate != Double.MIN_VALUE && !Double.isNaN(coordinate);
    }

    private void stopLocating() {
        if (client != null) {
            client.stop();
            // Cleared so a second stop does nothing.
            client = null;
        }
    }
}
