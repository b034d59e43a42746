package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device discovery of the lock library: remembers when each lock was last reached, and stops
 * discovery before a lock is connected.
 */
public class BluetoothScanManager {

    private static BluetoothScanManager instance;
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();

    private BluetoothScanManager() {
    }

    public static synchronized BluetoothScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothScanManager();
        }
        return instance;
    }

    public void updateDeviceTimestamp(String address) {
        if (address != null) {
            lastSeen.put(address.toUpperCase(Locale.US), System.currentTimeMillis());
        }
    }

    /**
     * When the lock was last reached, 0 if never.
     */
    public long getDeviceTimestamp(String address) {
        Long time = address == null ? null : lastSeen.get(address.toUpperCase(Locale.US));
        return time == null ? 0 : time;
    }

    /**
     * Stops a running discovery, which would slow the connection down.
     */
    public void stopSacn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
