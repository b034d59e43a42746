package com.lanmetro.btsdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Vendor-specific reading of scan results.
 */
public interface IBleUtils {
    /**
     * Whether the device is a reader of this vendor, judged from its advertising data.
     */
    boolean isVenderDevice(BluetoothDevice device, byte[] scanRecord);

    /**
     * MAC of the device as 12 hex digits without separators.
     */
    String getDeviceMAC(BluetoothDevice device, byte[] scanRecord);
}
