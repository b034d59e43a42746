/*
 * Declares the per-address GATT calls that BleService relies on: connect, disconnect, service
 * discovery and lookup, reads, writes and notification setup, each either done at once or wrapped
 * as a request for the service's queue. Every operation is keyed by the device address string, so
 * one manager can serve several devices. The default methods only forward each name of a pair to
 * its partner, so a call under either name reaches whichever one the manager implements.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.UUID;

/**
 * GATT operations of a manager: direct calls, and queue* calls that add a BleRequest to the
 * service's queue. As in BleAdapterControl, paired names are one operation and a manager
 * overrides one of them.
 */
interface BleGattOperations extends BleAdapterControl {

    /**
     * Returns whether the connection attempt started; BleService arms its connect timeout only on
     * true and treats false as an immediate failure of the CONNECT_GATT request.
     */
    boolean connect(String address);

    void disconnect(String address);

    /**
     * BleService ends the DISCOVER_SERVICE request either when this returns false or when
     * bleServiceDiscovered is called for the address.
     */
    boolean discoverServices(String address);

    ArrayList getServices(String address);

    /**
     * RfBleKey.start queues the connect through this to begin each command and does not check the
     * returned boolean.
     */
    boolean queueConnect(String address);

    boolean queueStopNotification(String address, BluetoothGattCharacteristic characteristic);

    /**
     * RfBleKey looks up the reader's service under this name after discovery; a null result ends
     * the command as a device error there.
     */
    default BluetoothGattService getGattService(String address, UUID serviceUuid) {
        return getService(address, serviceUuid);
    }

    default BluetoothGattService getService(String address, UUID serviceUuid) {
        return getGattService(address, serviceUuid);
    }

    default boolean queueReadCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        return queueRead(address, characteristic);
    }

    default boolean queueRead(String address, BluetoothGattCharacteristic characteristic) {
        return queueReadCharacteristic(address, characteristic);
    }

    /**
     * value is hex text; when the request runs as WRITE_CHARACTERISTIC, BleService converts it
     * with BleGattManager.parseHex and sets it on the characteristic only at that moment.
     */
    default boolean queueWriteCharacteristic(String address, BluetoothGattCharacteristic characteristic, String value) {
        return queueWrite(address, characteristic, value);
    }

    default boolean queueWrite(String address, BluetoothGattCharacteristic characteristic, String value) {
        return queueWriteCharacteristic(address, characteristic, value);
    }

    /**
     * RfBleKey calls this once the reader's service is found; the command frame is queued only
     * after BleService hears back through bleCharacteristicNotification.
     */
    default boolean queueEnableNotification(String address, BluetoothGattCharacteristic characteristic) {
        return queueNotification(address, characteristic);
    }

    default boolean queueNotification(String address, BluetoothGattCharacteristic characteristic) {
        return queueEnableNotification(address, characteristic);
    }

    default boolean queueIndicate(String address, BluetoothGattCharacteristic characteristic) {
        return queueIndication(address, characteristic);
    }

    default boolean queueIndication(String address, BluetoothGattCharacteristic characteristic) {
        return queueIndicate(address, characteristic);
    }

    /**
     * processNextRequest calls this name when a queued READ_CHARACTERISTIC request reaches the
     * front; false ends that request as failed at once.
     */
    default boolean readCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        return readCharacteristicDirect(address, characteristic);
    }

    default boolean readCharacteristicDirect(String address, BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(address, characteristic);
    }

    /**
     * processNextRequest calls this name for a WRITE_CHARACTERISTIC request after setting the
     * characteristic's value; false ends the request as failed.
     */
    default boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        return writeCharacteristicDirect(address, characteristic);
    }

    default boolean writeCharacteristicDirect(String address, BluetoothGattCharacteristic characteristic) {
        return writeCharacteristic(address, characteristic);
    }

    /**
     * Applies the current notification/indication request to the characteristic's CCC descriptor.
     */
    default boolean setCharacteristicNotification(String address, BluetoothGattCharacteristic characteristic) {
        // processNextRequest sends notification, indication and stop-notification requests all
        // here; the characteristic alone does not say which is wanted, and BleService exposes the
        // running request through getCurrentRequest.
        return applyNotificationSetting(address, characteristic);
    }

    default boolean applyNotificationSetting(String address, BluetoothGattCharacteristic characteristic) {
        return setCharacteristicNotification(address, characteristic);
    }
}
