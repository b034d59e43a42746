/*
 * Runs BLE reader commands on a background HandlerThread: an RfBleKey call builds a frame, then
 * drives a chain of queued requests (connect, discover, enable notification, write) whose
 * completions come back through the ble* callbacks. requestQueue and currentRequest form a
 * one-at-a-time pipeline: processNextRequest starts the head only while no request is running, and
 * requestProcessed posts a RequestQueueTask to move on. currentKey ties callbacks to the running
 * command, filtered by device address, and results reach the caller's ResultCallback on the main
 * thread. Two delayed tasks bound the work: a per-connect timeout and an overall command timeout
 * that closes the link.
 */
package cn.com.milevia.rfBleService;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;

/**
 * Bound service that drives the BLE readers (doors, elevators, escalators, ground locks). GATT
 * operations are queued as BleRequests and run one at a time; the managers report back through
 * the ble* callbacks on a worker thread. RfBleKey runs one command on a reader: connect, discover the service
 * 0000fde6, enable notifications, write the command frame, and wait for the reply frame.
 */
public class BleService extends Service {

    private static final String TAG = "BleService";
    /**
     * Client Characteristic Configuration descriptor, written to switch notifications on or off.
     */
    static final UUID DESC_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The reader's GATT service; onServicesDiscovered picks its notify and write characteristics
     * from it.
     */
    static final UUID SERVICE_UUID = UUID.fromString("0000fde6-0000-1000-8000-00805f9b34fb");
    /**
     * Delay before BleServiceTask fires after a connect starts; any CONNECT_GATT completion
     * cancels it in requestProcessed.
     */
    private static final long CONNECT_TIMEOUT_MS = 10000;
    /**
     * Whole-command limit: start posts a DisconnectAndCloseTask this long after queueing the
     * connect, and finish cancels it.
     */
    private static final long COMMAND_TIMEOUT_MS = 15000;

    /**
     * Both addBleRequest and processNextRequest lock this list, so adding and dequeuing do not
     * interleave.
     */
    final LinkedList<BleRequest> requestQueue = new LinkedList<>();
    /**
     * processNextRequest starts nothing while this is set.
     */
    BleRequest currentRequest;
    boolean autoReconnect;
    /**
     * The key whose command is running; callbacks hand it data only when isRunningOn matches their
     * address.
     */
    RfBleKey currentKey;
    /**
     * Stays null when the manager constructor threw in onCreate; RfBleKey.start checks for that
     * before any GATT call.
     */
    BleGattOperations gattManager;

    /**
     * Results are posted here so ResultCallback always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread worker;
    /**
     * Worker-thread handler; timeouts, queue steps and link tasks are all posted here, so they run
     * one after another.
     */
    private Handler handler;
    private final IBinder binder = new LocalBinder();
    private BleServiceTask connectTimeout;
    private RfBleKey rfBleKey;
    /**
     * Turned false when a manager cannot be built or reports no BLE support or adapter; start then
     * returns RESULT_NO_BLE.
     */
    private boolean bleAvailable = true;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new HandlerThread("ble-requests");
        // The thread is started before its Looper is read, because the Looper exists only once the
        // thread runs.
        worker.start();
        handler = new Handler(worker.getLooper());
        rfBleKey = new RfBleKey();
        try {
            // From API 21 the scanner-based manager is used, below it the older LE manager; a
            // RuntimeException while building leaves gattManager null and BLE marked unavailable.
            gattManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new BleGattManager(this) : new BleManager(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "bluetooth unavailable", e);
            bleAvailable = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Pending timeouts and queue steps are dropped before the link is closed, so none of them
        // runs after the service stops.
        handler.removeCallbacksAndMessages(null);
        if (currentKey != null) {
            currentKey.disconnect();
        }
        // quitSafely lets messages already due finish before the looper stops, dropping ones still
        // delayed.
        worker.quitSafely();
        super.onDestroy();
    }

    public RfBleKey getRfBleKey() {
        return rfBleKey;
    }

