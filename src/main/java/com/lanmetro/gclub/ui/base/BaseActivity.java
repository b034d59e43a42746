package com.lanmetro.gclub.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bugtags.library.Bugtags;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.retrofit.ErrorHandler;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.widget.EmptyView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.PermissionsKt;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.UmengUtil;
import com.norbevex.log.L;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.IOException;

import kotlin.Unit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for screens. onCreate registers with EventBus and the finish broadcast, and onDestroy
 * releases both along with the request subscriptions.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements RxRequestManager {
    public static final String FINISH_ACTION = "com.lanmetro.gclub.intent.action.FINISH";
    public Activity activity;
    private View contentView;

    private EmptyView emptyView;
    private TitleBar titleBar;

    private DialogUtil dialogUtil;

    /**
     * Every live activity built on this class finishes on a FINISH_ACTION broadcast, so one
     * broadcast closes them all.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FINISH_ACTION.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    @SuppressLint("ObsoleteSdkInt")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19. It is ORed in so the window's other
        // flags are kept.
        if (isTranslucentStatusBar() && Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= bits;
        }

        activity = this;

        if (isPortraitLocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_ACTION);
        // Must stay matched by unregisterReceiver in onDestroy, or the receiver leaks with the
        // activity.
        registerReceiver(finishReceiver, filter);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The title bar is wired only when the layout's R.id.title view is a TitleBar. The back
        // click is set only when the activity has a title.
        View title = findViewById(R.id.title);
        if (title != null && title instanceof TitleBar) {
            titleBar = (TitleBar) title;
            if (getTitle() != null) {
                titleBar.setTitleText(getTitle());
                titleBar.setBackClickListener(v -> onBackPressed());
            }
        }
        // Null when the layout has no view with this id.
        contentView = findViewById(2131296610);

    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Goes to the in-layout TitleBar when one was found, otherwise to the system title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitleText(title);
        } else {
            super.setTitle(title);
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Subclasses call this after setContentView. Until then emptyView is null and the loading and
     * empty calls do nothing.
     */
    protected void initEmptyView() {
        emptyView = (EmptyView) findViewById(R.id.loadingView);
        onEmptyViewInit();
    }

    protected void onEmptyViewInit() {
        // Do nothing.
    }

    protected void showLoading(String loadingMsg) {
        if (emptyView != null) {
            emptyView.a(loadingMsg);
        }
    }

    /**
     * A null or empty message takes the c() path instead of b().
     */
    protected void showEmpty(String emptyMsg) {
        if (emptyView != null) {
            if (TextUtils.isEmpty(emptyMsg)) {
                emptyView.c();
            } else {
                emptyView.b(emptyMsg);
            }
        }
    }

    protected void hideLoading() {
        if (emptyView != null) {
            emptyView.d();
        }
    }

    /**
     * EventBus needs a subscriber to have at least one onEvent method, so these no-op handlers
     * keep registration valid for subclasses that declare none.
     */
    public void onEvent(Object event) {

    }

    public void onEventMainThread(Object event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.b(this);
        Bugtags.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.c(this);
        Bugtags.b(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        // Once unsubscribed, the composite unsubscribes anything added later, so exec after this
        // has no effect.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * On failure it shows a toast and returns false.
     */
    public boolean checkNetwork() {
        if (!FunctionUtils.e(this)) {
            ToastUtil.a(R.string.network_exception);
            return false;
        } else {
            return true;
        }
    }

    public void requestStoragePermission(@NonNull Action0 granted) {
        requestPermission(
                "请在应用设置中允许读取存储权限，否则无法使用该功能",
                granted,
                null,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    public void requestCameraPermission(@NonNull Action0 granted) {
        requestPermission(
                "请在应用设置中允许相机权限，否则无法使用该功能",
                granted,
                null,
                Manifest.permission.CAMERA
        );
    }

    public void requestCallPermission(@NonNull Action0 granted) {
        requestPermission(
                "请在应用设置中允许电话权限，否则无法使用该功能",
                granted,
                null,
                Manifest.permission.CALL_PHONE
        );
    }

    /**
     * Asks for the same coarse location permission as requestCoarseLocationPermission, but lets
     * the caller handle denial.
     */
    public void requestLocationPermission(@NonNull Action0 granted, @Nullable Action0 denied) {
        requestPermission(
                "请在应用设置中允许定位权限，否则无法使用该功能",
                granted,
                denied,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    public void requestCoarseLocationPermission(@NonNull Action0 granted) {
        requestPermission(
                "请在应用设置中允许定位权限，否则无法使用该功能",
                granted,
                null,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    /**
     * When any permission is denied and no denied callback is given, the message is shown as a
     * toast.
     */
    private void requestPermission(@NonNull String message, @NonNull Action0 granted, @Nullable Action0 denied, String... permissions) {
        PermissionsKt.a(this, permissions, allGranted -> {
            if (allGranted) {
                granted.call();
            } else {
                if (denied == null) {
                    ToastUtil.a(message);
                } else {
                    denied.call();
                }
            }
            // The callback is a Kotlin function, so it must return Unit.
            return Unit.a;
        });
    }

    protected void setupRefreshHeader(PtrFrameLayout mPtrFrame) {
        mPtrFrame.b(true);
        // header
        final MaterialHeader header = new MaterialHeader(activity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.a(15), 0, PtrLocalDisplay.a(10));
        header.setPtrFrameLayout(mPtrFrame);

        mPtrFrame.a(header);
        // Refresh shows for at least 1000 ms, and the header closes over 300 ms.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(300);
        mPtrFrame.setHeaderView(header); // 设置刷新的Header
        mPtrFrame.a(header);
        mPtrFrame.setPinContent(false);
    }

    public boolean isPortraitLocked() {
        return true;
    }

    /**
     * The event always goes on to super. The focus check runs only on ACTION_DOWN, so once per
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.a(this, ev);
        if (!isTouchHideDisabled()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (FunctionUtils.a(getCurrentFocus(), ev)) {
                    FunctionUtils.a(getCurrentFocus(), activity);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses return true to skip the ACTION_DOWN check in dispatchTouchEvent.
     */
    public boolean isTouchHideDisabled() {
        return false;
    }

    /**
     * 设置是否启用透明状态栏
     *
     * @return true:透明状态栏,false:普通状态栏
     */
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    /**
     * Created once per activity, then reused.
     */
    DialogUtil getDialogUtil() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
            dialogUtil.a(this);
        }
        return dialogUtil;
    }


    protected boolean isProgressEnabled() {
        return true;
    }

    /**
     * Every exec shows the dialog. The first item or an error hides it.
     */
    public void showProgress() {
        if (isProgressEnabled()) {
            dialogUtil = getDialogUtil();
            if (dialogUtil != null) {
                dialogUtil.c();
            }
        }
    }

    public void hideProgress() {
        if (isProgressEnabled()) {
            if (dialogUtil != null) {
                dialogUtil.d();
            }
        }
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Progress is hidden before any callback runs. onError runs only when
     * RequestHandler.handleError does not take the error.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        showProgress();
        subscriptions.add(RxUtil.a(observable).subscribe(t -> {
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
        }));
    }

    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext) {
        // Without an onError, unhandled errors are passed to handleError again and then dropped.
        exec(observable, onNext, RequestHandler::handleError);
    }

    @Override
    public <T> void execCatchError(Observable<T> observable, Action1<T> onNext, Func1<Throwable, Boolean> func) {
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

    /**
     * IOExceptions go to networkError through the handler passed to handleError. Other errors
     * reach onError only if the common handler leaves them.
     */
    @Override
    public <T> void execNetworkError(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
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
}
