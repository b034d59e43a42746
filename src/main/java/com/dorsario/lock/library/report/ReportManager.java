/*
 * Singleton routing table from an item's class to its Reporter. report looks up the item's exact
 * runtime class, so a subclass instance does not reach a reporter registered for its superclass.
 * Items with no registered reporter are dropped without notice, and registering a class again
 * replaces the earlier reporter.
 */
package com.dorsario.lock.library.report;

import android.content.Context;

import com.dorsario.lock.library.TslBluetoothManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands reports to the reporter registered for their class, off the caller's thread.
 */
public class ReportManager {

    private static ReportManager instance;
    /**
     * Concurrent map, so reporters can be registered and looked up from different threads.
     */
    private final Map<Class<?>, Reporter<?>> reporters = new ConcurrentHashMap<>();

    private ReportManager() {
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public <T> void registerReporter(Class<T> type, Reporter<T> reporter) {
        reporters.put(type, reporter);
    }

    @SuppressWarnings("unchecked")
    public <T> void report(final T item) {
        // Exact-class lookup; a null item throws NullPointerException here.
        final Reporter<T> reporter = (Reporter<T>) reporters.get(item.getClass());
        if (reporter != null) {
            // Runs on the shared two-thread pool; an exception from the reporter stays in the
            // discarded Future and never reaches the caller.
            TslBluetoothManager.executor.submit(() -> reporter.report(item));
        }
    }
}
