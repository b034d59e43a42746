/*
 * Forwards each LE scan result from the adapter to the manager's BleService, passing the device,
 * its signal strength and the raw scan record.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class ScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
    private BleManager manager;

    ScanCallbackImpl(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.manager.service.bleDeviceFound(device, rssi, scanRecord, 0);
    }
}
