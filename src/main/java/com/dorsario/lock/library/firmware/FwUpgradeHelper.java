/*
 * Drives an over-the-air firmware upgrade of one BLE device by binding BluetoothLeService and
 * reacting to the GATT broadcasts its receiver gets. After service discovery it maps
 * characteristics, enables notifications and streams a parameter string; a status notification
 * containing "SUCC" triggers header writes, and the device's header reply fills deviceHeader and
 * reports onUpgradeReady. startProgramming then loads the image whose letter differs from the
 * device's current image type and writes its header. From then on, each block-number notification
 * from the device makes sendNextBlock send that 16-byte block. The programming flag and ProgInfo
 * are shared between the caller's thread and the receiver.
 */
package com.dorsario.lock.library.firmware;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorsario.lock.library.TslBluetoothManager;
import com.dorsario.lock.library.util.Conversion;
import com.dorsario.lock.library.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callers must call onCreate, then onResume, and onDestroy last, because onDestroy unregisters the
 * receiver and unbinds the service that onCreate and onResume set up.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FwUpgradeHelper {
	private final String deviceAddress;
	private final FwUpgradeHelperCallBack callback;

	// GATT database
	private List<BluetoothGattCharacteristic> upgradeCharacteristics;
	private List<BluetoothGattCharacteristic> blockCharacteristics;
	private BluetoothGattService fwUpgradeService;
	private BluetoothGattService otaService;
	private BluetoothGattCharacteristic headerCharacteristic = null;
	private BluetoothGattCharacteristic blockCharacteristic = null;
	
	private BluetoothGattCharacteristic statusCharacteristic = null;

	/**
	 * The image file is read into this buffer in one call, so at most 256 KiB of a file is used;
	 * blocks are sliced from it at multiples of 16.
	 */
	private final byte[] imageBuffer = new byte[0x40000]; // 256K
	/**
	 * One outgoing block: two bytes of block index, then 16 image bytes.
	 */
	private final byte[] blockBuffer = new byte[18];
	/**
	 * Parsed from the loaded image by loadImage; uid is filled only here.
	 */
	private ImgHdr fileHeader = new ImgHdr();
	/**
	 * Filled from the header notification; bit 0 of its version picks which file startProgramming
	 * loads, and it stays zero until a notification arrives.
	 */
	private ImgHdr deviceHeader = new ImgHdr();
	private BluetoothGattCharacteristic dataCharacteristic = null;

	private BluetoothLeService bleService;
	private IntentFilter intentFilter;
	private MyReceiver receiver;

	private Activity activity;
	private Timer timer = null;
	private ProgInfo progress = new ProgInfo();
	private TimerTask timerTask = null;
	private boolean characteristicsFound = false;
	/**
	 * Set by startProgramming and cleared on disconnect; block notifications are ignored while it
	 * is false.
	 */
	private boolean programming = false;

	private ServiceConnection serviceConnection;

	/**
	 * Keyed "A" or "B" and kept across scans, so a later matching file replaces an earlier one
	 * under the same key.
	 */
	Map<String, File> imageFiles = new HashMap<String, File>();

	public FwUpgradeHelper(String deviceAddress,
			FwUpgradeHelperCallBack callback) {
		super();
		this.deviceAddress = deviceAddress;
		this.callback = callback;
	}

	public void onCreate(Activity activity) {
		this.activity = activity;

		// Keeps the screen on for the whole upgrade; onDestroy clears the flag.
		this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Mandatory Bluetooth GATT (list of services and characteristics).
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_DATA_WRITE");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_DATA_READ");

		receiver = new MyReceiver();
		this.activity.registerReceiver(receiver, intentFilter);
	}

	public void onDestroy() {
		if (this.timerTask != null) {
			this.timerTask.cancel();
		}
		this.timer = null;

		// Uses the activity, so this must follow onCreate; the activity reference is dropped at
		// the end.
		this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (this.receiver != null) {
			this.activity.unregisterReceiver(receiver);
			this.receiver = null;
		}

		if (this.serviceConnection != null) {
			this.activity.unbindService(serviceConnection);
			this.serviceConnection = null;
		}

		this.activity = null;
	}

	public void onResume() {
		// Binds only when no service instance is held; onServiceDisconnected resets it to null so
		// a later onResume binds again.
		if (this.bleService == null) {
			serviceConnection = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName componentName, IBinder service) {
					bleService = ((BluetoothLeService.LocalBinder) service).getService();
					// A failed initialize only shows a toast; connect is still attempted.
					if (!bleService.initialize()) {
						Toast.makeText(activity, "Unable to initialize BluetoothLeService", Toast.LENGTH_SHORT).show();
					}
					bleService.connect(deviceAddress);
				}

				@Override
				public void onServiceDisconnected(ComponentName componentName) {
					FwUpgradeHelper.this.bleService = null;
					Log.w("FwUpgradeHelper", "onServiceDisconnected");
				}
			};
			activity.bindService(new Intent(activity, BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public void startProgramming() {
		// Device version 0x0003 has bit 0 set, so the device runs image type 'B' and file "A" is
		// loaded; an even version loads "B".
		String file = ((deviceHeader.version & 0x01) == 1) ? "A" : "B";
		if (!loadImage(file)) {
			return;
		}
		Log.i("FwUpgradeHelper", "Programming started" + "\n");
		programming = true;

		// Send notification to Image Identify characteristic
		byte[] tmp = new byte[12];
		tmp[0] = Conversion.loUint16(fileHeader.version);
		tmp[1] = Conversion.hiUint16(fileHeader.version);
		tmp[2] = Conversion.loUint16(fileHeader.length);
		tmp[3] = Conversion.hiUint16(fileHeader.length);
		System.arraycopy(fileHeader.uid, 0, tmp, 4, 4);

		// Needs headerCharacteristic from service discovery; bytes 0-1 carry the version, 2-3 the
		// length, 4-7 the uid, and 8-11 stay zero.
		headerCharacteristic.setValue(tmp);
		bleService.writeCharacteristic(headerCharacteristic);
		// Runs after loadImage because totalBlocks is derived from the new fileHeader.length.
		progress.reset();
	}

	// Requests the target image info, retrying up to 5 times
	private void getTargetImageInfo() {
		int result = 1;
		int count = 0;
		// Each attempt writes type 0 and, only if that returned 0, type 1; the loop ends once the
		// type 1 write returns 0 or after the fifth attempt.
		while (result != 0 && count < 5) {
			count ++;
			byte type = 0;
			result = bleService.writeCharacteristic(headerCharacteristic,type);
			if (result == 0) {
				type = 1;
				result = bleService.writeCharacteristic(headerCharacteristic,type);
			}
		}
		Log.i("FwUpgradeHelper", "getTargetImageInfo " + count);
	}

	private void sendDataList() {
		List<String> list = getDataList();
		for (String data : list) {
			try {
				// Pauses 20 ms before each write, since the data characteristic is written without
				// response.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// String.getBytes uses the platform charset; on Android that is UTF-8, so a chunk of
			// 17 ASCII characters is 17 bytes.
			byte[] value = data.getBytes();
			dataCharacteristic.setValue(value);
			bleService.writeCharacteristic(dataCharacteristic);
		}
	}

	private List<String> getDataList() {

		String dataString = Utils.getUpgradAutoLockData(activity, deviceAddress, false);

		Log.i("FwUpgradeHelper", "Conn Parameter: " + dataString);

		char checkSum = 0x0b;

		String end = "|}~";
		String sub = checkSum + end;

		// The trailer is one char of value 0x0b followed by "|}~", so four characters are added.
		dataString = dataString + sub;

		List<String> list = new ArrayList<String>();

		// Split into chunks of at most 17 characters
		int maxLength = 17;
		int len = dataString.length();
		// A 40-character string gives count 3 and chunks [0,17), [17,34) and [34,40); a
		// 34-character one gives exactly 2.
		int count = len % maxLength == 0 ? len / maxLength : len / maxLength + 1;
		for (int i = 0; i < count; i++) {
			String tmp = null;

			if ((i + 1) == count) {
				tmp = dataString.substring(i * maxLength, dataString.length());
			} else {
				tmp = dataString.substring(i * maxLength, (i + 1) * maxLength);
			}
			list.add(tmp);
		}

		return list;
	}
	
	private void sendNextBlock(int blkn) {
		if (programming == false) {
			return;
		}
		// Fill the buffer and send the segment
		if (progress.blockIndex < progress.totalBlocks) {
			programming = true;

			// The device's notification picks the block number written into the header, and the
			// image offset follows it, so a re-requested block is sent again.
			progress.blockIndex = (short) blkn;
			progress.offset = blkn * 16;

			// Block 0x0102 is stored as 0x02 then 0x01 and copies image bytes from offset 4128.
			blockBuffer[0] = Conversion.loUint16(progress.blockIndex);
			blockBuffer[1] = Conversion.hiUint16(progress.blockIndex);
			System.arraycopy(imageBuffer, progress.offset, blockBuffer, 2,
					16);

			blockCharacteristic.setValue(blockBuffer);

			if (TslBluetoothManager.DEBUG_LOG()) {
				Log.d("FwUpgradeHelper",
						String.format("TX Block %02x%02x", blockBuffer[1],
								blockBuffer[0]));
			}
			// The counters advance only when the non-blocking write is accepted; otherwise nothing
			// changes and the device has to request the block again.
			if (bleService.writeCharacteristicNonBlock(blockCharacteristic)) {
				progress.blockIndex++; // Count numbers of blocks sent
				progress.offset += 16; // Keep offset
				// to reduce
				// computation
				final int percent = (progress.blockIndex * 100) / progress.totalBlocks;
				if (TslBluetoothManager.DEBUG_LOG()) {
					Log.d("FwUpgradeHelper", percent + "");
				}
				
				// The UI callback fires only every 100 blocks; with 1200 blocks, block 300 reports
				// 25.
				if (progress.blockIndex % 100 == 0) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							callback.onProgressChanged(percent);
						}
					});
				}
				// Reached when the last block is accepted; the final callbacks run on the UI
				// thread.
				if (progress.blockIndex == progress.totalBlocks) {
					// OAD finish
					activity.runOnUiThread(new Runnable() {
						public void run() {
							callback.onProgressChanged(100);
							callback.onUpgradeSuccess();
						}
					});
				}
			}
		}
	}

	private boolean loadImage(String file) {
		try {
			// Rescans the app's files directory each time; a missing directory leaves the map as
			// it was.
			scanImageFiles(new File(activity.getFilesDir(), "upgrade/fw/ble/"));

			File imageFile = imageFiles.get(file);
			if (imageFile == null) {
				// Thrown so the missing-file case is logged and returns false the same way as a
				// read failure.
				throw new FileNotFoundException(file);
			}
			InputStream inputStream = new FileInputStream(imageFile);

			inputStream.read(imageBuffer, 0, imageBuffer.length);
			inputStream.close();
		} catch (IOException e) {
			Log.w("FwUpgradeHelper", "File open failed: " + file + "\n");
			return false;
		}

		// The header is read from image bytes 4 to 11, version from 4-5, length from 6-7 and uid
		// from 8-11, with the same argument order as the notification parsing.
		fileHeader.version = (short) Conversion.buildUint16(imageBuffer[5],
				imageBuffer[4]);
		fileHeader.length = (short) Conversion.buildUint16(imageBuffer[7],
				imageBuffer[6]);
		fileHeader.imageType = ((fileHeader.version & 0x0001) == 1) ? 'B' : 'A';
		System.arraycopy(imageBuffer, 8, fileHeader.uid, 0, 4);
		
		Log.i("FwUpgradeHelper", "file ImgHdr: " + fileHeader);

		return true;
	}

	void scanImageFiles(final File root) {
		File[] files = root.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory()) {
				scanImageFiles(f);
			} else if (f.getName().matches("A.+\\.bin$")) {
				imageFiles.put("A", f);
			} else if (f.getName().matches("B.+\\.bin$")) {
				imageFiles.put("B", f);
			}
		}
	}

	private class ProgInfo {
		int offset = 0; // Offset of next block to be sent over the air.
		short blockIndex = 0; // Running index for statistics and progress bar
		short totalBlocks = 0; // Total number of blocks in the image
		int reserved = 0;

		void reset() {
			offset = 0;
			blockIndex = 0;
			reserved = 0;
			// length counts 4-byte words and a block is 16 bytes; 0x1000 words (16384 bytes) gives
			// 1024 blocks.
			totalBlocks = (short) (fileHeader.length / 4);
		}
	}

	class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.ti.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
				// Defaults to failure, so a broadcast without a status does not start discovery.
				final int status = intent.getIntExtra(
						"com.example.ti.ble.common.EXTRA_STATUS", BluetoothGatt.GATT_FAILURE);
				if (status == BluetoothGatt.GATT_SUCCESS) {
					BluetoothLeService.getBtGatt().discoverServices();
				}
			} else if ("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				// Stops block sending and reconnects at once; programming must be restarted with
				// startProgramming.
				programming = false;
				bleService.close();
				bleService.connect(deviceAddress);
			} else {
				// Handle other events
				final String uuidStr;
				// For the other events a missing status counts as success.
				final int status = intent.getIntExtra(
						"com.example.ti.ble.common.EXTRA_STATUS", BluetoothGatt.GATT_SUCCESS);
				if ("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED"
						.equals(action)) {
					if (status == BluetoothGatt.GATT_SUCCESS) {

						// We have all services. Extract characteristic handles.
						List<BluetoothGattService> gattServices = bleService
								.getSupportedGattServices();
						for (int i = 0; i < gattServices.size(); i++) {
							BluetoothGattService gattService = gattServices.get(i);
							if ("f000ffc0-0451-4000-b000-000000000000"
									.equals(gattService.getUuid().toString())) {
								fwUpgradeService = gattService;
							} else if ("000018f0-0000-1000-8000-00805f9b34fb"
									.equals(gattService.getUuid().toString())) {
								otaService = gattService;
							}
						}

						if (fwUpgradeService != null) {
							upgradeCharacteristics = fwUpgradeService
									.getCharacteristics();
						}
						
						if(otaService != null){
							blockCharacteristics = otaService
									.getCharacteristics();
						}

						// Requires exactly two characteristics in the upgrade service and at least
						// three in the second service, or nothing is mapped.
						characteristicsFound = upgradeCharacteristics != null
								&& blockCharacteristics != null
								&& upgradeCharacteristics.size() == 2
								&& blockCharacteristics.size() >= 3;
						if (characteristicsFound) {
							// Characteristics for oad image version and block
							// numbers
							headerCharacteristic = upgradeCharacteristics.get(0);
							blockCharacteristic = upgradeCharacteristics.get(1);
							// Characteristics for status notifications
							
							statusCharacteristic = blockCharacteristics.get(0);
							dataCharacteristic = blockCharacteristics.get(1);
							

							// Blocks are written without response; flow is kept by the device
							// notifying the next block number it wants.
							blockCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
							
							bleService.setCharacteristicNotification(blockCharacteristic, true);
							bleService.setCharacteristicNotification(headerCharacteristic, true);
							
							bleService.setCharacteristicNotification(statusCharacteristic, true);
							
							dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

							// Sending the parameter string right after setup starts the handshake
							// that later leads to the "SUCC" status.
							sendDataList();
						}
					}
				} else if ("com.example.ti.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
					byte[] value = intent
							.getByteArrayExtra("com.example.ti.ble.common.EXTRA_DATA");
					uuidStr = intent.getStringExtra("com.example.ti.ble.common.EXTRA_UUID");

					if (TslBluetoothManager.DEBUG_LOG()) {
						Log.d("FwUpgradeHelper",uuidStr + ", "
								+ Conversion
										.BytetohexString(value, value.length)
								+ ", " + new String(value));
					}

					// Parsing
					if (uuidStr.equals(headerCharacteristic.getUuid().toString())) {
						deviceHeader.version = (short) Conversion
								.buildUint16(value[1],value[0]);
						deviceHeader.imageType = ((deviceHeader.version & 0x0001) == 1) ? 'B'
								: 'A';

						deviceHeader.length = (short) Conversion
								.buildUint16(value[3], value[2]);
						Log.i("FwUpgradeHelper", "device ImgHdr: " + deviceHeader);
						callback.onUpgradeReady();
					} else if (uuidStr.equals(blockCharacteristic.getUuid()
							.toString())) {
						if (programming) {
							// Little-endian: value[0]=0x10 and value[1]=0x03 give block 0x0310,
							// 784.
							int imgBlock = (value[1] << 8 & 0xff00) + (value[0] & 0xff);
							sendNextBlock(imgBlock);
						}

					} else if (uuidStr.equals(statusCharacteristic.getUuid()
							.toString())) {
						String message = new String(value);
						// Any status text containing "SUCC" triggers the header writes; other text
						// is ignored.
						if(message.contains("SUCC")){
							getTargetImageInfo();
						}
						
					}
				} else if ("com.example.ti.ble.common.ACTION_DATA_WRITE".equals(action)) {
					if (status != BluetoothGatt.GATT_SUCCESS) {
						Toast.makeText(context, "GATT error: status=" + status,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (TslBluetoothManager.DEBUG_LOG()) {
						Log.w("FwUpgradeHelper","Unknown action: " + action);
					}
				}
			}

		}
	}
	
	/**
	 * Holds a header from either the image file or the device; imageType is 'B' for an odd version
	 * and 'A' for an even one.
	 */
	private class ImgHdr {
		// Image version; bit 0 selects the image type
		short version;
		// Length of the image in word size (uint32_t)
		short length;
		Character imageType;
		byte[] uid = new byte[4];

		public String toString() {
			return "ImgHdr{len=" + length + ", imgType=" + imageType + "}";
		}
	}
	
	/**
	 * Calls from sendNextBlock run on the UI thread; onUpgradeReady runs from the receiver when
	 * the device header arrives.
	 */
	public static interface FwUpgradeHelperCallBack{
		public void onUpgradeReady();
		public void onUpgradeSuccess();
		public void onProgressChanged(int progress);
	}
}
