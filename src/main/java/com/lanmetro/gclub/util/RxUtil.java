/*
 * Helpers that put an Observable's work on a background scheduler and deliver its results on the
 * Android main thread. subscribeInBackground also subscribes and sends errors to LogUtil.
 * applySchedulers and its alias async return the rewired Observable for the caller to subscribe.
 */
package com.lanmetro.gclub.util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rx相关工具
 */

public class RxUtil {

    /**
     * Accepts any arguments and discards them.
     */
    public static void logDebug(Object... objs) {
        // No-op.
    }

    private static void logError(Object caller, Throwable e) {
        LogUtil.with(caller).error(e);
    }

    private static Action1<Throwable> logErrorAction(Object caller) {
        return (e) -> logError(caller, e);
    }

    /**
     * Subscribe on a new thread, observe on the main thread, log exception
     */
    public static <T> Subscription subscribeInBackground(Observable<T> task, Action1<T> subscriber) {
        // subscribeOn acts on the upstream source wherever it sits in the chain, so the task runs
        // on a fresh thread while onNext reaches the subscriber on the main thread. Errors are
        // logged with a null caller instead of reaching the subscriber.
        return task
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(subscriber, logErrorAction(null));
    }

    public static <T> Observable<T> applySchedulers(Observable<T> task) {
        // Uses the shared io pool rather than a new thread per call.
        return task
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> async(Observable<T> task) {
        return applySchedulers(task);
    }
}
