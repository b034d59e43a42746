/*
 * Reaches the gatt manager through the key's outer service and calls stopScanning, which does
 * nothing when no LE scanner is available.
 */
package cn.com.milevia.rfBleService;

// 停止 BLE 扫描
final class StopScanTask implements Runnable {
	private BleService.RfBleKey key;

	StopScanTask(BleService.RfBleKey rfBleKey) {
        this.key = rfBleKey;
    }

    @Override
    public final void run() {
        this.key.outer.gattManager.stopScanning();
    }
}
