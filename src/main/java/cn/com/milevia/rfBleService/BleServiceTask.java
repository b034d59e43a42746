package cn.com.milevia.rfBleService;

/**
 * Connect timeout of the current CONNECT_GATT request: when it fires, GattReconnectTask either
 * retries the connection or moves on to the next request.
 */
final class BleServiceTask implements Runnable {

    final BleService service;

    BleServiceTask(BleService service) {
        this.service = service;
    }

    @Override
    public void run() {
        new GattReconnectTask(this).run();
    }
}