    // ---- request queue ----

    void addBleRequest(BleRequest request) {
        synchronized (requestQueue) {
            requestQueue.add(request);
            // Kicks the queue right away; if a request is already running, processNextRequest
            // returns without doing anything.
            processNextRequest();
        }
    }

    BleRequest getCurrentRequest() {
        return currentRequest;
    }

    /**
     * Starts the next queued request when none is running.
     */
    void processNextRequest() {
        synchronized (requestQueue) {
            // The one-at-a-time rule: a new request waits in the list until the current one has
            // ended.
            if (currentRequest != null || requestQueue.isEmpty()) {
                return;
            }
            BleRequest request = requestQueue.removeFirst();
            currentRequest = request;
            boolean started;
            switch (request.type) {
                case CONNECT_GATT:
                    started = gattManager.connect(request.address);
                    // Only a started connect gets a timeout; a refused connect is ended below as
                    // failed right away.
                    if (started) {
                        connectTimeout = new BleServiceTask(this);
                        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
                    }
                    break;
                case DISCOVER_SERVICE:
                    started = gattManager.discoverServices(request.address);
                    break;
                case READ_CHARACTERISTIC:
                    started = gattManager.readCharacteristic(request.address, request.characteristic);
                    break;
                case WRITE_CHARACTERISTIC:
                    // The stored hex text becomes the characteristic's bytes only now, at dequeue
                    // time.
                    request.characteristic.setValue(BleGattManager.parseHex(request.value));
                    started = gattManager.writeCharacteristic(request.address, request.characteristic);
                    break;
                default:
                    started = gattManager.setCharacteristicNotification(request.address, request.characteristic);
                    break;
            }
            // A request that could not start ends as failed at once, which also aborts the key
            // command on that address and advances the queue.
            if (!started) {
                requestProcessed(request.address, request.type, false);
            }
        }
    }

    /**
     * Ends the current request and moves on; a failure also ends the running key command.
     */
    void requestProcessed(String address, BleRequest.RequestType type, boolean success) {
        // Any CONNECT_GATT completion, success or failure, disarms the connect timeout.
        if (type == BleRequest.RequestType.CONNECT_GATT && connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
        }
        if (!success) {
            Log.w(TAG, "request " + type + " failed for " + address);
            // Only the command on the failing address is closed; failures on other devices are
            // just logged.
            if (currentKey != null && currentKey.isRunningOn(address)) {
                handler.post(new DisconnectAndCloseTask(currentKey));
            }
        }
        // Posted rather than called, so the next request starts on the worker thread after the
        // current callback has returned.
        handler.post(new RequestQueueTask(this));
    }

    // ---- manager callbacks ----

    void bleNotSupported() {
        bleAvailable = false;
    }

    void bleNoBtAdapter() {
        bleAvailable = false;
    }

