/*
 * Makes each Bluetooth reader listed in the server state discoverable and connectable by the app.
 * install turns Bluetooth on, binds the reader SDK's service, and gives each reader a device, a
 * connection hook and a scan result. When the app connects, accept builds the reader's GATT
 * service and wraps the app's callback. Each write is passed on to the app, then answered with
 * LockReader's frames as notifications on the main looper. The reader is looked up by address on
 * each write, so the answers follow the server's current state.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import cn.com.milevia.rfBleService.BleService;

/**
 * Puts the stand-in readers of the server state (bleReaders, see LockReader) in range of the
 * phone through Robolectric's Bluetooth shadows: each advertises the service 0000fde6 and its
 * name, accepts a GATT link with a notify and a write characteristic, and answers what is
 * written with LockReader's reply frames as notifications.
 */
public final class BleReaders {
    /**
     * The 16-bit ids fde6 to fde8 in the Bluetooth base UUID; CCC is the standard descriptor the
     * app writes to switch notifications on.
     */
    private static final UUID SERVICE = UUID.fromString("0000fde6-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fde7-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BleReaders() {
    }

    public static void install(StandInServer server) {
        // A phone with Bluetooth LE, switched on; the system starts the reader SDK's Bluetooth
        // service when the app binds it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Intent bind = new Intent(app, BleService.class);
        // The service is created here, and its binder is registered on the next line so that the
        // app's bindService gets it.
        IBinder binder = Robolectric.buildService(BleService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), binder);
        for (JsonElement e : server.state.list("bleReaders")) {
            // BluetoothAdapter.getRemoteDevice accepts only upper-case addresses, so a lower-case
            // seed address is raised here and the same form is used by accept.
            String mac = e.getAsJsonObject().get("mac").getAsString().toUpperCase(Locale.US);
            String name = e.getAsJsonObject().get("name").getAsString();
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            shadowOf(device).setName(name);
            shadowOf(device).setGattConnectionInterceptor(gatt -> accept(server, mac, gatt));
            // The raw advertising bytes are parsed the way a real scan would parse them, so the
            // app reads the service id and name from the ScanRecord.
            ScanRecord record = ScanRecord.parseFromBytes(advertisement(name));
            shadowOf(adapter.getBluetoothLeScanner())
                    .addScanResult(new ScanResult(device, record, -55, SystemClock.elapsedRealtimeNanos()));
        }
    }

    /** Flags, the complete list of 16-bit service UUIDs (fde6) and the complete local name. */
    private static byte[] advertisement(String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block is a length byte, then a type and its data: flags 0x06, then type 0x03 with
        // fde6 in little-endian order (E6 FD).
        out.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xE6, (byte) 0xFD}, 0, 7);
        // The length counts the 0x09 type byte plus the name, so "R1" gives 3, 0x09, 'R', '1'.
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        return out.toByteArray();
    }

    private static void accept(StandInServer server, String mac, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The app's callback is read before it is replaced, because the wrapper below forwards
        // every event to it.
        BluetoothGattCallback app = shadow.getGattCallback();
        // Replies are posted rather than called directly, so they arrive after
        // onCharacteristicWrite has returned and in the order LockReader gives them.
        Handler air = new Handler(Looper.getMainLooper());
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                // The reader is looked up again on each write; if it has left the state, the write
                // is still acknowledged but gets no reply.
                JsonObject reader = server.state.find("bleReaders", "mac", mac);
                if (reader == null) return;
                for (byte[] frame : LockReader.answer(reader, c.getValue())) {
                    // The one notify characteristic is reused for every frame: its value is set
                    // just before each onCharacteristicChanged call, and the posts run one after
                    // another.
                    air.post(() -> {
                        notify.setValue(frame);
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        // The connection is reported from the main looper, after the interceptor has returned, so
        // the app's connectGatt already has its gatt when onConnectionStateChange comes.
        air.post(() -> shadow.notifyConnection(mac));
    }
}
