/*
 * Runnable that, under the queue lock, nulls currentRequest and calls processNextRequest. Unlike
 * ClearAndRefreshTask, it leaves the queued entries in place.
 */
package cn.com.milevia.rfBleService;

// 清除当前请求并处理下一个请求
final class RequestQueueTask implements Runnable {
    private BleService owner;

    RequestQueueTask(BleService bleService) {
        this.owner = bleService;
    }

    @Override
    public final void run() {
        synchronized(this.owner.requestQueue) {
            this.owner.currentRequest = null;
            this.owner.processNextRequest();
        }
    }
}
