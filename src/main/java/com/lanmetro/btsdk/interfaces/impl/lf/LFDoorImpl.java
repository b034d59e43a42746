/*
 * Routes door-open requests to the vendor BleService: the constructor casts the given Service, and
 * openDoor hands its arguments to the service's RfBleKey with a wrapper that relays the result.
 */
package com.lanmetro.btsdk.interfaces.impl.lf;

import android.app.Activity;
import android.app.Service;

import cn.com.milevia.rfBleService.BleService;

import com.lanmetro.btsdk.callback.ResultCallback;
import com.lanmetro.btsdk.interfaces.IDoor;

public class LFDoorImpl implements IDoor
{
	private BleService mService;

	public LFDoorImpl(Service mService, Activity mContext)
	{
		super();
		// The cast throws ClassCastException if the Service is not a BleService.
		this.mService = (BleService) mService;
	}

	@Override
	public int openDoor(String mac, int keyType, String mPwd, int nHT, ResultCallback aCallback)
	{
		return mService.getRfBleKey().openDoor(mac, keyType, mPwd, nHT,new MyResultCallback(aCallback));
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
			// Only the result code is relayed; the vendor's data bytes are replaced by null.
			resultCallback.onResult(resultCode, null);
		}
	}
}
