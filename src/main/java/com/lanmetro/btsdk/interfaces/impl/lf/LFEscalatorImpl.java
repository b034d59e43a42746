/*
 * Routes escalator control requests to the vendor BleService: ctrlEscalator forwards to
 * RfBleKey.ctrlHT, returns that call's int, and a wrapper callback relays the vendor result code
 * to the caller.
 */
package com.lanmetro.btsdk.interfaces.impl.lf;

import android.app.Activity;
import android.app.Service;

import cn.com.milevia.rfBleService.BleService;

import com.lanmetro.btsdk.callback.ResultCallback;
import com.lanmetro.btsdk.interfaces.IEscalator;

public class LFEscalatorImpl implements IEscalator{
	
	private BleService mService;
	public LFEscalatorImpl(Service mService, Activity mContext) {
		// The cast throws ClassCastException unless the Service is a BleService.
		this.mService = (BleService) mService;
	}

	@Override
	public int ctrlEscalator(String mac, String sndudit, String mPwd,
			int elevId, int nHT, ResultCallback aCallback) 
	{
		return mService.getRfBleKey().ctrlHT(mac, sndudit, mPwd, elevId, nHT,new MyResultCallback(aCallback));
	}

	private class MyResultCallback implements cn.com.milevia.rfBleService.ResultCallback
	{
		private ResultCallback resultCallback;
		public MyResultCallback(ResultCallback aCallback) 
		{
			resultCallback = aCallback;
		}

		@Override
		public void onResult(byte[] data, int resultCode) {
			// Vendor data bytes are dropped; null goes to the caller with the code.
			resultCallback.onResult(resultCode, null);
		}
	}
}
