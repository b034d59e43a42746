/*
 * Wraps the Android Bluetooth adapter and a map of open GATT connections, keyed by device address,
 * on behalf of a BleService. The constructor checks for BLE support and an adapter, and switches
 * the adapter on if it is off, noting that it did so. The queue methods only check that a
 * connection exists for the address, then wrap the operation in a BleRequest and pass it to the
 * service. The direct methods and applyNotificationSetting act on the BluetoothGatt at once.
 * connect tracks its latest connection in lastGatt and closes that one before opening another.
 * Scan results and GATT events go to callbacks that were given this manager.
 */
package cn.com.milevia.rfBleService;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙管理对象（主要与蓝牙模块通讯）
 */
class BleManager implements BleGattOperations, BleAdapterControl {
    private static String TAG = "AndroidBle18";

    /**
     * Stays null when the constructor finds no BLE support or no adapter; enableAdapter fetches it
     * again.
     */
    private BluetoothAdapter adapter;

    /**
     * True only when the constructor found the adapter off and called enable(); callers read it
     * through isEnabledByApp.
     */
    private boolean enabledByApp;

    /**
     * Raw map from address string to its BluetoothGatt; every per-device method looks its
     * connection up here. It is created only at the end of a constructor that found an adapter, so
     * it stays null after an early return.
     */
    Map gatts; //gatt集合，供写数据使用
    /**
     * Set only by a successful connect; the next connect closes it and removes it from gatts by
     * value.
     */
    BluetoothGatt lastGatt; // 最后一个连接的gatt对象(保证只有一个连接)

    /**
     * The same instance must go to both startScan and stopScan so that the scan it started can be
     * stopped.
     */
    private BluetoothAdapter.LeScanCallback scanCallback;
    private BluetoothGattCallback gattCallback;

    BleService service;


    /**
     * Leaves every field at its default, so adapter, gatts and service are null.
     */
    BleManager(){}

    @SuppressLint("NewApi")
    public BleManager(BleService bs) {
        enabledByApp = false;
        lastGatt = null;
        // Both callbacks are created before the support checks and are given this manager, which
        // is how events reach the service.
        scanCallback = new ScanCallbackImpl(this);
        gattCallback = new GattEventRelay(this);
        service = bs;
        enabledByApp = false;

        //手机不支持蓝牙BLE
        if (!service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // After this notice the constructor stops, leaving adapter and gatts null.
            service.bleNotSupported();
            return;
        }

        //获取 蓝牙管理对象
        BluetoothManager bm = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取 蓝牙适配器对象
        adapter = bm.getAdapter();

        //手机没有 适合的 蓝牙适配器
        if (adapter == null) {
            // Same early stop as above, with gatts left null.
            service.bleNoBtAdapter();
            return;
        }
        //适配器 开关状态
        if (!adapter.isEnabled()) {
            //打开 蓝牙适配器 开关
            adapter.enable();
            //是否由 app 控制打开
            enabledByApp = true;
        }

        //连接集合 实例化
        gatts = new HashMap<String, BluetoothGatt>();
    }

    /**
     * 删除 绑定
     */
    public static boolean removeBondReflective(Class btClass, BluetoothDevice btDevice) throws Exception {
        // getMethod needs a public no-argument method named removeBond on btClass and throws
        // otherwise; invoke's result is unboxed to boolean.
        Method removeBond = btClass.getMethod("removeBond");
        return (boolean) removeBond.invoke(btDevice);
    }

    /**
     * 创建 绑定
     */
    private static boolean createBondReflective(Class btClass, BluetoothDevice btDevice) throws Exception {

        // Uses the same reflective pattern as removeBondReflective, but for createBond.
        Method createBond = btClass.getMethod("createBond");
        return (boolean) createBond.invoke(btDevice);
    }


//    ------------------------------------- 写操作 -------------------------------------

    @Override
    public final boolean queueConnect(String address) {
        //如果已经连接了，关闭
        if (gatts.containsKey(address)) {
            ((BluetoothGatt) gatts.remove(address)).close(); //重新连接前，关闭连接
        }

        // Any existing connection for this address was closed and removed just above, so the
        // request starts fresh; the method returns true whatever the service does with it.
        service.addBleRequest(new BleRequest(BleRequest.RequestType.CONNECT_GATT, address));

        return true;
    }

