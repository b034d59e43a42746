package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

///////////////////////////////////////////////////////////////////////
//
// Ble Gatt 的管理类：针对 BleGattOperations 和 BleAdapterControl 接口
//
///////////////////////////////////////////////////////////////////////

/**
 * This is a class that handles all BLE logic for the service.
 */
class BleGattManager implements BleGattOperations, BleAdapterControl {
	// Debug标志
    private static String TAG = "AndroidBle21";

	// 将要扫描的 BLE 服务的 uuid
    private static final String SCAN_SERVICE_UUID = "0000fde6-0000-1000-8000-00805f9b34fb";

	// 当前的 GATT
    BluetoothGatt activeGatt;
	// 蓝牙地址到 BluetoothGatt 的映射
    Map gattMap;
	// BLE 服务对象
    BleService service;
	// 标志位：蓝牙是否由应用开启
    private boolean bluetoothEnabledByApp = false;
	// 扫描过滤
    private List scanFilters;
	// 扫描设置
    private ScanSettings scanSettings;
	// 蓝牙适配对象
    private BluetoothAdapter adapter;
	// BLE 扫描回调
    private ScanCallback scanCallback;
	// BLE Gatt 服务回调
    private BluetoothGattCallback gattCallback;

	// 默认构造函数
    BleGattManager() {
    }
	// 构造函数
    public BleGattManager(BleService bleService) {
        // Without BLE support or without an adapter the constructor returns early, leaving adapter
        // and gattMap null for every later call.
        super();
		// 建立蓝牙扫描回调
        this.scanCallback = new ScanResultCallback(this);
		// 建立 BLE Gatt 回调
        this.gattCallback = new ManagerGattCallback(this);
		// 保留 BLE 服务对象
        this.service = bleService;
		// 尚未由应用开启蓝牙
        this.bluetoothEnabledByApp = false;
		// 如果不支持 FEATURE_BLUETOOTH_LE 则：通知用户，不支持 BLE，并停止 BLE
        if (!this.service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            this.service.bleNotSupported();
			return;
        }
		// 获取蓝牙适配服务
        BluetoothManager bluetoothManager = (BluetoothManager) this.service.getSystemService("bluetooth");
		// 获取适配对象
        this.adapter = bluetoothManager.getAdapter();
		// 如果适配器找不到，通知 BLE 状态
        if (this.adapter == null) {
			this.service.bleNoBtAdapter();
			return;
		}
		// 如果适配器还没有被使能，则使能之
        if (!this.adapter.isEnabled()) {
			// enable() returns before the adapter is on, so the adapter may still be starting when
			// the constructor ends. The flag lets isBluetoothEnabledByApp report that Bluetooth
			// was switched on here.
			this.adapter.enable();
            this.bluetoothEnabledByApp = true;
        }
		// 建立 gatt 与 地址的关联
        this.gattMap = new HashMap();
    }

	// 将 bytes 数据变成十六进制字符串
    public static String bytesToHex(byte[] bytes) {
		return bytesToHex(bytes, "");    
	}

	// 将 bytes 数据变成十六进制字符串，以 split 分隔
    public static String bytesToHex(byte[] bytes, String split) {    
		// Each byte becomes two upper-case hex digits, with split between bytes and none after the
		// last; {0x01, 0xAB} with ":" gives "01:AB", and an empty array gives "".
		StringBuffer stringBuffer = new StringBuffer();
		for (int i =0; i < bytes.length; i++) {
			// The mask maps negative bytes to 0..255, so (byte)0xFF gives "ff" instead of
			// "ffffffff".
			String hs = Integer.toHexString(bytes[i] & 0xFF);
			// A single digit is padded, so 0x05 becomes "05" and every byte takes exactly two
			// characters.
			if (hs.length() < 2) {
				hs = "0" + hs;
			}
			stringBuffer.append(hs);
			if (i < bytes.length - 1) {
				stringBuffer.append(split);
			}
		}
		return stringBuffer.toString().toUpperCase();    
	}

