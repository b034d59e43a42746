/*
 * Runs one timed BLE scan filtered to the reader service UUID. It turns each result into a MAC
 * through the vendor's IBleUtils, and reports a reader only when that MAC matches a key that
 * LDSDKManager has cached for this mobile. Results are posted to the main looper, so onFound runs
 * on the same thread as the stop timer. The end of a scan is reported through stopSearchBle,
 * either after the timeout or at once when no scan can be started. stopScanBleDevice ends a scan
 * without that call, and each new scanBleDevice stops the previous scan and clears the reported
 * set.
 */
package com.lanmetro.btsdk.ctrl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.lanmetro.btsdk.callback.SearchBleCallback;
import com.lanmetro.btsdk.interfaces.IBleUtils;
import com.lanmetro.btsdk.interfaces.impl.tsl.TSLBleUtilsImpl;
import com.lanmetro.btsdk.model.DeviceInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Scans for readers (BLE service 0000fde6) and reports those the user holds a key for, matched by
 * MAC against the keys cached by LDSDKManager. Each reader is reported once per scan.
 */
public class BluetoothSearch {

    private static final String SCAN_SERVICE_UUID = "0000fde6-0000-1000-8000-00805f9b34fb";

    private final Activity activity;
    private final SearchBleCallback callback;
    private final String mobile;
    private final IBleUtils bleUtils;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the normalised MACs already passed to onSearchBle in the current scan; it is emptied
     * at the start of each scan.
     */
    private final Set<String> reported = new HashSet<>();
    private BluetoothLeScanner scanner;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            // Upper-casing puts the scanned MAC in the same form onFound builds from the key MACs.
            String mac = bleUtils.getDeviceMAC(result.getDevice(), record).toUpperCase(Locale.US);
            // Moves matching onto the main thread, where the stop task also runs.
            handler.post(() -> onFound(mac));
        }
    };

    /**
     * Kept as a single field so that removeCallbacks cancels exactly the timer that postDelayed
     * set.
     */
    private final Runnable stopTask = this::finishScan;

    public BluetoothSearch(Activity activity, SearchBleCallback callback, String mobile) {
        this.activity = activity;
        this.callback = callback;
        this.mobile = mobile;
        this.bleUtils = new TSLBleUtilsImpl(activity);
    }

    /**
     * Scans for timeMs, then calls stopSearchBle.
     */
    public void scanBleDevice(int timeMs) {
        // Ends any earlier scan and cancels its timer first. Otherwise an old timeout could cut
        // the new scan short. The earlier scan gets no stopSearchBle.
        stopScanBleDevice();
        reported.clear();
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            // Posted rather than called directly, so the caller receives the end of the scan after
            // scanBleDevice returns, as it would after a normal scan.
            handler.post(callback::stopSearchBle);
            return;
        }
        List<ScanFilter> filters = Collections.singletonList(
                new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(SCAN_SERVICE_UUID)).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(filters, settings, scanCallback);
        } catch (SecurityException e) {
            handler.post(callback::stopSearchBle);
            return;
        }
        scanning = true;
        // For example, scanBleDevice(5000) calls stopSearchBle through finishScan about five
        // seconds later, unless stopScanBleDevice cancels the timer first.
        handler.postDelayed(stopTask, timeMs);
    }

    /**
     * Stops a running scan without reporting its end.
     */
    public void stopScanBleDevice() {
        handler.removeCallbacks(stopTask);
        if (scanning && scanner != null) {
            try {
                // Any runtime failure of stopScan is ignored, so scanning is still reset to false
                // below.
                scanner.stopScan(scanCallback);
            } catch (RuntimeException ignored) {
            }
        }
        scanning = false;
    }

    private void finishScan() {
        stopScanBleDevice();
        callback.stopSearchBle();
    }

    private void onFound(String mac) {
        // Results posted just before a stop can still arrive afterwards; the scanning check drops
        // them.
        if (!scanning || reported.contains(mac)) {
            return;
        }
        // Keys may still be loading: a reader is marked reported only once a key matched, so its
        // next advertisement is checked again.
        List<DeviceInfo> keys = LDSDKManager.cachedKeys(activity, mobile);
        if (keys == null) {
            return;
        }
        for (DeviceInfo key : keys) {
            // Key MACs may contain colons, as in AA:BB:CC:DD:EE:FF. Stripping the colons and
            // upper-casing gives AABBCCDDEEFF, the form of the scanned MAC.
            if (key.getMac() != null && mac.equals(key.getMac().replace(":", "").toUpperCase(Locale.US))) {
                reported.add(mac);
                // The stored key is reported, not the scan result, so the caller receives the data
                // needed to operate the reader.
                callback.onSearchBle(key);
                return;
            }
        }
    }
}
