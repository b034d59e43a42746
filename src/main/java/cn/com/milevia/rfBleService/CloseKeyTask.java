/*
 * Runnable that reports state 3 for its key through notifyState when run.
 */
package cn.com.milevia.rfBleService;

final class CloseKeyTask implements Runnable {
	private BleService.RfBleKey key;

	CloseKeyTask(BleService.RfBleKey rfBleKey) {
        this.key = rfBleKey;
    }

    @Override
    public final void run() {
        this.key.notifyState(3);
    }
}
