/*
 * Base for one operation on a lock addressed by MAC, keeping the link open for follow-up requests.
 * connect validates and completes the request, registers the instance in a static map keyed by
 * address, starts a watchdog thread, and calls the subclass's doConnect with an internal CallBack.
 * That callback stores paired, opened or removed keys in TerminusKeysDB, passes the result to the
 * caller's callback unless cancelled, and logs the attempt; codes above 200000 instead lead to a
 * disconnect and a new doConnect. updateRequest sends another request over a still connected link
 * through doRequest, and cancel or the watchdog closes the link and drops the map entry.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.dorsario.lock.library.requests.DeleteUserRequest;
import com.dorsario.lock.library.requests.FactoryResetRequest;
import com.dorsario.lock.library.requests.KeyedLockRequest;
import com.dorsario.lock.library.requests.ModifyPasswordRequest;
import com.dorsario.lock.library.requests.OpenLockRequest;
import com.dorsario.lock.library.requests.PairRequest;
import com.dorsario.lock.library.db.TerminusKeysDB;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyLogBean;
import com.dorsario.lock.library.report.DbKeyLogReporter;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.response.DeleteAllPairedUserResponse;
import com.dorsario.lock.library.response.FactoryResetResponse;
import com.dorsario.lock.library.response.ModifyPasswordResponse;
import com.dorsario.lock.library.response.OpenLockResponse;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.scan.BluetoothScanManager;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.library.util.Utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LockOperation {
	private String address;
	/**链接超时时间*/
	private int timeoutMs = 3  * 1000;
	/**记录最后一次操作的时间*/
	private long lastActivityTime;
	/**
	 * True once a request has finished over the link, whether it succeeded or the lock reported an
	 * error; the watchdog and updateRequest branch on it.
	 */
	private boolean connected;
	private boolean busy;
	/** 是否已取消 */
	private boolean cancelled;
	/** 记录开锁成功的锁地址及时间，缓存大小为20 */
	private final static LruCache<String, Long> timestampCache = new LruCache<>(20);
	/**
	 * Entries are added in connect and removed by cancel or the watchdog; onFail returns early
	 * when the address has no entry.
	 */
	private final static Map<String, LockOperation> activeOperations = new ConcurrentHashMap<>();

	protected final Context mContext;
	protected Request request;
	protected Response response;
	private CallBack callback;
	protected final BluetoothAdapter adapter;
	protected BluetoothDevice device;
	/**
	 * Receives results from both doConnect and doRequest.
	 */
	private final CallBack operationCallback = new CallBack() {
		@Override
		public void onSuccess(Response resp) {
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.i(TAG, "operator lock succ");
			}
			busy = false;
			connected = true;
			// Refreshing lastActivityTime restarts the idle countdown the watchdog uses to close
			// the kept link.
			lastActivityTime = System.currentTimeMillis();
			BluetoothScanManager.getInstance(mContext).updateDeviceTimestamp(request.getLockMacAddress());
			if(resp instanceof PairLockResponse){
				// Pairing stores the key under a default name built from the device name, or from
				// its address when the name is empty.
				String name = Utils.getPairDefaultName(TextUtils.isEmpty(device.getName())? device.getAddress(): device.getName());
				PairLockResponse pairRsp = (PairLockResponse) resp;
				pairRsp.setName(name);
				TerminusKeysDB.getInstance(mContext).insertKeyBean(name, pairRsp);
			}else if(resp instanceof OpenLockResponse){
				TerminusKeysDB.getInstance(mContext).updateKeyBean((OpenLockResponse) resp);
				timestampCache.put(address, System.currentTimeMillis());
			}else if(resp instanceof DeleteAllPairedUserResponse || resp instanceof FactoryResetResponse ){
				TerminusKeysDB.getInstance(mContext).deleteKeyBean(address);
			}else if(resp instanceof ModifyPasswordResponse ){
				TerminusKeysDB.getInstance(mContext).updateKeyPasswordByLockAddress(resp.getLockMacAddress(), ((ModifyPasswordRequest)request).getNewPassword());
			}
			
			// Delivery takes the same lock as cancel, so once cancel has run, no later result
			// reaches the caller.
			synchronized (LockOperation.this) {
				if(!cancelled){
					callback.onSuccess(resp);
				}
			}
			// Request id "05" is logged with 2003, any other with 2002.
			int resultMsg = "05".equals(request.getRequestId()) ? 2003 : 2002;
			reportKeyLog(resultMsg);
		}
		
		@Override
		public void onFail(int errCode) {
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.i(TAG, "operator lock fail errcode: "+errCode);
			}
			busy = false;
			if(activeOperations.get(address) == null){
				return;
			}
			// Codes above 200000 are link-level failures: the link is closed, 1.5 s pass, and
			// doConnect retries unless the operation was cancelled or unregistered meanwhile.
			// lastActivityTime is not refreshed here, so all retries share the watchdog's 15 s
			// window.
			if (errCode > 200000) {
				connected = false;
				disconnect();
				LockOperation.waitIdle(1500);
				if(cancelled || activeOperations.get(address) == null){
					return;
				}
				doConnect(operationCallback);
				busy = true;
				if(TslBluetoothManager.DEBUG_LOG()){
					Log.i(TAG, "operator lock doConnect retry: ");
				}
			} else {
				// Lower codes come back over a working link, so the link counts as up and the
				// error goes to the caller.
				connected = true;
				lastActivityTime = System.currentTimeMillis();
				synchronized (LockOperation.this) {
					if(!cancelled){
						callback.onFail(errCode);
					}
				}
				// 配对请求不记录日志
				if(request instanceof PairRequest) return;
				reportKeyLog(errCode);
			}
		}
	};
	private static final String TAG = "BluetoothGatt";
	
	LockOperation(Context context, Request req, Response resp, CallBack cb) {
		mContext = context;
		this.request = req;
		this.response = resp;
		this.address = req.getLockMacAddress();
		this.callback = cb;
		// Request id "07" keeps an idle link for 10 s before the watchdog closes it; any other
		// keeps it for 3 s.
		if("07".equals(request.getRequestId())){
			timeoutMs = 10 * 1000;
		}else{
			timeoutMs = 3 * 1000;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			final BluetoothManager bluetoothManager =
					(BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			adapter = bluetoothManager.getAdapter();
		} else {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}
	}
	
	void connect() {
		Log.i(TAG, "operator lock: "+address);
		if(!prepareRequest()){
			return;
		}
		
		// Fails with 3006 when the target is a BLE device but the phone lacks the BLE feature.
		if(Utils.isBLEDevice(mContext, device.getAddress()) && !mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			callback.onFail(3006);
			return;
		}
		activeOperations.put(address, this);
		lastActivityTime = System.currentTimeMillis();

		// Watchdog, checking every 10 ms until cancelled. A connected link idle longer than
		// timeoutMs (e.g. 3000 ms for most requests) is closed and unregistered without a
		// callback, but only while the response's error code is not negative. An unconnected
		// operation with no activity for 15 s is closed and fails with 110001.
		TslBluetoothManager.executor.submit(new Runnable() {
			@Override
			public void run() {
				while (!cancelled){
					long currentTime = System.currentTimeMillis();
					long delay = currentTime - lastActivityTime;

					if(connected){
						if(delay > timeoutMs && response.getErrCode() >= 0){
							if(TslBluetoothManager.DEBUG_LOG()){
								Log.i(TAG, "keep connect timeout "+timeoutMs+"s ");
							}
							connected = false;
							busy = false;
							
							activeOperations.remove(address);
							disconnect();
							break;
						}
					} else {
						if(delay > 1000 * 15){
							// 连接或者重试超过15s,放弃本次链接
							if(TslBluetoothManager.DEBUG_LOG()){
								Log.i(TAG, "connect or retry timeout 15s ");
							}
							connected = false;
							busy = false;
							
							activeOperations.remove(address);
							disconnect();
							
							if(!cancelled){
								callback.onFail(110001);
								//插入日志，配对请求不记录日志
								if(!(request instanceof PairRequest)){
									reportKeyLog(110001);
								}
							}
							break;
						}
					}
					
					LockOperation.waitIdle(10);
				}
				if(cancelled && TslBluetoothManager.DEBUG_LOG()){
					Log.i(TAG, "lock action isCancled ");
				}
			}
		});
		
		BluetoothScanManager.getInstance(mContext).stopSacn();

		doConnect(operationCallback);
		busy = true;
	}
	
	/**
	 * Returns false after calling onFail: 8001 if Bluetooth is off, 7001 if the address is
	 * malformed. For a non-pair request without a UUID, the key stored for the target address
	 * fills the UUID, the secret when empty, and the MAC address index for four request types;
	 * 7003 if no key is stored.
	 */
	protected boolean prepareRequest(){
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()){
			callback.onFail(8001);
			return false;
		}
		
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			callback.onFail(7001);
            return false;
        }
		device = adapter.getRemoteDevice(address);
		response.setLockMacAddress(address);
		if (!(request instanceof PairRequest)) {
			if(TextUtils.isEmpty(this.request.getUUID())){
				//从数据库查询用户设备信息
				PairLockResponse lockResp = TerminusKeysDB.getInstance(mContext).getKeyBean(request.getTargetAddress());
				if(lockResp == null){
					callback.onFail(7003);
					return false;
				}
				
				this.request.setUUID(lockResp.getUUID());
				if (TextUtils.isEmpty(this.request.getSecret())) {
					this.request.setSecret(lockResp.getSecret());
				}
				if(this.request instanceof OpenLockRequest){
					OpenLockRequest uRequest = (OpenLockRequest) this.request;
					uRequest.setMacAddressIndex(lockResp.getMacAddressIndex());
				}else if(this.request instanceof DeleteUserRequest){
					DeleteUserRequest uRequest = (DeleteUserRequest) this.request;
					uRequest.setMacAddressIndex(lockResp.getMacAddressIndex());
				}else if(this.request instanceof KeyedLockRequest){
					KeyedLockRequest uRequest = (KeyedLockRequest) this.request;
					uRequest.setMacAddressIndex(lockResp.getMacAddressIndex());
				}else if(this.request instanceof FactoryResetRequest){
					FactoryResetRequest uRequest = (FactoryResetRequest) this.request;
					uRequest.setMacAddressIndex(lockResp.getMacAddressIndex());
				}
			}
		} else {
			//重新生成一个UUID配对
			String uuid = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 24).toUpperCase();
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.d(TAG,"Pair uuid:"+uuid);
			}
			// The pair UUID is the first 24 hex digits of a random UUID, upper-cased, with the
			// first digit forced to 1: "a3f0…" becomes "A3F0…" and then "13F0…".
			uuid = "1" + uuid.substring(1);
			this.request.setUUID(uuid);
			// 是Pair 要做的操作，将新的 UUID 写入到 response 中
			((PairLockResponse)response).setUUID(uuid);
		}
		
		return true;
	}
	
	/**
	 * Only a connected operation takes a new request: it replaces request, response and callback,
	 * resets the idle time and timeout, and sends through doRequest. Otherwise the new callback
	 * fails with 100002.
	 */
	void updateRequest(Request req, Response resp, CallBack cb){
		if(connected){
			lastActivityTime = System.currentTimeMillis();
			this.request = req;
			this.response = resp;
			this.callback = cb;
			response.setLockMacAddress(address);
			if("07".equals(request.getRequestId())){
				timeoutMs = 10 * 1000;
			}else{
				timeoutMs = 3 * 1000;
			}
			if(prepareRequest()){
				doRequest(operationCallback);
				busy = true;
			}
		}else {
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.w(TAG, "当前锁正在获取状态， 请稍后");
			}
			cb.onFail(100002);
		}
	}
	
	/**
	 * Acts only while some operation is registered for this address. It marks this one cancelled,
	 * which ends its watchdog loop, removes the map entry only if it belongs to this instance, and
	 * disconnects.
	 */
	public synchronized void cancel(){

		if(activeOperations.get(address) != null){
			// 标记为 已取消 状态
			if(TslBluetoothManager.DEBUG_LOG()){
				Log.i(TAG, "exec cancel");
			}
			connected = false;
			busy = false;
			cancelled = true;
			if(activeOperations.get(address) == this){
				activeOperations.remove(address);
			}
			disconnect();
		}
	}
	
	static LockOperation findByAddress(String address){
		return activeOperations.get(address);
	}
	
	String getAddress(){
		return address;
	}
	public Request getRequest(){
		return this.request;
	}
	
	public Response getResponse(){
		return this.response;
	}
	
	protected abstract void doConnect(CallBack cb);
	
	protected abstract void doRequest(CallBack cb);
	
	protected abstract void disconnect();
	
	public boolean isBusy(){
		return busy;
	}
	
	/**
	 * Sleeps about millis milliseconds in 1 ms steps. An interrupt is printed and the wait goes on.
	 */
	public static void waitIdle(int millis) {
		while (millis-- > 0) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a log entry from this operation and the result code and reports it as JSON.
	 * DbKeyLogReporter is registered again on every call.
	 */
	private void reportKeyLog(int result) {
		KeyLogBean bean = new KeyLogBean(mContext, this);
		bean.setResult(result);
		ReportManager reportManager = ReportManager.getInstance(mContext);
		reportManager.registerReporter(DBKeyLogBean.class, new DbKeyLogReporter(mContext));
		reportManager.report(new DBKeyLogBean(bean.createTime, bean.result, GsonFactory.getDefault().toJson(bean)));
	}
}
