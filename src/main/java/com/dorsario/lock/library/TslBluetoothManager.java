package com.dorsario.lock.library;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared settings of the lock library: the debug-log switch and the worker pool that runs the
 * operation watchdogs and delayed GATT steps.
 */
public class TslBluetoothManager {

    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    private static volatile boolean debugLog;

    public static boolean DEBUG_LOG() {
        return debugLog;
    }

    public static void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }
}
