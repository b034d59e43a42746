/*
 * Presenter base that holds its view by SoftReference: attachView sets it, and detachView clears
 * it and unsubscribes every request. Requests run through RxUtil.applySchedulers into one
 * CompositeSubscription and offer errors to RequestHandler.handleError first; exec and
 * subscribeWithErrorHandlers also drop items once the view is gone. No progress dialog is shown
 * here.
 */
package com.lanmetro.gclub.ui.base;

import android.text.TextUtils;

import com.lanmetro.gclub.network.retrofit.ErrorHandler;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.norbevex.log.L;

import java.io.IOException;
import java.lang.ref.SoftReference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends IBaseView> implements RxRequestManager {

    /**
     * A SoftReference may be cleared by the garbage collector under memory pressure, so getView
     * can return null even before detachView.
     */
    private SoftReference<V> viewRef;

    /**
     * Package-private, so only code in this package can attach a view.
     */
    void attachView(V baseView) {
        viewRef = new SoftReference<>(baseView);
    }

    /**
     * The composite is never replaced here, so in RxJava 1 any request started after detachView is
     * unsubscribed as soon as it is added.
     */
    protected void detachView() {
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
        subscriptions.unsubscribe();
    }

    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * getView() for presenters that read the view as the property mView.
     */
    public V getMView() {
        return getView();
    }

    /**
     * True both after detachView and when the SoftReference was cleared.
     */
    protected boolean isViewDetached() {
        return viewRef == null || viewRef.get() == null;
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        // The filter drops items that arrive after detach, but errors still reach handleError and
        // onError.
        subscriptions.add(RxUtil.applySchedulers(observable)
                .filter(k -> !isViewDetached())
                .subscribe(onNext, e -> {
                    // 通用的错误处理
                    if (RequestHandler.handleError(e)) {
                        // 已解决，不处理
                        return;
                    }
                    onError.call(e);
                })
        );
    }

    /**
     * The fallback toasts the error only when it has a non-empty message.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext) {
        exec(observable, onNext, e -> {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.showError(e);
            }
        });
    }

    /**
     * func, then handleError, then a log line; neither onNext nor this error path checks the view,
     * so both can run after detach.
     */
    @Override
    public <T> void execCatchError(Observable<T> observable, Action1<T> onNext, Func1<Throwable, Boolean> func) {
        subscriptions.add(RxUtil.applySchedulers(observable)
                .subscribe(onNext, e -> {
                    // 可能已解决的错误处理
                    boolean callFuncResult = func.call(e);
                    if (callFuncResult) {
                        // func 处理了该错误
                        return;
                    }

                    // 通用的错误处理
                    if (RequestHandler.handleError(e)) {
                        // 已解决，不处理
                        return;
                    }

                    L.c(e, "未拦截的错误");
                }));
    }

    @Override
    public <T> void execNetworkError(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        subscriptions.add(RxUtil.applySchedulers(observable)
                .subscribe(onNext, e -> {// 通用的错误处理
                    if (RequestHandler.handleError(e, ErrorHandler.create(IOException.class,
                            o -> networkError.call((IOException) o)))) {
                        // 已解决，不处理
                        return;
                    }

                    onError.call(e);
                }));
    }

    /**
     * Same as execNetworkError plus the detach filter on items.
     */
    protected <T> void subscribeWithErrorHandlers(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        subscriptions.add(RxUtil.applySchedulers(observable)
                .filter(k -> !isViewDetached())
                .subscribe(onNext, e -> {// 通用的错误处理
                    if (RequestHandler.handleError(e, ErrorHandler.create(IOException.class,
                            o -> networkError.call((IOException) o)))) {
                        // 已解决，不处理
                        return;
                    }

                    onError.call(e);
                }));
    }
}
