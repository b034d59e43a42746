/*
 * Runnable that, holding the request queue's lock, clears the current request and lets the service
 * start the next queued one, keeping the queue.
 */
package cn.com.milevia.rfBleService;

final class ServiceUpdateTask implements Runnable {
	private BleService owner;

	ServiceUpdateTask(BleService bleService) {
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