	// 把 str 中的 global 源字符串优先滤除，再转化成对应的字节数组
    public static byte[] parseHexStripping(String str, String global) {
		// global is used as a regular expression by replaceAll, so characters such as "." or "|"
		// must be escaped. "01:AB" with ":" becomes "01AB", which gives {0x01, (byte)0xAB}.
		if (global != null && !global.equals("")) {
			str = str.replaceAll(global, "");
		}
		// An odd length drops the last character, so "ABC" gives one byte. A non-hex pair makes
		// parseInt throw NumberFormatException.
		byte[] bytes = new byte[str.length() / 2];
		for (int i =0; i < bytes.length; i++) {
			int last = 2 * i + 2;
			// parseInt yields 0..255, and the cast wraps values above 127, so "FF" becomes -1.
			bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, last), 16);
		}
		return bytes;
	}

	// 开启扫描
    public final void startScan()
    {	
		// The scanner is null while Bluetooth is off, and the scan is then skipped without any
		// report. Settings and filters are built on first use and reused, so only devices
		// advertising SCAN_SERVICE_UUID are reported.
		BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
		// 如果可以得到蓝牙扫描
		if (bluetoothLeScanner != null) {
			// 如果蓝牙扫描设置没有配置，则采用 SCAN_MODE_BALANCED 模式
			if (scanSettings == null) {
				scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
			}
			// 如果蓝牙扫描过滤没有配置，则采用配置
			if (scanFilters == null) {
				// 创建新的一个扫描过滤项
				scanFilters = new ArrayList(1);
				// 要扫描的 BLE 服务的 uuid
				ParcelUuid scanUuid = ParcelUuid.fromString(BleGattManager.SCAN_SERVICE_UUID);
				// 构造扫描过滤
				ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(scanUuid).build();
				// 加入过滤项
				scanFilters.add(scanFilter);
			}
			// 开启蓝牙扫描
			bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
		}
	}

	// 解析 Hex 数据
    public static byte[] parseHex(String str) {   
		// This is the same as parseHexStripping with nothing stripped; "0AFF" gives {0x0A,
		// (byte)0xFF}.
		byte[] bytes = new byte[str.length() / 2];
		for (int i =0; i < bytes.length; i++) {
			int last = 2 * i + 2;
			bytes[i] =(byte) Integer.parseInt(str.substring(2 * i, last), 16);
		}
		return bytes;   
	}

	// 停止扫描
    public void stopScan() {
		// 得到蓝牙LE扫描器
		BluetoothLeScanner bluetoothLeScanner = this.adapter.getBluetoothLeScanner();
		// 停止扫描
		if (bluetoothLeScanner != null) {
			// stopScan must get the same callback object that was passed to startScan.
			bluetoothLeScanner.stopScan(scanCallback);
		}
    }

	// 获取扫描过滤
    private List getScanFilters() {
		// 如果没有配置，则配置之 SCAN_SERVICE_UUID 为过滤项
		if (this.scanFilters == null) {
			// 创建新的一个扫描过滤项
			this.scanFilters = new ArrayList(1);
			// 要扫描的 BLE 服务的 uuid
			ParcelUuid scanUuid = ParcelUuid.fromString(BleGattManager.SCAN_SERVICE_UUID);
			// 构造扫描过滤
			ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(scanUuid).build();
			// 加入过滤项
			this.scanFilters.add(scanFilter);
		}
		// This builds the same single-UUID default filter as startScan and returns the one shared
		// list.
		return this.scanFilters;
    }

	// (公有函数)取得 BluetoothGattService 对象
    @Override
    public final BluetoothGattService getGattService(String address, UUID serviceUuid) {
		// 取得对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// gatt == null 说明这个蓝牙设备还没有连接
        if (gatt == null) {
        	// null means no gatt is recorded for this address, either because it was never
        	// connected or because it was removed on disconnect.
        	return null;
		}
		// 得到BLE服务
		BluetoothGattService service = gatt.getService(serviceUuid);
		// service == null 说明这个蓝牙服务还没有被发现
        if (service == null) {
			// null here also covers a connected device whose services have not been discovered
			// yet.
			return null;
		}
        return service;
    }

	// (公有函数)获取蓝牙是否通过应用使能
    @Override
    public final boolean isBluetoothEnabledByApp() {		
		return this.bluetoothEnabledByApp;
    }

	// (公有函数)蓝牙已开启且能取得远程设备时返回 true
    @Override
    public final boolean isDeviceAvailable(String address) {
		// 如果蓝牙状态异常则
        if (this.adapter.getState() !=  BluetoothAdapter.STATE_ON) {
			// An address that is not a valid Bluetooth address makes getRemoteDevice throw instead
			// of returning null.
			return false;
		}
		// 如果远程设备不存在则
        if (this.adapter.getRemoteDevice(address) == null) {		
			return false;
		}
		// 操作成功
        return true;
    }

	// (公有函数)往 BleService 中加入要读取的请求
    @Override
    public final boolean queueReadCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
		// 取得对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// 如果没有找到，或者 characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			// The queue methods only add a request; the read happens when the service processes
			// it. The address must already have a gatt.
			return false;
		}
		// 往 BleService 中加入要读取的请求
		this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.READ_CHARACTERISTIC, 
					gatt.getDevice().getAddress(), 
					characteristic));
		return true;
    }

	// (公有函数)往 BleService 中加入要写入的请求
    @Override
    public final boolean queueWriteCharacteristic(String address, BluetoothGattCharacteristic characteristic, String value) {
		// 取得对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);

		// gatt == null || characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			return false;
		}
		// 往 BleService 中加入要写入的请求
        this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, 
					gatt.getDevice().getAddress(), 
					characteristic,
					value));
		return true;
    }

	// (公有函数)等待适配器关闭后重新使能
    @Override
    public final boolean enableAdapter() {
		// 根据蓝牙服务返回蓝牙管理员
		BluetoothManager bluetoothManager = (BluetoothManager) this.service.getSystemService("bluetooth");
		// 取得蓝牙适配器
        this.adapter = bluetoothManager.getAdapter();
		// 通知没有蓝牙适配器
        if (this.adapter == null) {
        	this.service.bleNoBtAdapter();
        	return false;
		}
        try {
			// 等待适配器关闭或超时
            int count = 0;  			
			// The loop polls every 200 ms for STATE_OFF. It fails on the 22nd check, after 21
			// sleeps (about 4.2 s), so an adapter that stays on makes this return false. The
			// calling thread is blocked for up to about 5.2 s in all.
			while (this.adapter.getState() != BluetoothAdapter.STATE_OFF) {
				// 超时则返回
				if (count > 20) {
					return false;
				}
				// 等待 200 ms
				Thread.sleep(200);
				count++;
			}
			// 使能适配器
			this.adapter.enable();
			// 等待 1000 ms
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Catching the exception clears the thread's interrupt flag, and the call counts as
			// failed.
			return false;
		}
        // true only means enable() was called and 1 s has passed; it does not confirm STATE_ON.
        return true;
    }

	// (公有函数)将对应的蓝牙地址建立连接并返回状态
    @Override
    public final boolean connect(String address) {
		// 获取远程设备
        BluetoothDevice remoteDevice = this.adapter.getRemoteDevice(address);
		// 如果已经绑定，则删除对应的绑定
        if (remoteDevice.getBondState() ==  BluetoothDevice.BOND_BONDED) {
        	try {
				// Any bond is removed before each connect; if the reflective call fails, the error
				// is only logged and the connect goes ahead.
				BluetoothBondReflector.removeBond(BluetoothDevice.class, remoteDevice);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// 如果当前已经存在一个 BluetoothGatt 对象，则进行关闭
		if(this.activeGatt != null){
			// Only one gatt is active at a time: a new connect closes the previous one even for
			// another address, and that address loses its gattMap entry.
			this.gattMap.remove(this.activeGatt.getDevice().getAddress());
			this.activeGatt.close();
			this.activeGatt = null;
		}
		// 连接远程设备（不自动重连），连接结果通过 Gatt 回调通知
		BluetoothGatt tBluetoothGatt = remoteDevice.connectGatt(this.service, false, this.gattCallback);
		// 如果连接失败，则移除并关闭原有的关联
        if (tBluetoothGatt == null) {
			// With no new gatt, any stale entry for this address is removed and closed.
			BluetoothGatt gatt = (BluetoothGatt) this.gattMap.remove(address);
			if (gatt != null) {
				gatt.close();
			}
			return false;
		}
		// 记录从【蓝牙地址】到【BluetoothGatt】上
        this.gattMap.put(address, tBluetoothGatt);
		// 保存活动的 GATT
		this.activeGatt = tBluetoothGatt;

        // true means the connection was started; the result arrives later in
        // ManagerGattCallback.onConnectionStateChange.
        return true;
    }

	// (公有函数)通过对应【蓝牙地址】的 GATT 读取特征值
    @Override
    public final boolean readCharacteristic(String address, BluetoothGattCharacteristic characteristic)
    {
		// 根据【蓝牙地址】建立的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// 如果没有找到，退出
        if (gatt == null) {
			return false;
		}
		// 读取对应的特征值
        return gatt.readCharacteristic(characteristic);
    }

	// (公有函数)断开对应地址的 BLE 连接
    @Override
    public final void disconnect(String address) {
		// 判断一下是否建立过连接
        if (this.gattMap.containsKey(address)) {
			// The entry is removed before disconnecting, and close() is left to the disconnect
			// callback.
			BluetoothGatt gatt = (BluetoothGatt) this.gattMap.remove(address);
			if (gatt != null) {
				gatt.disconnect();
			}
		}
    }

	// (公有函数)关闭蓝牙适配器
    @Override
    public final boolean disableAdapter() {
		// 没有适配器则通知并返回 false
        if (this.adapter == null) {
			this.service.bleNoBtAdapter();
			return false;
		}
		// 关闭蓝牙适配器
        return this.adapter.disable();
    }

	// (公有函数)建立一个通知 BleRequest ，并加入到 service 的请求队列中
    @Override
    public final boolean queueEnableNotification(String address, BluetoothGattCharacteristic characteristic) {
		// 根据【蓝牙地址】建立的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// gatt == null || characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			return false;
		}
		// 建立一个通知 BleRequest ，并加入到 service 的请求队列中
        this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, 
				gatt.getDevice().getAddress(), 
				characteristic));
		return true;
    }

	// (公有函数)返回所有已发现的BLE服务
    @Override
    public final ArrayList getServices(String address) {
		// 根据【蓝牙地址】获取对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt)this.gattMap.get(address);
		// gatt 为空时
        if (gatt == null) {
			// null means there is no gatt for the address, while an empty list means connected
			// with no services discovered.
			return null;
		}
		// 分配 ArrayList
        ArrayList list = new ArrayList();
		// 获取 gatt 的所有服务
        List getGattServices = gatt.getServices();
		// 加入列表
        for (Iterator serviceIter = getGattServices.iterator(); serviceIter.hasNext();) {
        	// The services are copied into a new list, so callers do not hold the gatt's own list.
        	list.add((BluetoothGattService)serviceIter.next());
		}
		// 返回结果
        return list;
    }

	// (公有函数)启动扫描
    @Override
    public final void scanDevices()
    {		
        this.startScan();
    }
  
	// (公有函数)设置特征通知
    @Override
    public final boolean setCharacteristicNotification(String address, BluetoothGattCharacteristic characteristic) {
		// 获取当前的蓝牙请求
        BleRequest currentRequest = this.service.getCurrentRequest();
		// 根据【蓝牙地址】获取对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// gatt == null || characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			// The enable flag and the descriptor value both come from the service's current
			// request, so this must run while the matching request is current. Only
			// STOP_NOTIFICATION passes false.
			return false;
		}
		// 设置一个特征的通知是否可用
        boolean setCharacteristicNotification = gatt.setCharacteristicNotification(
			characteristic, 
				(currentRequest.type != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION));
		// 设置失败则返回
		if (!setCharacteristicNotification) {
			return false;
		}
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleService.DESC_CCC);
		// 不能为 null
        if (descriptor == null) {
			return false;
		}
		// 根据请求类型选择描述符的值
		byte[] enableValue = {};
		// 如果请求是 CHARACTERISTIC_NOTIFICATION，则是设置使能通知
		if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION){
			enableValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
		}
		else if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION){
			enableValue = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
		}
		else{
			// Any request type other than NOTIFICATION or INDICATION writes the disable value.
			enableValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
		}
        if (!descriptor.setValue(enableValue)) {
			return false;
		}
		// 写入描述符
        boolean writeDescriptorResult = gatt.writeDescriptor(descriptor);

        // true means the descriptor write was started; its result arrives in onDescriptorWrite.
        return writeDescriptorResult;
    }

	// (公有函数)停止扫描
    @Override
    public final void stopScanning()
    {
        BluetoothLeScanner bluetoothLeScanner = this.adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
			bluetoothLeScanner.stopScan(scanCallback);
		}
    }

	// (公有函数)去发现对应的服务列表
    @Override
    public final boolean discoverServices(String address) {
		// 获取对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// 确保 gatt 不为 null
        if (gatt == null) {
			return false;
		}
		// 开始发现对应的服务
        boolean discoverServices = gatt.discoverServices();
		// 如果发现服务失败，则断开连接
        if (!discoverServices) {
			// If discovery cannot be started, the connection is torn down and the address loses
			// its gattMap entry.
			this.disconnect(address);
		}
        return discoverServices;
    }

	// (公有函数)去写 characteristic 特征值
    @Override
    public final boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
		// 根据【蓝牙地址】获取对应的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// 确保 gatt 不为 null
        if (gatt == null) {
			return false;
		}
		// 开始调用 gatt 对象写入函数
        return gatt.writeCharacteristic(characteristic);
    }

	// (公有函数)蓝牙适配器是否启动
    @Override
    public final boolean isAdapterOn() {
		// 如果没有适配器，返回 false
        if (this.adapter == null) {
			return false;
		}
		// 如果当前蓝牙状态为 STATE_ON，则为 true，其他的都 false
        return (this.adapter.getState() ==  BluetoothAdapter.STATE_ON);
    }

	// (公有函数)加入一个连接请求
    @Override
    public final boolean queueConnect(String address) {
		// 检查这个蓝牙地址是否还存放在 gattMap 中
        if (this.gattMap.containsKey(address)) {
			// 删除并关闭原有的 gatt
			((BluetoothGatt) this.gattMap.remove(address)).close();
		}
		// 往 service 加入一个 CONNECT_GATT 请求
		this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.CONNECT_GATT, address));
		return true;
    }

	// (公有函数)设置 characteristic 的指示
    @Override
    public final boolean queueIndicate(String address, BluetoothGattCharacteristic characteristic) {
		// 根据【蓝牙地址】建立的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// gatt == null || characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			return false;
		}
		// 建立一个指示 BleRequest ，并加入到 service 的请求队列中
        this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.CHARACTERISTIC_INDICATION, 
					gatt.getDevice().getAddress(), 
					characteristic));
		return true;

    }

	// (公有函数)设置 characteristic 的停止通知
    @Override
    public final boolean queueStopNotification(String address, BluetoothGattCharacteristic characteristic) {
		// 根据【蓝牙地址】建立的 gatt
        BluetoothGatt gatt = (BluetoothGatt) this.gattMap.get(address);
		// gatt == null || characteristic == null 都不行
        if (gatt == null || characteristic == null) {
			return false;
		}
		// 建立一个停止通知 BleRequest ，并加入到 service 的请求队列中
        this.service.addBleRequest(
            new BleRequest(BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, 
					gatt.getDevice().getAddress(), 
				characteristic));
		return true;

    }
}
