/*
 * Contract for running an RxJava Observable with a success callback. The overloads differ only in
 * how failures reach the caller: no error callback, one Throwable callback, separate server and
 * IOException callbacks, or a Func1 that returns Boolean.
 */
package com.lanmetro.gclub.network.retrofit;

import java.io.IOException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public interface RxRequestManager {

    <T> void exec(Observable<T> observable, Action1<T> onSuccess);

    <T> void exec(Observable<T> observable, Action1<T> onSuccess, Action1<Throwable> onError);

    <T> void execNetworkError(Observable<T> observable, Action1<T> onSuccess, Action1<Throwable> onServerError,
                                 Action1<IOException> onNetworkError);

    <T> void execCatchError(Observable<T> observable, Action1<T> onSuccess, Func1<Throwable,Boolean> onError);
}
