package com.lanmetro.gclub.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.retrofit.ErrorHandler;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.widget.EmptyView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.DeviceUtil;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.UmengUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.norbevex.log.L;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The inflated view is kept and reused across onCreateView calls. The exec methods reset the
 * subscriptions so they work after onDestroy.
 */
public abstract class BaseFragment extends Fragment implements RxRequestManager {

    protected Activity activity;
    protected Context context;

    private View contentView;

    /**
     * The subclass's simple name, used as the page name in onResume and onPause.
     */
    private final String pageName = getClass().getSimpleName();
    private EmptyView emptyView;
    private TitleBar titleBar;

    private DialogUtil dialogUtil;

    /**
     * Off by default, unlike BaseActivity. It must return the same value in onCreate and
     * onDestroy. A subclass that enables it must declare its own onEvent methods.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stay null until onCreate.
        activity = getActivity();
        context = getActivity();

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once. On reuse it is detached from its old parent, since a view
        // with a parent cannot be added again.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewParent parent = contentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }

        View title = contentView.findViewById(R.id.title);
        if (title != null && title instanceof TitleBar) {
            titleBar = (TitleBar) title;
            titleBar.setBackIconVisible(false);
        }

        // 防止内容贴在 statusBar 底下。
        if (shouldApplyTopPadding()) {
            // This matches the translucent status bar that BaseActivity sets on API 19 and up. The
            // padding replaces all four paddings with only a top value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View padding = contentView.findViewById(getPaddingViewId());
                if (padding != null) {
                    padding.setPadding(0, ViewUtil.a(getActivity()), 0, 0);
                }
            }
        }

        return contentView;
    }

    protected boolean shouldApplyTopPadding() {
        return true;
    }

    /**
     * The same id BaseActivity looks up as its content view.
     */
    protected int getPaddingViewId() {
        return 2131296610;
    }

    /**
     * Returns the layout resource id to use to inflate the UI of this fragment.
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.a(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.b(pageName);
    }

    /**
     * 检测设备是否支持
     */
    protected boolean isDeviceSupported() {
        return DeviceUtil.b(context);
    }


    @CallSuper
    protected void initViews(View view) {
        emptyView = (EmptyView) view.findViewById(R.id.loadingView);

        onViewsReady(view);
    }

    /**
     * 当 Views 初始化完成时调用
     *
     * @param view 父 View
     */
    protected void onViewsReady(View view) {
        // 默认不做任何操作
    }


    protected void setupRefreshHeader(PtrFrameLayout mPtrFrame) {
        mPtrFrame.b(true);
        // header
        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.a(15), 0, PtrLocalDisplay.a(10));
        header.setPtrFrameLayout(mPtrFrame);

        mPtrFrame.a(header);
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(300);
        mPtrFrame.setHeaderView(header); // 设置刷新的Header
        mPtrFrame.a(header);
        mPtrFrame.setPinContent(false);
    }

    /**
     * Returns null when the fragment has no activity, so callers must check.
     */
    DialogUtil getDialogUtil() {
        FragmentActivity activity = getActivity();
        if (dialogUtil == null && activity != null) {
            dialogUtil = new DialogUtil();
            dialogUtil.a(activity);
        }
        return dialogUtil;
    }

    protected boolean isProgressEnabled() {
        return true;
    }

    void showProgress() {
        if (isProgressEnabled()) {
            dialogUtil = getDialogUtil();
            if (dialogUtil != null) {
                dialogUtil.c();
            }
        }
    }

    void hideProgress() {
        if (isProgressEnabled()) {
            if (dialogUtil != null) {
                dialogUtil.d();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The composite is unsubscribed here. Later exec calls replace it through
        // resetSubscriptions.
        subscriptions.unsubscribe();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        resetSubscriptions();

        showProgress();
        // Runs on a new thread for each call, rather than through RxUtil.a, and delivers on the
        // main thread.
        subscriptions.add(
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(t -> {
                            hideProgress();
                            onNext.call(t);
                        }, e -> {
                            hideProgress();
                            // 通用的错误处理
                            if (RequestHandler.handleError(e)) {
                                // 已解决，不处理
                                return;
                            }
                            onError.call(e);
                        })
        );
    }

    @Override
    public <T> void execCatchError(Observable<T> observable, Action1<T> onNext, Func1<Throwable, Boolean> func) {
        resetSubscriptions();

        showProgress();
        subscriptions.add(RxUtil.a(observable).subscribe(t -> {
            hideProgress();
            onNext.call(t);
        }, e -> {
            hideProgress();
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
        resetSubscriptions();

        showProgress();
        subscriptions.add(RxUtil.a(observable).subscribe(t -> {
            hideProgress();
            onNext.call(t);
        }, e -> {
            hideProgress();
            // 通用的错误处理
            if (RequestHandler.handleError(e, ErrorHandler.create(IOException.class,
                    o -> networkError.call((IOException) o)))) {
                // 已解决，不处理
                return;
            }

            onError.call(e);
        }));
    }

    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext) {
        // The fallback shows a toast only for errors with a non-empty message, after the common
        // handler.
        resetSubscriptions();
        exec(observable, onNext, e -> {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.a(e);
            }
        });
    }

    /**
     * No progress dialog and no reset here. After onDestroy, anything added is unsubscribed at
     * once.
     */
    protected <T> void subscribeWithErrorHandlers(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        subscriptions.add(RxUtil.a(observable).subscribe(onNext, e -> {
            hideProgress();
            // 通用的错误处理
            if (RequestHandler.handleError(e, ErrorHandler.create(IOException.class,
                    o -> networkError.call((IOException) o)))) {
                // 已解决，不处理
                return;
            }

            onError.call(e);
        }));
    }

    /**
     * Only replaces an unsubscribed composite, so subscriptions that are still live are kept.
     */
    public void resetSubscriptions() {
        if (this.subscriptions.isUnsubscribed()) {
            this.subscriptions = new CompositeSubscription();
        }
    }
}
