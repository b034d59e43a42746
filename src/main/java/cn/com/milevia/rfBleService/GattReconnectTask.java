/*
 * Runnable that drops the current request under the queue lock. Without autoReconnect it moves on
 * to the next request. Otherwise it reports CONNECT_GATT as failed for the current key's address
 * and queues a fresh connect to it.
 */
package cn.com.milevia.rfBleService;

// 连接超时后：按设置重新发起连接，或处理下一个请求
final class GattReconnectTask implements Runnable {
	private BleServiceTask owner;

	GattReconnectTask(BleServiceTask bleServiceTask) {
        this.owner = bleServiceTask;
    }

    @Override
    public final void run() {
        synchronized(this.owner.service.requestQueue) {
            this.owner.service.currentRequest = null;
            if(!this.owner.service.autoReconnect) {
                this.owner.service.processNextRequest();
            } else {
				this.owner.service.requestProcessed(this.owner.service.currentKey.address, BleRequest.RequestType.CONNECT_GATT, false);
                // queueConnect closes any gatt still mapped to the address before it queues the
                // new CONNECT_GATT request.
                this.owner.service.gattManager.queueConnect(this.owner.service.currentKey.address);
            }
        }
    }
}
