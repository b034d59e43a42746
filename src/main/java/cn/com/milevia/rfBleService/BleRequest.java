/*
 * Holds one queued GATT operation in final fields: its type, the device address and, for
 * characteristic operations, the characteristic and, for writes, the value. The shorter
 * constructors fill the unused fields with null.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One queued GATT operation; BleService runs them one at a time. value is the hex text to write.
 */
class BleRequest {

    /**
     * processNextRequest switches on this; the three notification types share its default branch
     * and go to setCharacteristicNotification.
     */
    enum RequestType {
        CONNECT_GATT,
        DISCOVER_SERVICE,
        READ_CHARACTERISTIC,
        WRITE_CHARACTERISTIC,
        CHARACTERISTIC_NOTIFICATION,
        CHARACTERISTIC_INDICATION,
        CHARACTERISTIC_STOP_NOTIFICATION
    }

    final RequestType type;
    final String address;
    final BluetoothGattCharacteristic characteristic;
    final String value;

    BleRequest(RequestType type, String address) {
        this(type, address, null, null);
    }

    BleRequest(RequestType type, String address, BluetoothGattCharacteristic characteristic) {
        this(type, address, characteristic, null);
    }

    BleRequest(RequestType type, String address, BluetoothGattCharacteristic characteristic, String value) {
        this.type = type;
        this.address = address;
        this.characteristic = characteristic;
        this.value = value;
    }
}
