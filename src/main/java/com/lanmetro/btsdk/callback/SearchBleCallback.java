package com.lanmetro.btsdk.callback;

import com.lanmetro.btsdk.model.DeviceInfo;

/**
 * Scan for readers the user has keys for: each reader found, then the end of the scan.
 */
public interface SearchBleCallback {
    void onSearchBle(DeviceInfo deviceInfo);

    void stopSearchBle();
}
