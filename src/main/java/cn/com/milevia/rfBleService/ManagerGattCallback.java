/*
 * Receives GATT events for connections opened by BleGattManager.connect and passes them by address
 * to the manager's BleService. Failed reads, writes, descriptor writes and discoveries are
 * reported through requestProcessed with success false. It shares the manager's gattMap and
 * activeGatt: on connection loss it removes the address from the map, closes the callback's gatt,
 * and closes and clears activeGatt only when it is for the same device. A new connection queues
 * DISCOVER_SERVICE, and a disconnect with success status also restarts scanning.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

// BleGattManager 使用的 GATT 回调
final class ManagerGattCallback extends BluetoothGattCallback {
	// 所属的管理对象
	private BleGattManager manager;

	// 构造函数
	ManagerGattCallback(BleGattManager bleManager) {
		manager = bleManager;
	}

	/**
	 * Notification and indication values arrive here without a queued request, so only the new
	 * value is forwarded.
	 */
	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// 获取蓝牙的地址
		String address = gatt.getDevice().getAddress();
		// 通知服务特征值已变化
		manager.service.bleCharacteristicChanged(
				address, 
				characteristic.getUuid().toString(),
				characteristic.getValue());
	}
	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// 获取蓝牙的地址
		String address = gatt.getDevice().getAddress();
		// 如果失败，通知服务请求处理失败
		if (status != BluetoothGatt.GATT_SUCCESS) {
			// A failed read is reported only as a failed READ_CHARACTERISTIC request, so the
			// service receives no value.
			manager.service.requestProcessed(
				address, 
				BleRequest.RequestType.READ_CHARACTERISTIC, 
				false);
			return;
		}
		// 把读取到的特征值交给服务
		manager.service.bleCharacteristicRead(
			gatt.getDevice().getAddress(), 
			characteristic.getUuid().toString(), 
			status, 
			characteristic.getValue());
	}
	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// 获取蓝牙的地址
		String address = gatt.getDevice().getAddress();

		// 如果失败则通知服务请求处理失败
		if (status != BluetoothGatt.GATT_SUCCESS) {
			// A failed write goes to requestProcessed instead of bleCharacteristicWrite.
			manager.service.requestProcessed(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, false);
			return;
		}
		// 通知服务特征值已写入
		manager.service.bleCharacteristicWrite(gatt.getDevice().getAddress(), characteristic.getUuid().toString(), status);
	}
	/**
	 * Any non-success status counts as a disconnect. The callback's gatt is closed, and
	 * manager.activeGatt is closed too when it belongs to the same device.
	 */
	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
	{
		// 获取蓝牙地址
		String address = gatt.getDevice().getAddress();
		// 若执行失败
		if(status != BluetoothGatt.GATT_SUCCESS) {
			// 通知服务连接已断开
			manager.service.bleGattDisConnected(address);
			// 删除本端 Map 中的关联
			manager.gattMap.remove(address);
			// 释放 BluetoothGatt
			gatt.close();
			// 释放当前 BluetoothGatt
			if (manager.activeGatt != null && address.equals(manager.activeGatt.getDevice().getAddress())) {
				// The address check keeps a loss on one device from closing a gatt that connect
				// has since made active for another device.
				manager.activeGatt.close();
				manager.activeGatt = null;
			}
			// The return keeps a failed status out of the connected and disconnected checks below.
			return;
		}
		// 若是连接设备状态
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// 通知服务已连接
			manager.service.bleGattConnected(gatt.getDevice());
			// 请求队列中加入一个发现 BLE 服务的请求
			manager.service.addBleRequest(new BleRequest(BleRequest.RequestType.DISCOVER_SERVICE,address));
			// Discovery is queued rather than started here, so it waits its turn in the service's
			// request queue.
			return;
		}
		// 若断开了连接，则重新扫描并清除缓存
		if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// Scanning restarts only on this success-status disconnect path. A failing status
			// returns earlier, without scanning.
			manager.startScan();
			// 通知服务连接已断开
			manager.service.bleGattDisConnected(address);
			// 删除本端 Map 中的关联
			manager.gattMap.remove(address);
			// 释放 BluetoothGatt
			gatt.close();
			// 释放当前 BluetoothGatt
			if (manager.activeGatt != null && address.equals(manager.activeGatt.getDevice().getAddress())) {
				manager.activeGatt.close();
				manager.activeGatt = null;
			}
		}
	}
	/**
	 * The null check is in the same condition, so a write with no current request, or with any
	 * other request type current, does nothing.
	 */
	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
		// 获取蓝牙设备地址
		String address = gatt.getDevice().getAddress();
		// 获取当前请求
		BleRequest currentRequest = manager.service.getCurrentRequest();
		// 若是通知/指示/取消通知类型的请求则
		if(currentRequest != null && (currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION ||
		   currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_INDICATION ||
		   currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION))
		{
			// 如果操作失败，则通知服务请求处理失败
			if(status != BluetoothGatt.GATT_SUCCESS){
				// The failure is always reported as CHARACTERISTIC_NOTIFICATION, even for
				// indication and stop requests.
				manager.service.requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, false);
				return;
			}
			// 如果操作成功，则按请求类型把结果通知给服务
			if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION){
				// true marks notifications as enabled for this characteristic.
				manager.service.bleCharacteristicNotification(address,descriptor.getCharacteristic().getUuid().toString(),true,status);
			}		
			else if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION){
				manager.service.bleCharacteristicIndication(address,descriptor.getCharacteristic().getUuid().toString(),status);
			}		
			else{
				manager.service.bleCharacteristicStopNotication(address,descriptor.getCharacteristic().getUuid().toString(),status);
			}
		}
	}
	/**
	 * This completes the DISCOVER_SERVICE request queued when the connection came up.
	 */
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		String address = gatt.getDevice().getAddress();
		if (status != BluetoothGatt.GATT_SUCCESS) {
			manager.service.requestProcessed(address, BleRequest.RequestType.DISCOVER_SERVICE, false);
			return;
		}
		manager.service.bleServiceDiscovered(gatt.getDevice().getAddress());
	}
};
