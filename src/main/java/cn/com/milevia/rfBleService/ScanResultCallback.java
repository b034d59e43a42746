/*
 * Forwards each scan hit from the manager's scan to its BleService through bleDeviceFound, passing
 * the RSSI, the raw scan record bytes and a fixed last argument of 0. Results with a null device
 * are dropped.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

final class ScanResultCallback extends ScanCallback{
	// 所属的管理对象
	private BleGattManager manager;

	// 构造函数
	ScanResultCallback(BleGattManager bleManager) {
		manager = bleManager;
	}

	@Override
	public final void onScanResult(int callbackType, ScanResult result) {
		// 获取远程设备
		BluetoothDevice device = result.getDevice();
		// 如果获取到则
		if(device != null){
			// 把找到的设备报告给服务
			manager.service.bleDeviceFound(device,result.getRssi(),result.getScanRecord().getBytes(),0);
		}
	}
};
