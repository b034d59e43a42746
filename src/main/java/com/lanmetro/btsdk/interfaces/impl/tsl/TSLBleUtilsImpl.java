/*
 * Supplies BLE device helpers that recognise no vendor device and derive a device's MAC from its
 * Bluetooth address alone.
 */
package com.lanmetro.btsdk.interfaces.impl.tsl;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.lanmetro.btsdk.interfaces.IBleUtils;

public class TSLBleUtilsImpl implements IBleUtils
{
	private Activity activity;

	public TSLBleUtilsImpl(Activity mContext)
	{
		activity = mContext;
	}

	@Override
	public boolean isVenderDevice(BluetoothDevice device,
			byte[] mScanRecord) 
	{
		//不做厂商识别，固定返回false
		return false;
	}
	
	@Override
	public String getDeviceMAC(BluetoothDevice device, byte[] byteScanRecord) 
	{
		// The scan record is ignored; "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
		return device.getAddress().replaceAll(":", "");
	}
}
