package com.dorsario.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Checks on Bluetooth devices found while scanning.
 */
public final class TerminusDeviceUtils {

    private TerminusDeviceUtils() {
    }

    /**
     * Whether the device at this address speaks Bluetooth Low Energy.
     */
    public static boolean isBLEDevice(Context context, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        int type = adapter.getRemoteDevice(address).getType();
        return type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL;
    }

    /**
     * Whether the device is a BLE lock saved on this phone.
     */
    public static boolean isTerminusKey(Context context, BluetoothDevice device) {
        return isBLEDevice(context, device.getAddress())
                && TerminusKeyStorage.loadKey(context, device.getAddress()) != null;
    }
}