    void bleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord, int source) {
        Log.d(TAG, "found " + device.getAddress() + " rssi " + rssi);
    }

    void bleGattConnected(BluetoothDevice device) {
        // linkUp separates a drop during the command from a connect that never came up;
        // bleGattDisConnected and notifyState read it.
        if (currentKey != null && currentKey.isRunningOn(device.getAddress())) {
            currentKey.linkUp = true;
        }
        requestProcessed(device.getAddress(), BleRequest.RequestType.CONNECT_GATT, true);
    }

    void bleGattDisConnected(String address) {
        // Posted for every disconnect, whichever device it was.
        handler.post(new ClearAndRefreshTask(this));
        if (currentKey != null && currentKey.isRunningOn(address) && currentKey.callback != null) {
            if (currentKey.linkUp) {
                // The link dropped during the command: report "interrupted".
                currentKey.finish(null, RfBleKey.RESULT_INTERRUPTED);
            } else {
                // The link never came up, so the drop goes to ConnectRetryTask instead of ending
                // the command.
                handler.post(new ConnectRetryTask(currentKey));
            }
        }
    }

    void bleServiceDiscovered(String address) {
        // The discovery request ends first, so the notification request that onServicesDiscovered
        // queues can start after it.
        requestProcessed(address, BleRequest.RequestType.DISCOVER_SERVICE, true);
        if (currentKey != null && currentKey.isRunningOn(address)) {
            currentKey.onServicesDiscovered();
        }
    }

    void bleCharacteristicRead(String address, String uuid, int status, byte[] value) {
        requestProcessed(address, BleRequest.RequestType.READ_CHARACTERISTIC, true);
        // A read result goes down the same reply path as a notification.
        bleCharacteristicChanged(address, uuid, value);
    }

    void bleCharacteristicWrite(String address, String uuid, int status) {
        requestProcessed(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, true);
    }

    void bleCharacteristicChanged(String address, String uuid, byte[] value) {
        if (currentKey != null && currentKey.isRunningOn(address)) {
            currentKey.onData(value);
        }
    }

    void bleCharacteristicNotification(String address, String uuid, boolean enabled, int status) {
        // Once notifications are on, the key queues its command frame for writing.
        requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, true);
        if (currentKey != null && currentKey.isRunningOn(address)) {
            currentKey.onNotificationEnabled();
        }
    }

    void bleCharacteristicIndication(String address, String uuid, int status) {
        requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_INDICATION, true);
    }

    void bleCharacteristicStopNotication(String address, String uuid, int status) {
        requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, true);
    }

    /**
     * One reader command at a time. Frames are {0xA5, cmd, len, payload..., xor of all previous
     * bytes}; the reader answers {0xA5, cmd | 0x80, len, result, ..., xor}, result 0 meaning
     * success. Result codes: 0 ok, 1 wrong password, 2 link interrupted, 3 timeout, 4 device
     * error, 5 key disabled, 6 key cleared, 7 bad MAC, 8 no BLE; 10 and 11 are progress reports of
     * a moving ground lock.
     */
    public class RfBleKey {
        static final int RESULT_OK = 0;
        static final int RESULT_INTERRUPTED = 2;
        static final int RESULT_TIMEOUT = 3;
        static final int RESULT_DEVICE = 4;
        static final int RESULT_MAC = 7;
        static final int RESULT_NO_BLE = 8;
        static final int RESULT_MOVING_DOWN = 10;
        static final int RESULT_MOVING_UP = 11;

        private static final int CMD_DOOR = 0x01;
        private static final int CMD_ELEVATOR = 0x02;
        private static final int CMD_ESCALATOR = 0x03;
        private static final int HEADER = 0xA5;

        final BleService outer = BleService.this;
        String address;
        /**
         * Reset to 0 by start for each command.
         */
        int retryCount;
        final int maxRetryCount = 3;
        /**
         * True once this command's GATT link came up; decides between interrupted and timeout or
         * retry.
         */
        boolean linkUp;
        /**
         * Set while a command waits for its result; finish clears it so the result is reported
         * only once.
         */
        ResultCallback callback;
        /**
         * The full request frame built by start; onData also matches the reply against its command
         * byte.
         */
        private byte[] frame;
        private BluetoothGattCharacteristic writeCharacteristic;
        /**
         * Collects notification chunks until a whole reply frame is present.
         */
        private final java.io.ByteArrayOutputStream reply = new java.io.ByteArrayOutputStream();
        /**
         * The DisconnectAndCloseTask posted by start as the command timeout; finish removes it.
         */
        private Runnable commandTimeout;

        /**
         * Opens a door. keyType is the key kind of the reader, nHT how long it stays open.
         */
        public int openDoor(String mac, int keyType, String pwd, int nHT, ResultCallback resultCallback) {
            // A door payload carries keyType, nHT, zero data bytes, then the password.
            return start(mac, CMD_DOOR, payload(keyType, nHT, null, pwd), resultCallback);
        }

        /**
         * Calls an elevator (ctrlTK): elevId selects the car, sndudit the hex floor data.
         */
        public int ctrlTK(String mac, String sndudit, String pwd, int elevId, int nHT, ResultCallback resultCallback) {
            return start(mac, CMD_ELEVATOR, payload(elevId, nHT, sndudit, pwd), resultCallback);
        }

        /**
         * Starts an escalator (ctrlHT).
         */
        public int ctrlHT(String mac, String sndudit, String pwd, int elevId, int nHT, ResultCallback resultCallback) {
            return start(mac, CMD_ESCALATOR, payload(elevId, nHT, sndudit, pwd), resultCallback);
        }

        boolean isRunningOn(String mac) {
            return address != null && address.equalsIgnoreCase(mac);
        }

        /**
         * Layout: first byte, nHT byte, data length, data, then up to 16 password bytes, each int
         * kept to its low 8 bits. Example: first 1, nHT 5, no data, pwd "1234" gives 01 05 00 31
         * 32 33 34; an nHT of 300 would be sent as 0x2C.
         */
        private byte[] payload(int first, int nHT, String hexData, String pwd) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(first & 0xFF);
            out.write(nHT & 0xFF);
            byte[] data = hexData == null || hexData.isEmpty() ? new byte[0] : BleGattManager.parseHex(hexData);
            out.write(data.length);
            out.write(data, 0, data.length);
            byte[] password = pwd == null ? new byte[0] : pwd.getBytes(java.nio.charset.Charset.forName("US-ASCII"));
            // Passwords longer than 16 bytes are cut to their first 16.
            out.write(password, 0, Math.min(password.length, 16));
            return out.toByteArray();
        }

        private int start(String mac, int cmd, byte[] payload, ResultCallback resultCallback) {
            // A bad MAC returns RESULT_MAC before BLE availability is even checked.
            String normalized = normalizeMac(mac);
            if (normalized == null) {
                return RESULT_MAC;
            }
            if (!bleAvailable || gattManager == null || !gattManager.isAdapterOn()) {
                return RESULT_NO_BLE;
            }
            if (callback != null) {
                // Another command is still running: end it as interrupted first.
                finish(null, RESULT_INTERRUPTED);
            }
            // The frame is the payload plus header, command, length and checksum bytes. Example:
            // payload 01 05 00 with cmd 0x01 gives A5 01 03 01 05 00 followed by the xor
            // A5^01^03^01^05^00 = A3.
            byte[] f = new byte[payload.length + 4];
            f[0] = (byte) HEADER;
            f[1] = (byte) cmd;
            f[2] = (byte) payload.length;
            System.arraycopy(payload, 0, f, 3, payload.length);
            f[f.length - 1] = checksum(f, f.length - 1);
            // All per-command state is reset before currentKey points here, so the new command
            // starts with an empty reply and no link.
            frame = f;
            callback = resultCallback;
            address = normalized;
            retryCount = 0;
            linkUp = false;
            writeCharacteristic = null;
            reply.reset();
            currentKey = this;
            autoReconnect = false;
            handler.post(new StopScanTask(this));
            commandTimeout = new DisconnectAndCloseTask(this);
            handler.postDelayed(commandTimeout, COMMAND_TIMEOUT_MS);
            // Only the connect is queued here; the rest follows from callbacks through
            // onServicesDiscovered, onNotificationEnabled and onData.
            gattManager.queueConnect(address);
            return RESULT_OK;
        }

        void onServicesDiscovered() {
            BluetoothGattService service = gattManager.getGattService(address, SERVICE_UUID);
            BluetoothGattCharacteristic notify = null;
            if (service != null) {
                // The first characteristic with notify or indicate and the first with either write
                // property are taken; one characteristic may fill both roles.
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        notify = c;
                    }
                    if (writeCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                }
            }
            // Without both roles the command cannot run, so it ends as RESULT_DEVICE.
            if (notify == null || writeCharacteristic == null) {
                finish(null, RESULT_DEVICE);
                return;
            }
            gattManager.queueEnableNotification(address, notify);
        }

        void onNotificationEnabled() {
            // Ignores a late callback after the command has finished or when no write
            // characteristic was found.
            if (callback != null && writeCharacteristic != null && frame != null) {
                gattManager.queueWriteCharacteristic(address, writeCharacteristic, BleGattManager.bytesToHex(frame));
            }
        }

        void onData(byte[] value) {
            if (callback == null || value == null) {
                return;
            }
            reply.write(value, 0, value.length);
            byte[] data = reply.toByteArray();
            int start = 0;
            // Bytes before the first 0xA5 are skipped when parsing but stay in reply.
            while (start < data.length && (data[start] & 0xFF) != HEADER) {
                start++;
            }
            // Header, command, length and checksum must all be present before the length byte is
            // used.
            if (data.length - start < 4) {
                return;
            }
            int len = data[start + 2] & 0xFF;
            // Example: len 1 means a 5-byte reply A5, cmd|0x80, 01, result, checksum.
            int total = len + 4;
            if (data.length - start < total) {
                return;
            }
            byte[] response = new byte[total];
            System.arraycopy(data, start, response, 0, total);
            // A reply counts only if its xor checks out, its command matches the request apart
            // from the top bit (0x81 answers 0x01), and it carries a result byte; anything else
            // becomes RESULT_DEVICE.
            boolean valid = checksum(response, total - 1) == response[total - 1]
                    && (response[1] & 0x7F) == (frame[1] & 0x7F) && len >= 1;
            int result = valid ? response[3] & 0xFF : RESULT_DEVICE;
            if (result == RESULT_MOVING_DOWN || result == RESULT_MOVING_UP) {
                // A ground lock reports that it is moving, then sends the final result.
                reply.reset();
                // Bytes after this progress frame are kept, so the final frame can complete in the
                // same buffer.
                reply.write(data, start + total, data.length - start - total);
                // callback is copied because the lambda runs later on the main thread, after
                // finish may have cleared the field.
                ResultCallback cb = callback;
                mainHandler.post(() -> cb.onResult(response, result));
                return;
            }
            finish(response, result);
        }

        /**
         * Reports the result once (on the main thread) and closes the link.
         */
        void finish(byte[] data, int resultCode) {
            // Cleared first, so a second finish from a timeout or disconnect reports nothing.
            ResultCallback cb = callback;
            callback = null;
            if (commandTimeout != null) {
                handler.removeCallbacks(commandTimeout);
                commandTimeout = null;
            }
            if (cb != null) {
                mainHandler.post(() -> cb.onResult(data, resultCode));
            }
            // The link is closed whether or not a result was reported.
            disconnect();
        }

        /**
         * State 3 means the link is closed; a command still waiting then ends as timed out (never
         * connected) or interrupted.
         */
        void notifyState(int state) {
            if (state == 3 && callback != null) {
                finish(null, linkUp ? RESULT_INTERRUPTED : RESULT_TIMEOUT);
            }
        }

        void disconnect() {
            if (address != null && gattManager != null) {
                gattManager.disconnect(address);
            }
        }

        private byte checksum(byte[] data, int length) {
            int x = 0;
            // Xor over the first length bytes; e.g. A5 81 01 00 gives A5^81 = 24, ^01 = 25, ^00 =
            // 25.
            for (int i = 0; i < length; i++) {
                x ^= data[i];
            }
            return (byte) x;
        }

        private String normalizeMac(String mac) {
            if (mac == null) {
                return null;
            }
            // Colons, dashes or no separators in any case are accepted: "aa-bb-cc-dd-ee-ff" and
            // "AABBCCDDEEFF" both become "AA:BB:CC:DD:EE:FF".
            String hex = mac.replace(":", "").replace("-", "").toUpperCase(Locale.US);
            if (!hex.matches("[0-9A-F]{12}")) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i += 2) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(hex, i, i + 2);
            }
            String result = sb.toString();
            // A null result makes start return RESULT_MAC.
            return BluetoothAdapter.checkBluetoothAddress(result) ? result : null;
        }
    }
}
