/*
 * Runnable that performs one step of a key's connect retries, using the counters kept on the key.
 */
package cn.com.milevia.rfBleService;

// 未超过重试次数时等待 1 秒后重新连接，否则通知状态
final class ConnectRetryTask implements Runnable {
	private BleService.RfBleKey key;

	ConnectRetryTask(BleService.RfBleKey rfBleKey) {
        this.key = rfBleKey;
    }

    @Override
    public final void run() {
        // retryCount counts the connects already queued. With maxRetryCount 3, runs with counts 0,
        // 1 and 2 queue a connect, and the fourth run (count 3) reports state 3.
        if(this.key.retryCount < this.key.maxRetryCount) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

			// queueConnect first closes any gatt still mapped to this address, then queues a
			// CONNECT_GATT request.
			this.key.outer.gattManager.queueConnect(this.key.address);
            ++this.key.retryCount;
        } else {
            this.key.notifyState(3);
        }
    }
}
