// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by Maven here): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The map state shown by a MapView: centre, zoom and its limits. */
public class BaiduMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    LatLng center;
    float zoom = 12f;
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private boolean compassEnabled = true;
    private boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCompassEnable(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /** As setMapStatus; the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        view.invalidate();
    }
}