    /**
     * 特征 写队列
     */
    @Override
    public final boolean queueWrite(String address,
                                    BluetoothGattCharacteristic characteristic,
                                    String message) {
        //获取 gatt
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        // Returns false without involving the service when the address has no open connection or
        // the characteristic is null.
        if (gatt == null || characteristic == null) {
            return false;
        }

        // The address comes from the connection's device, and the message string travels with the
        // request for the write.
        BleRequest request = new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, gatt.getDevice().getAddress(), characteristic, message);

        service.addBleRequest(request);
        return true;
    }

    /**
     * 特征 读队列
     */
    @Override
    public final boolean queueRead(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null || characteristic == null) {
            return false;
        }

        // Uses the same checks as queueWrite; a read request carries no message.
        BleRequest request = new BleRequest(BleRequest.RequestType.READ_CHARACTERISTIC, gatt.getDevice().getAddress(), characteristic);

        service.addBleRequest(request);
        return true;
    }

    /**
     * 通知 队列
     */
    @Override
    public final boolean queueNotification(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null || characteristic == null) {
            return false;
        }

        // The request type is what applyNotificationSetting later reads from the service's current
        // request to pick the descriptor value.
        BleRequest request = new BleRequest(BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, gatt.getDevice().getAddress(), characteristic);

        service.addBleRequest(request);
        return true;
    }

    @Override
    public final boolean queueStopNotification(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null || characteristic == null) {
            return false;
        }

        // This type makes applyNotificationSetting disable local notification and write the
        // disable value.
        BleRequest request = new BleRequest(BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, gatt.getDevice().getAddress(), characteristic);

        service.addBleRequest(request);
        return true;
    }

    @Override
    public final boolean queueIndication(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null || characteristic == null) {
            return false;
        }

        // This type leads applyNotificationSetting to write the indication value instead of the
        // notification value.
        BleRequest request = new BleRequest(BleRequest.RequestType.CHARACTERISTIC_INDICATION, gatt.getDevice().getAddress(), characteristic);
        service.addBleRequest(request);
        return true;
    }


//    ------------------------------------- 读操作 -------------------------------------

    @Override
    public final boolean discoverServices(String address) {
        BluetoothGatt g = (BluetoothGatt) gatts.get(address);
        if (g == null) {
            return false;
        }
        // If discovery cannot start, the connection is removed and disconnected, so later lookups
        // for this address return null or false.
        boolean ret = g.discoverServices();
        if (!ret) {
            this.disconnect(address);
        }
        return ret;
    }

    @Override
    public final boolean readCharacteristicDirect(String address,
                                                  BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null) {
            return false;
        }
        // Skips the service's request handling; true only means the read started, and the value
        // arrives through the gatt callback.
        return gatt.readCharacteristic(characteristic);
    }

    @Override
    public final ArrayList getServices(String address) {
        // Returns null rather than an empty list when the address has no connection.
        BluetoothGatt g = (BluetoothGatt) gatts.get(address);
        if (g == null) {
            return null;
        }

        List<BluetoothGattService> gattServices = g.getServices();
        ArrayList<BluetoothGattService> gattServiceList = new ArrayList<BluetoothGattService>();

        // Inside this loop the name service refers to the loop variable, not the BleService field.
        for (BluetoothGattService service : gattServices) {
            gattServiceList.add(service);
        }

        return gattServiceList;
    }

    @Override
    public final BluetoothGattService getService(String address, UUID serviceUUID) {
        BluetoothGatt g = (BluetoothGatt) gatts.get(address);
        if (g == null) {
            return null;
        }
        // The result is null both when there is no connection and when the gatt has no service
        // with this UUID.
        BluetoothGattService ret = g.getService(serviceUUID);

        if (ret == null) {
            return null;
        }

        return ret;
    }


