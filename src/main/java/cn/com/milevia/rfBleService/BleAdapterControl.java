package cn.com.milevia.rfBleService;

/**
 * Bluetooth adapter and scanning control. The two managers (BleManager for the old LE API,
 * BleGattManager for the API 21 scanner) name some operations differently; each pair below is
 * one operation, and a manager overrides one name of the pair.
 */
interface BleAdapterControl {

    boolean enableAdapter();

    boolean disableAdapter();

    boolean isAdapterOn();

    default boolean isBluetoothEnabledByApp() {
        return isEnabledByApp();
    }

    default boolean isEnabledByApp() {
        return isBluetoothEnabledByApp();
    }

    default boolean isDeviceAvailable(String address) {
        return canConnect(address);
    }

    default boolean canConnect(String address) {
        return isDeviceAvailable(address);
    }

    default void scanDevices() {
        startScan();
    }

    default void startScan() {
        scanDevices();
    }

    default void stopScanning() {
        stopScan();
    }

    default void stopScan() {
        stopScanning();
    }
}
