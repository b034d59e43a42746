/*
 * Everything runs under the request queue's lock, so the clear, the reset and the restart act as
 * one step for any other code that locks the same queue.
 */
package cn.com.milevia.rfBleService;

// 清空请求队列，清除当前请求并继续处理
final class ClearAndRefreshTask implements Runnable {
	private BleService owner;

	ClearAndRefreshTask(BleService bleService) {
        this.owner = bleService;
    }

    @Override
    public final void run() {
        synchronized(this.owner.requestQueue) {
            this.owner.requestQueue.clear();
            this.owner.currentRequest = null;
            this.owner.processNextRequest();
        }
    }
}
