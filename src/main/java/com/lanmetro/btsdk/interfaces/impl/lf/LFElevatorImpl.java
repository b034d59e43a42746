/*
 * Routes elevator control requests to the vendor BleService: ctrlElevator calls RfBleKey.ctrlTK
 * with the same arguments, returns its int, and a wrapper reports the later vendor result code to
 * the caller.
 */
package com.lanmetro.btsdk.interfaces.impl.lf;

import android.app.Activity;
import android.app.Service;

import cn.com.milevia.rfBleService.BleService;

import com.lanmetro.btsdk.callback.ResultCallback;
import com.lanmetro.btsdk.interfaces.IElevator;

public class LFElevatorImpl implements IElevator 
{
	private BleService mService;
	public LFElevatorImpl(Service mService, Activity mContext) {
		// The cast throws ClassCastException unless the Service is a BleService.
		this.mService = (BleService) mService;
	}

	@Override
	public int ctrlElevator(String mac, String sndudit, String mPwd,
			int elevId, int nHT, ResultCallback resultCallback) 
	{
		return mService.getRfBleKey().ctrlTK(mac, sndudit, mPwd, elevId, nHT, new MyResultCallback(resultCallback));
	}

	private class MyResultCallback implements cn.com.milevia.rfBleService.ResultCallback
	{
		private ResultCallback resultCallback;
		public MyResultCallback(ResultCallback aCallback) 
		{
			resultCallback = aCallback;
		}
		@Override
		public void onResult(byte[] data, int resultCode) 
		{
			// Vendor data bytes are dropped; the caller gets the code and null.
			resultCallback.onResult(resultCode, null);
		}
	}
}
