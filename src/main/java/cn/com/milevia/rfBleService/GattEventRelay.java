/*
 * Relays GATT events for connections made through a BleManager to that manager's BleService, keyed
 * by device address. Failed reads, writes, descriptor writes and discoveries go to
 * requestProcessed with success false, and successes go to the matching ble* handler. Losing a
 * connection removes the address from owner.gatts, closes the gatt and clears owner.lastGatt. A
 * new connection queues a DISCOVER_SERVICE request, so discovery runs through the service's
 * request queue.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

// 把 GATT 回调事件转交给 BleManager 所属的 BleService
final class GattEventRelay extends BluetoothGattCallback {
	// 所属的管理对象
	private BleManager owner;

	// 构造函数
	GattEventRelay(BleManager bleManager) {
		owner = bleManager;
	}

	/**
	 * Notifications and indications arrive here rather than through a queued request, so only the
	 * changed value is passed on and no request status is reported.
	 */
	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// 获取蓝牙的地址
		String address = gatt.getDevice().getAddress();
		// 通知服务特征值已变化
		owner.service.bleCharacteristicChanged(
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
			// A failed read reaches the service only as a failed READ_CHARACTERISTIC request, so
			// no value is delivered.
			owner.service.requestProcessed(
				address, 
				BleRequest.RequestType.READ_CHARACTERISTIC, 
				false);
			return;
		}
		// 把读取到的特征值交给服务
		owner.service.bleCharacteristicRead(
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
			owner.service.requestProcessed(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, false);
			return;
		}
		// 通知服务特征值已写入
		owner.service.bleCharacteristicWrite(gatt.getDevice().getAddress(), characteristic.getUuid().toString(), status);
	}
	/**
	 * Any non-success status is treated as a disconnect, whatever newState is. lastGatt is set to
	 * null without checking which device it belongs to. Other states, such as connecting or
	 * disconnecting, fall through and do nothing.
	 */
	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
	{
		// 获取蓝牙地址
		String address = gatt.getDevice().getAddress();
		// 若执行失败
		if(status != BluetoothGatt.GATT_SUCCESS) {
			// 通知服务连接已断开
			owner.service.bleGattDisConnected(address);
			// 删除本端 Map 中的关联
			owner.gatts.remove(address);
			// 释放 BluetoothGatt
			gatt.close();
			// 清除当前 BluetoothGatt
			owner.lastGatt = null;
			return;
		}
		// 若是连接设备状态
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// 通知服务已连接
			owner.service.bleGattConnected(gatt.getDevice());
			// 请求队列中加入一个发现 BLE 服务的请求
			owner.service.addBleRequest(new BleRequest(BleRequest.RequestType.DISCOVER_SERVICE,address));
			// Discovery is queued instead of being called here, so it runs in turn with the other
			// requests.
			return;
		}
		// 若断开了连接，则需要清除缓存
		if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// 通知服务连接已断开
			owner.service.bleGattDisConnected(address);
			// 删除本端 Map 中的关联
			owner.gatts.remove(address);
			// 释放 BluetoothGatt
			gatt.close();
			// 清除当前 BluetoothGatt
			owner.lastGatt = null;
		}
	}
	/**
	 * A descriptor write does not say which request issued it, so the result is matched to the
	 * service's current request type.
	 */
	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
		// 获取蓝牙设备地址
		String address = gatt.getDevice().getAddress();
		// 获取当前请求
		BleRequest currentRequest = owner.service.getCurrentRequest();
		// With no current request the write is ignored. Writes made while any other request type
		// is current are also ignored by the check below.
		if (currentRequest == null) {
			return;
		}
		// 若是通知/指示/取消通知类型的请求则
		if(currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION ||
		   currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_INDICATION ||
		   currentRequest.type==BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION)
		{
			// 如果操作失败，则通知服务请求处理失败
			if(status != BluetoothGatt.GATT_SUCCESS){
				// A failure is always reported as CHARACTERISTIC_NOTIFICATION, even when the
				// current request is an indication or a stop request.
				owner.service.requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, false);
				return;
			}
			// 如果操作成功，则按请求类型把结果通知给服务
			if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION){
				owner.service.bleCharacteristicNotification(address,descriptor.getCharacteristic().getUuid().toString(),true,status);
			}		
			else if(currentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION){
				owner.service.bleCharacteristicIndication(address,descriptor.getCharacteristic().getUuid().toString(),status);
			}		
			else{
				owner.service.bleCharacteristicStopNotication(address,descriptor.getCharacteristic().getUuid().toString(),status);
			}
		}
	}
	/**
	 * This ends the DISCOVER_SERVICE request that was queued when the connection came up, through
	 * either requestProcessed false or bleServiceDiscovered.
	 */
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// 获取 BLE 的地址
		String address = gatt.getDevice().getAddress();
		// 判断服务发现是否成功
		if (status != BluetoothGatt.GATT_SUCCESS) {
			owner.service.requestProcessed(address, BleRequest.RequestType.DISCOVER_SERVICE, false);
			return;
		}
		// 通知服务已发现服务
		owner.service.bleServiceDiscovered(gatt.getDevice().getAddress());
	}
};
