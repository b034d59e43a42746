/*
 * Bound service that owns a single GATT connection, kept in a static field so other code can reach
 * it through getBtGatt. Callers call initialize and then connect, and follow progress through the
 * broadcast intents that the GATT callback sends for each event. The blocking writes set
 * writePending, issue the GATT write, then wait on writeLock until onCharacteristicWrite,
 * onDescriptorWrite or a disconnect calls writeDone, or until one second passes.
 * writeCharacteristicNonBlock returns as soon as the write is queued. Unbinding closes the
 * connection.
 */
package com.dorsario.lock.library.firmware;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * GATT link used by the firmware upgrade (FwUpgradeHelper). Events are broadcast as
 * "com.example.ti.ble.common.ACTION_*" intents with EXTRA_STATUS, EXTRA_UUID and EXTRA_DATA.
 * Blocking writes wait for the write confirmation; one GATT operation runs at a time.
 */
public class BluetoothLeService extends Service {

    private static final String PREFIX = "com.example.ti.ble.common.";
    public static final String ACTION_GATT_CONNECTED = PREFIX + "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = PREFIX + "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_NOTIFY = PREFIX + "ACTION_DATA_NOTIFY";
    public static final String ACTION_DATA_WRITE = PREFIX + "ACTION_DATA_WRITE";
    public static final String ACTION_DATA_READ = PREFIX + "ACTION_DATA_READ";
    public static final String EXTRA_STATUS = PREFIX + "EXTRA_STATUS";
    public static final String EXTRA_UUID = PREFIX + "EXTRA_UUID";
    public static final String EXTRA_DATA = PREFIX + "EXTRA_DATA";
    /**
     * Standard Client Characteristic Configuration descriptor; the remote device only sends
     * notifications after this descriptor is written.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Upper bound on waiting for a write callback; after it the write counts as failed.
     */
    private static final long WRITE_TIMEOUT_MS = 1000;

    /**
     * Static, so the connection outlives the service object; connect and close are the only places
     * that replace it.
     */
    private static BluetoothGatt btGatt;

    private final IBinder binder = new LocalBinder();
    /**
     * Guards writePending and lastWriteStatus, which are shared by the caller's thread and the
     * GATT callback thread.
     */
    private final Object writeLock = new Object();
    private BluetoothAdapter adapter;
    /**
     * True from beginWrite until writeDone runs, the wait times out, or the write could not be
     * issued.
     */
    private boolean writePending;
    /**
     * Status from the last write callback; awaitWrite returns it when the wait ends normally.
     */
    private int lastWriteStatus;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    public static BluetoothGatt getBtGatt() {
        return btGatt;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Null when the device has no Bluetooth manager or adapter; connect then returns false.
        adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null;
    }

    public boolean connect(String address) {
        // checkBluetoothAddress accepts only upper-case colon form such as "AA:BB:CC:DD:EE:FF", so
        // a lower-case address is refused here.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        // Closes any earlier connection first, so only one GATT client is open at a time.
        close();
        // autoConnect is false, so this is a direct attempt. True only means the attempt started;
        // ACTION_GATT_CONNECTED reports the actual link.
        btGatt = adapter.getRemoteDevice(address).connectGatt(this, false, callback);
        return btGatt != null;
    }

    public void close() {
        if (btGatt != null) {
            btGatt.close();
            btGatt = null;
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return btGatt == null ? Collections.<BluetoothGattService>emptyList() : btGatt.getServices();
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        if (btGatt == null || !btGatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        // Enabling notification locally is not enough; the descriptor must also be written, and a
        // characteristic without one fails.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // beginWrite runs before writeDescriptor, so a callback that arrives very quickly still
        // finds the write marked pending. If writeDescriptor returns false, awaitWrite clears the
        // flag and fails.
        return awaitWrite(beginWrite() && btGatt.writeDescriptor(descriptor)) == BluetoothGatt.GATT_SUCCESS;
    }

    /**
     * Writes the characteristic's current value and waits for the confirmation.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return btGatt != null && awaitWrite(beginWrite() && btGatt.writeCharacteristic(characteristic)) == BluetoothGatt.GATT_SUCCESS;
    }

    /**
     * Writes one byte and waits; returns the GATT status (0 on success).
     */
    public int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte value) {
        if (btGatt == null) {
            return BluetoothGatt.GATT_FAILURE;
        }
        characteristic.setValue(new byte[]{value});
        // Returns 0 (GATT_SUCCESS) once confirmed, and GATT_FAILURE (257) on timeout, interrupt or
        // when the write cannot be issued.
        return awaitWrite(beginWrite() && btGatt.writeCharacteristic(characteristic));
    }

    public boolean writeCharacteristicNonBlock(BluetoothGattCharacteristic characteristic) {
        // Leaves writePending alone; its result arrives only as an ACTION_DATA_WRITE broadcast,
        // and its callback also sets lastWriteStatus.
        return btGatt != null && btGatt.writeCharacteristic(characteristic);
    }

    private int awaitWrite(boolean started) {
        if (!started) {
            synchronized (writeLock) {
                writePending = false;
            }
            return BluetoothGatt.GATT_FAILURE;
        }
        synchronized (writeLock) {
            // The deadline is fixed once, so a spurious wakeup only waits out the time that is
            // left.
            long end = System.currentTimeMillis() + WRITE_TIMEOUT_MS;
            while (writePending) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    // Clearing the flag on timeout means a late callback just records its status.
                    writePending = false;
                    return BluetoothGatt.GATT_FAILURE;
                }
                try {
                    writeLock.wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller before reporting failure.
                    Thread.currentThread().interrupt();
                    return BluetoothGatt.GATT_FAILURE;
                }
            }
            return lastWriteStatus;
        }
    }

    /**
     * Always true, so it can sit first in an && chain and set the flag before the GATT call is
     * made.
     */
    private boolean beginWrite() {
        synchronized (writeLock) {
            writePending = true;
        }
        return true;
    }

    private void writeDone(int status) {
        synchronized (writeLock) {
            lastWriteStatus = status;
            writePending = false;
            // Wakes the thread blocked in awaitWrite.
            writeLock.notifyAll();
        }
    }

    private void broadcast(String action, int status, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_STATUS, status);
        if (characteristic != null) {
            intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED, status, null);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect ends any pending blocking write with failure instead of letting it
                // wait out the timeout.
                writeDone(BluetoothGatt.GATT_FAILURE);
                broadcast(ACTION_GATT_DISCONNECTED, status, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, status, null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcast(ACTION_DATA_NOTIFY, BluetoothGatt.GATT_SUCCESS, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            broadcast(ACTION_DATA_READ, status, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Releases the blocked writer before the broadcast is sent.
            writeDone(status);
            broadcast(ACTION_DATA_WRITE, status, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes only release the waiter; no broadcast is sent for them.
            writeDone(status);
        }
    };
}
