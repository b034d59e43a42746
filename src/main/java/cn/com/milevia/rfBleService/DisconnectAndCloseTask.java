/*
 * Runnable whose run disconnects the key first and only then reports state 3 through notifyState.
 */
package cn.com.milevia.rfBleService;

// 断开钥匙的连接并通知状态
final class DisconnectAndCloseTask implements Runnable {
	private BleService.RfBleKey key;

	DisconnectAndCloseTask(BleService.RfBleKey rfBleKey) {
        this.key = rfBleKey;
    }

    @Override
    public final void run() {
        this.key.disconnect();
		this.key.notifyState(3);
    }
}