//    ------------------------------------- 直接写操作 -------------------------------------

    @Override
    public final boolean writeCharacteristicDirect(String address,
                                                   BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null) {
            return false;
        }
        // Sends the value already stored in the characteristic, so the caller must set it before
        // calling.
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public final void startScan() {
        // Needs a non-null adapter, which requires the constructor or enableAdapter to have found
        // one.
        adapter.startLeScan(scanCallback);
    }

    @Override
    public final void disconnect(String address) {
        BluetoothGatt g;
        // An unknown address does nothing. Only disconnect() is called here; if this was the
        // latest connection, lastGatt still refers to it and the next connect closes it.
        if (gatts.containsKey(address)) {
            g = (BluetoothGatt) gatts.remove(address);

            if (g != null) {
                g.disconnect();
            }
        }
    }

    @Override
    public final void stopScan() {
        adapter.stopLeScan(scanCallback);
    }

    @Override
    public final boolean isEnabledByApp() {
        return enabledByApp;
    }


    /**
     * Takes the enable/disable choice from the service's current request rather than from a
     * parameter. It must run while that request is the notification, indication or stop request
     * for this characteristic, with a non-null current request.
     */
    @Override
    public final boolean applyNotificationSetting(String address,
                                                  BluetoothGattCharacteristic characteristic) {
        //获取 当前请求
        BleRequest currentRequest = service.getCurrentRequest();

        /**
         * 设置 监听状态
         */
        BluetoothGatt gatt = (BluetoothGatt) gatts.get(address);
        if (gatt == null || characteristic == null) {
            return false;
        }

        //监听 特征，针对安卓系统的实现
        boolean set = gatt.setCharacteristicNotification(
                characteristic,
                currentRequest.type != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION);
        // Local notification is turned on for every request type except
        // CHARACTERISTIC_STOP_NOTIFICATION; if that fails, the descriptor is left untouched.
        if (!set) {
            return false;
        }

        // Without the BleService.DESC_CCC descriptor, the remote side cannot be updated, so the
        // method returns false.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleService.DESC_CCC);
        if (descriptor == null) {
            return false;
        }

        // Starts from the disable value, so a stop request, or any other type, writes
        // DISABLE_NOTIFICATION_VALUE; CHARACTERISTIC_INDICATION, for example, selects
        // ENABLE_INDICATION_VALUE.
        byte[] val = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        if (currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION) {
            val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        } else if (currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
            val = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        }

        //设置 描述
        if (!descriptor.setValue(val)) {
            return false;
        }
        // True only means the descriptor write was started; completion is reported through the
        // gatt callback.
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * BLE adapter control
     */
    @Override
    public final boolean isAdapterOn() {
        // Also false during transitional states such as turning on.
        return (adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON);
    }


    /**
     * Blocks the calling thread: it polls until the adapter reports STATE_OFF, enables it, then
     * sleeps one second and returns true without rechecking the state.
     */
    @Override
    public final boolean enableAdapter() {
        //获取 蓝牙管理对象
        BluetoothManager bm = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取 蓝牙适配器对象
        adapter = bm.getAdapter();

        //手机没有 适合的 蓝牙适配器
        if (adapter == null) {
            service.bleNoBtAdapter();
            return false;
        }

        // t counts 200 ms polls; the t > 20 check allows 21 sleeps, about 4.2 s, before returning
        // false.
        int t = 0;
        while (adapter.getState() != BluetoothAdapter.STATE_OFF) {
            if (t > 20) {
                return false; //4 second timeout
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();

                return false;
            }
            t += 1;
        }

        // enable() is reached only once the adapter is fully off, so an adapter that is already on
        // keeps the loop waiting until the timeout and returns false.
        adapter.enable();
        //睡眠 1秒，保证打开
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    @Override
    public final boolean disableAdapter() {
        // Uses the adapter as last stored; true means the platform accepted the request to turn
        // off.
        if (adapter == null) {
            service.bleNoBtAdapter();
            return false;
        }
        return adapter.disable();
    }

    /**
     * Checks only local state and does not contact the device; a malformed address makes
     * getRemoteDevice throw instead of returning false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final boolean canConnect(String address) {
        //蓝牙适配器 是否打开
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }

        //远程设备
        BluetoothDevice device = adapter.getRemoteDevice(address);

        if (device == null) {
            return false;
        }

        return true;
    }

    @TargetApi(18)
    @Override
    public final boolean connect(String address) {

        BluetoothDevice device = adapter.getRemoteDevice(address);

        // A bonded device first has its bond removed by reflection; any exception is printed and
        // the connection goes ahead.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED){
            try {
                removeBondReflective(BluetoothDevice.class, device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removing by value drops the previous connection whatever address it was stored under, so
        // this path keeps only one tracked connection.
        if (lastGatt != null) {
            gatts.values().remove(lastGatt);
            lastGatt.close();
            lastGatt = null;
        }

        // autoConnect false asks for a direct connection; the gatt is stored before any connection
        // event reaches gattCallback.
        BluetoothGatt g = device.connectGatt(service, false, gattCallback);

        if (g != null) {
            gatts.put(address, g);
        } else {
            // When connectGatt returns null, any stale entry for the same address is closed too,
            // and lastGatt stays null.
            g = (BluetoothGatt) gatts.remove(address);
            if (g != null) {
                g.close();
            }
            return false;
        }

        lastGatt = g;

        return true;
    }
}
