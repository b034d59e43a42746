/*
 * Drives one lock exchange over a GATT connection as a stage counter in an AtomicInteger: 0 idle,
 * 1 connected, 2 enabling notifications, 3 first packet sent, 4 writing packets, 5 all written, 6
 * receiving, 7 reply handled. Each callback moves the stage on with compareAndSet, so a repeated
 * or late event that finds a different stage does nothing. Once the service is found,
 * notifications are enabled on one characteristic. The request's packets are then written to
 * another, one per write callback, and notification chunks are joined until the Response reports a
 * complete reply, which ends in CallBack.onSuccess or onFail. restart reuses the open connection
 * for a new request from stage 3.
 */
package com.dorsario.lock.library;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.dorsario.lock.library.util.Utils;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCallbackHandler extends BluetoothGattCallback {

	/**
	 * Shared by GATT callbacks and executor tasks; the compareAndSet steps make each transition
	 * happen once even when events race.
	 */
	private final AtomicInteger stage = new AtomicInteger(0);
	private BluetoothGattService service;
	/**
	 * Set in sendFirstPacket; onCharacteristicWrite takes the next packet from it, so it must be
	 * set before the first write callback arrives.
	 */
	private Iterator<byte[]> packetIterator;
	/**
	 * Reply bytes gathered so far across notifications; cleared when the first notification after
	 * the last write moves stage 5 to 6.
	 */
	private byte[] receivedData;
	private String pendingValue;
	CallBack callback;
	private Response response;
	private Request request;
	//读写时间戳
	long startTime = 0;
	/**
	 * Latest state from onConnectionStateChange, read 500 ms later by the discovery task to see
	 * whether the link is still up.
	 */
	private int connectionState;

	public GattCallbackHandler(Request req, Response response, CallBack cb) {
		this.request = req;
		this.response = response;
		this.callback = cb;
	}

	
	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
		this.connectionState = newState;
		if(TslBluetoothManager.DEBUG_LOG()){
			Log.i(TAG, "status: " + status +" ,newState: " + connectionState);
		}
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// Only the first connected event from stage 0 starts discovery, and only after a 500
			// ms delay; if the link dropped meanwhile, the stage goes back to 0 and the exchange
			// fails with 200002.
			if (stage.compareAndSet(0, 1)) {
                TslBluetoothManager.executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                    				/*
								     * 如果连接状态还没有失效 
								     * */
                    				if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    					boolean ret = gatt.discoverServices();
                						if (TslBluetoothManager.DEBUG_LOG()) {
											Log.i(TAG, "Attempting to start service discovery:" + ret);
										}
									} else {
	                    				if (stage.compareAndSet(1, 0)) {
											if (TslBluetoothManager.DEBUG_LOG()) {
												Log.e(TAG, "Attempting to start service discovery: STATE_DISCONNECTED retry connect: " + gatt.connect());
											}
											callback.onFail(200002);
										}
									}
                    }
                }, 500, TimeUnit.MILLISECONDS);
			}
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // After a disconnect, waits 2 s and fails with 200001 only if the stage is then 0,
            // that is, the exchange never got past connecting or was reset there.
            TslBluetoothManager.executor.schedule(new Runnable() {
				@Override
				public void run() {
					if(stage.get() == 0){
						callback.onFail(200001);
					}
				}
			}, 2 * 1000, TimeUnit.MILLISECONDS);
		} else {
			if (TslBluetoothManager.DEBUG_LOG()) {
				Log.e(TAG, "BluetoothGatt onConnectionStateChange not 0 nor 2");
			}
		}
	}
	
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (TslBluetoothManager.DEBUG_LOG()) {
			Log.i(TAG, "onServicesDiscovered");
		}
		
		service = gatt.getService(UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"));
		// Without the expected service the stage stays at 1 and nothing further runs from here.
		if(service == null){
			return;
		}
		if (stage.compareAndSet(1, 2)) {
			enableNotification(gatt);
		}
	}
	
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		String uuid = descriptor.getUuid().toString();
		if (TslBluetoothManager.DEBUG_LOG()) {
			Log.i(TAG, "onDescriptorWrite: " + uuid + " status: " + status);
		}
		
		// Only the descriptor written by enableNotification moves on; a failed write leaves stage
		// 2, so the timeout task started in enableNotification ends the exchange.
		if ("00002902-0000-1000-8000-00805f9b34fb".equals(uuid)) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (stage.compareAndSet(2, 3)) {
					sendFirstPacket(gatt);
				}
			} else {
				if (TslBluetoothManager.DEBUG_LOG()) {
					Log.e(TAG, "BluetoothGatt onDescriptorWrite enableNotification false");
				}
			}
		}
	}
	
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		String uuid = characteristic.getUuid().toString();
		if (TslBluetoothManager.DEBUG_LOG()) {
			Log.i(TAG, "onCharacteristicWrite: " + uuid + " status: " + status);
		}

		// The first write callback after sendFirstPacket moves 3 to 4; startTime marks the latest
		// write for the debug timings.
		stage.compareAndSet(3, 4);
		startTime = System.currentTimeMillis();
		// Each write callback sends the next packet, so packets go out strictly one after another;
		// once the iterator is empty the stage goes 4 to 5 once, and any later callback only logs.
		if (packetIterator.hasNext()) {
			BluetoothGattCharacteristic cc = service.getCharacteristic(UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"));
			cc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			byte[] data = packetIterator.next();
			cc.setValue(data);
			boolean ret = gatt.writeCharacteristic(cc);
			if (TslBluetoothManager.DEBUG_LOG()) {
				Log.i(TAG, "writeCharacteristic fenbao data: " + new String(data) + " ret: " + ret);
			}
		} else {
			if (stage.compareAndSet(4, 5)) {
				if (TslBluetoothManager.DEBUG_LOG()) {
					Log.i(TAG, "onCharacteristicWrite: write data completed");
				}
			} else {
				if (TslBluetoothManager.DEBUG_LOG()) {
					Log.e(TAG, "onCharacteristicWrite: all have writed, should not receive again");
				}
			}
		}
	}
	
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// The first notification after all packets were written clears the buffers left by an
		// earlier reply.
		synchronized (this) {
			if (stage.compareAndSet(5, 6)) {
				pendingValue = null;
				receivedData = null;
			}
		}

		byte[] packetValue = characteristic.getValue();
		byte[] b = null;
		// Chunks are appended in arrival order: chunks "AB" then "CD" give "ABCD", and the whole
		// buffer, not just the last chunk, is tested for completeness.
		if (receivedData == null) {
			b = packetValue;
		}else {
			b = Utils.byteMerger(receivedData, packetValue);
		}
		receivedData = b;
		String hex = new String(receivedData);
		if(TslBluetoothManager.DEBUG_LOG()){
			Log.i(TAG, "onCharacteristicChanged readed value: " + hex);
		}
		String readPacket = new String(characteristic.getValue());
		if(TslBluetoothManager.DEBUG_LOG()){
			Log.i(TAG, "onCharacteristicChanged read data packet value: " + readPacket);
		}
		
		//接收数据时间戳
		if(TslBluetoothManager.DEBUG_LOG() && readPacket.contains("SUCCSUCC")){
			Log.i(TAG, "onCharacteristicChanged Reciver Times: " + (System.currentTimeMillis() - startTime));
			startTime = System.currentTimeMillis();
		}
		//接收处理时间戳
		if(TslBluetoothManager.DEBUG_LOG()&&readPacket.contains("PSU")){
			Log.i(TAG, "onCharacteristicChanged Handle Times: " + (System.currentTimeMillis() - startTime));
		}
		// A complete buffer is handled only if the last chunk is not exactly "00"; the 6 to 7 step
		// makes sure one reply is parsed once.
		if (response.isComplete(hex) && (!"00".equals(readPacket))) {
			pendingValue = hex;
			if (stage.compareAndSet(6, 7)) {
				if(TslBluetoothManager.DEBUG_LOG()){
					Log.i(TAG, "onCharacteristicChanged uuid: " + characteristic.getUuid().toString() + "  read value: " + pendingValue.toString());
				}
				response.parse(pendingValue);
				if (response.isSuccess()) {
					callback.onSuccess(response);
				} else if (response.getErrCode() == 3008) {
					stage.set(3);
					sendFirstPacket(gatt);
				} else {
					callback.onFail(response.getErrCode());
				}
			} else {
				if(TslBluetoothManager.DEBUG_LOG()){
					Log.e(TAG, "BluetoothGatt onCharacteristicChanged data format error");
				}
			}
		}
	}
	
	void enableNotification(BluetoothGatt gatt) {
		synchronized (this) {
			pendingValue = null;
		}

		BluetoothGattCharacteristic cc = service
				.getCharacteristic(UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb"));
		if (cc != null) {
			gatt.setCharacteristicNotification(cc, true);
			BluetoothGattDescriptor cd = cc
					.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			cd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			boolean ret = gatt.writeDescriptor(cd);
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.i(TAG, "writeDescriptor ret: " + ret);
			}
			// Polls the stage about once per millisecond; if it is still 2 after more than 5000
			// rounds (at least 5 s), moves 2 to 0 and fails with 200003. The loop stops as soon as
			// the descriptor write callback advances the stage.
			TslBluetoothManager.executor.submit(new Runnable() {
				@Override
				public void run() {
					int count = 0;
					while(stage.get() == 2) {
						++count;
						LockOperation.waitIdle(1);
						if (count > 5000) {
							//设置读取超时限制
							if (stage.compareAndSet(2, 0)) {
								callback.onFail(200003);
							}
							break;
						}
					}
				}
			});
		}
	}
	
	private static final String TAG = "BluetoothGatt";

	private void sendFirstPacket(BluetoothGatt gatt) {
		BluetoothGattCharacteristic cc = service.getCharacteristic(UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"));
		cc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		// A fresh iterator starts at the first packet, so a resend or restart always sends the
		// full request.
		packetIterator = request.iterator();
		// A null first packet writes nothing, so no write callback follows and the stage stays at
		// 3.
		byte[] data = packetIterator.next();
		if (data != null) {
			cc.setValue(data);
			boolean ret = gatt.writeCharacteristic(cc);
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.i(TAG, "writeCharacteristic data: " + new String(data) + " ret: " + ret);
			}
		}
	}
	
	/**
	 * Swaps in the new request, reply and callback and jumps to stage 3, skipping connect,
	 * discovery and notification setup; the connection and the service found earlier must still be
	 * valid.
	 */
	public void restart(BluetoothGatt gatt, Request req, Response resp, CallBack cb) {
		this.request = req;
		this.response = resp;
		this.callback = cb;

		stage.set(3);
		sendFirstPacket(gatt);
	}

}
