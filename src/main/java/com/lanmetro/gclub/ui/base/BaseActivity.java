/*
 * Gives screens shared lifecycle wiring: onCreate sets a translucent status bar on API 19 and
 * later, locks portrait, and registers with EventBus and with a receiver that finishes the screen
 * on FINISH_ACTION; onDestroy undoes these and cancels pending requests. setContentView binds the
 * layout's TitleBar and content view, but the loading view is bound only by initEmptyView. The
 * exec methods subscribe requests into one CompositeSubscription, show a progress dialog until the
 * first item or an error, and offer errors to RequestHandler.handleError before the caller.
 * Permission helpers all end in requestPermission, and many lower members are other names
 * delegating to the core ones.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
 * Lint's warning that this Activity is missing from the manifest is suppressed; RxRequestManager
 * is met by the exec methods near the end.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements RxRequestManager {
    /**
     * Each live instance registers finishReceiver for this action in onCreate, so one broadcast of
     * it finishes all of them at once.
     */
    public static final String FINISH_ACTION = "com.lanmetro.gclub.intent.action.FINISH";
    /**
     * Assigned in onCreate, so it is null before then; the refresh header and keyboard hiding use
     * it as their context.
     */
    public Activity activity;
    private View contentView;

    /**
     * Null until initEmptyView runs; showLoading, showEmpty and hideLoading check it and do
     * nothing while it is null.
     */
    private EmptyView emptyView;
    /**
     * Bound only when the view with id title is a TitleBar and isTitleBarEnabled returns true;
     * while null, setTitle falls back to the framework title.
     */
    private TitleBar titleBar;

    /**
     * Created lazily by getDialogUtil on the first showProgress; hideProgress does nothing while
     * it is still null.
     */
    private DialogUtil dialogUtil;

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

        // FLAG_TRANSLUCENT_STATUS exists from API 19; it is OR-ed into the window's own
        // LayoutParams, so flags already set stay on.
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

        // This EventBus finds subscriber methods by the onEvent name prefix; the empty onEvent and
        // onEventMainThread below mean each subclass has some, and a screen overrides them to
        // react.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_ACTION);
        registerReceiver(finishReceiver, filter);
    }

    /**
     * Only this int overload is overridden, so setContentView(View) skips both lookups. The back
     * click is wired here only when getTitle() is non-null, whereas setupTitleBar wires it with or
     * without a title.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        View title = findViewById(R.id.title);
        if (title != null && title instanceof TitleBar && isTitleBarEnabled()) {
            titleBar = (TitleBar) title;
            if (getTitle() != null) {
                titleBar.setTitleText(getTitle());
                titleBar.setBackClickListener(v -> onBackPressed());
            }
        }
        contentView = findViewById(R.id.content_view);

    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Called before setContentView, the text goes to the framework title, which setContentView
     * then copies into the bar; called afterwards, it goes straight to the bar.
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
     * Call after setContentView: it finds the view with id loadingView, casts it to EmptyView,
     * then runs the onEmptyViewInit hook so a screen can configure it.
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
            emptyView.showLoading();
        }
    }

    /**
     * A null or empty message shows the default empty text instead of emptyMsg.
     */
    protected void showEmpty(String emptyMsg) {
        if (emptyView != null) {
            if (TextUtils.isEmpty(emptyMsg)) {
                emptyView.showEmptyDefault();
            } else {
                emptyView.showEmpty(emptyMsg);
            }
        }
    }

    protected void hideLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    /**
     * Empty EventBus handlers: onEvent is delivered on the posting thread and onEventMainThread on
     * the main thread; with Object as the parameter they match any posted event.
     */
    public void onEvent(Object event) {

    }

    public void onEventMainThread(Object event) {

    }

    /**
     * Umeng and Bugtags session tracking is paired across onResume and onPause, so a subclass
     * overriding either must call super.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.onPause(this);
        Bugtags.onPause(this);
    }

    /**
     * Cleanup runs before super.onDestroy. Unsubscribing the composite cancels pending exec
     * requests so their callbacks no longer run against a destroyed screen; in RxJava 1 anything
     * added to it afterwards is unsubscribed at once.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public boolean checkNetwork() {
        if (!FunctionUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.network_exception);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The one-argument request helpers differ only in permission and prompt; with no denied
     * callback, a denial toasts a prompt asking the user to allow the permission in the app
     * settings.
     */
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
     * Unlike the one-argument forms, a non-null denied callback replaces the toast on denial.
     */
    public void requestLocationPermission(@NonNull Action0 granted, @Nullable Action0 denied) {
        requestPermission(
                "请在应用设置中允许定位权限，否则无法使用该功能",
                granted,
                denied,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    public void requestLocationPermission(@NonNull Action0 granted) {
        requestCoarseLocationPermission(granted);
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
     * PermissionsKt reports one boolean for the whole set, so granted runs only when every listed
     * permission is granted. On denial, denied runs if given, otherwise message is toasted. The
     * lambda returns Unit.INSTANCE because the Kotlin callback's return type is Unit.
     */
    private void requestPermission(@NonNull String message, @NonNull Action0 granted, @Nullable Action0 denied, String... permissions) {
        PermissionsKt.requestPermissions(this, permissions, allGranted -> {
            if (allGranted) {
                granted.call();
            } else {
                if (denied == null) {
                    ToastUtil.show(message);
                } else {
                    denied.call();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Here -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, padding is 15dp top and 10dp
     * bottom, the loading state lasts at least 1000 ms and the header closes in 300 ms. Horizontal
     * drags do not start a pull, and setPinContent(false) lets the content move down with the
     * header.
     */
    protected void setupRefreshHeader(PtrFrameLayout mPtrFrame) {
        mPtrFrame.disableWhenHorizontalMove(true);
        // header
        final MaterialHeader header = new MaterialHeader(activity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(mPtrFrame);

        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(300);
        mPtrFrame.setHeaderView(header); // 设置刷新的Header
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPinContent(false);
    }

    public boolean isPortraitLocked() {
        return true;
    }

    /**
     * Bugtags sees each touch first; on ACTION_DOWN the keyboard is hidden when
     * FunctionUtils.shouldHideKeyboard approves for the focused view, and the event still goes to
     * super so the touched view gets it too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        if (!isTouchHideDisabled()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (FunctionUtils.shouldHideKeyboard(getCurrentFocus(), ev)) {
                    FunctionUtils.hideKeyboard(getCurrentFocus(), activity);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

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
     * Creates the DialogUtil and its progress dialog once, then reuses them; package-private, so
     * only classes in this package reach it.
     */
    DialogUtil getDialogUtil() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
            dialogUtil.createProgressDialog(this);
        }
        return dialogUtil;
    }


    protected boolean isProgressEnabled() {
        return true;
    }

    public void showProgress() {
        if (isProgressEnabled()) {
            dialogUtil = getDialogUtil();
            if (dialogUtil != null) {
                dialogUtil.showProgressDialog();
            }
        }
    }

    public void hideProgress() {
        if (isProgressEnabled()) {
            if (dialogUtil != null) {
                dialogUtil.closeProgressDialog();
            }
        }
    }

    /**
     * One composite for all exec calls; it is unsubscribed in onDestroy and never replaced in this
     * class.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Progress shows before subscribing and closes on the first item or on an error. Example: a
     * request emitting one response closes the dialog, then calls onNext. An error reaches onError
     * only when RequestHandler.handleError returns false.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        showProgress();
        subscriptions.add(RxUtil.applySchedulers(observable).subscribe(t -> {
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

    /**
     * The fallback onError is RequestHandler.handleError itself with its boolean discarded, so an
     * error it left unresolved is handed to it once more.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext) {
        exec(observable, onNext, RequestHandler::handleError);
    }

    /**
     * Errors pass three stages in order: func, which returns true once it has dealt with the
     * error; RequestHandler.handleError; and finally a log entry via L.c. No caller error callback
     * is ever invoked.
     */
    @Override
    public <T> void execCatchError(Observable<T> observable, Action1<T> onNext, Func1<Throwable, Boolean> func) {
        showProgress();
        subscriptions.add(RxUtil.applySchedulers(observable).subscribe(t -> {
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
     * handleError gets an extra ErrorHandler created for IOException.class that forwards to
     * networkError, which is why the cast holds; when handleError returns false the error goes to
     * onError.
     */
    @Override
    public <T> void execNetworkError(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        showProgress();
        subscriptions.add(RxUtil.applySchedulers(observable).subscribe(t -> {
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

    // ---- Other names the screens use for this base's context, hooks and helpers. ----

    protected Activity context = this;
    /**
     * These, like context above, alias this under other names; unlike activity they are set at
     * construction rather than in onCreate.
     */
    protected Activity mContext = this;
    protected Context ctx = this;
    protected Context activityContext = this;
    protected Activity mActivity = this;

    /**
     * Extra top offset in dp that a screen may set for content below the status bar; 0 by
     * default (the translucent status bar is handled by the layouts' padding view).
     */
    protected int topOffset;

    /**
     * View set-up hooks. A screen overrides the one it uses and calls it itself (after
     * setContentView); the base versions do nothing.
     */
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    protected void initClickListeners() {
    }

    protected void refreshContent() {
    }

    protected void initBaseView() {
        initEmptyView();
    }

    /**
     * (Re)wires the layout's TitleBar: the activity title and the back button. Does nothing
     * without a TitleBar.
     */
    protected void setupTitleBar() {
        // Unlike the wiring in setContentView, the back icon is made visible and its click wired
        // even when the activity has no title.
        if (titleBar != null) {
            if (getTitle() != null) {
                titleBar.setTitleText(getTitle());
            }
            enableBackButton();
        }
    }

    protected void enableBackButton() {
        if (titleBar != null) {
            titleBar.setBackIconVisible(true);
            titleBar.setBackClickListener(v -> onBackPressed());
        }
    }

    protected void initToolbar() {
        setupTitleBar();
    }

    protected void initHeader() {
        setupTitleBar();
    }

    protected void initTitleBar() {
        setupTitleBar();
    }

    protected void initTitle() {
        setupTitleBar();
    }

    protected void setupTitle() {
        setupTitleBar();
    }

    public TitleBar titleBar() {
        return getTitleBar();
    }

    /**
     * The header that scroll effects fade: the TitleBar.
     */
    protected View getHeaderView() {
        return titleBar;
    }

    protected View getBackView() {
        return titleBar == null ? null : titleBar.getBackView();
    }

    /**
     * Whether setContentView wires the layout's TitleBar (id title). A screen whose layout handles
     * its own title returns false from any one of these names; each default asks the next.
     */
    protected boolean isTitleBarEnabled() {
        // Each default defers to the next name: isTitleBarEnabled, shouldShowTitleBar,
        // hasTitleBar, shouldShowTitle, isToolbarEnabled, then the negation of isToolbarHidden,
        // which asks isHeaderHidden (false). Example: overriding isHeaderHidden to return true
        // makes isToolbarHidden true and every name before it false, so setContentView leaves
        // titleBar null. Overriding an earlier name cuts off the names after it.
        return shouldShowTitleBar();
    }

    protected boolean shouldShowTitleBar() {
        return hasTitleBar();
    }

    protected boolean hasTitleBar() {
        return shouldShowTitle();
    }

    protected boolean shouldShowTitle() {
        return isToolbarEnabled();
    }

    protected boolean isToolbarEnabled() {
        return !isToolbarHidden();
    }

    protected boolean isToolbarHidden() {
        return isHeaderHidden();
    }

    protected boolean isHeaderHidden() {
        return false;
    }

    /**
     * Flags screens declare for features this base does not provide (swipe-back, options menu,
     * cart badge, login gate); nothing here reads them.
     */
    protected boolean isSwipeBackEnabled() {
        // Same chaining: isSwipeBackEnabled ends at allowsSwipeBack (true), and isLoginRequired
        // below ends at needsLogin (true).
        return isSwipeEnabled();
    }

    protected boolean isSwipeEnabled() {
        return allowsSwipeBack();
    }

    protected boolean allowsSwipeBack() {
        return true;
    }

    protected boolean isOptionEnabled() {
        return true;
    }

    protected boolean isCartSupported() {
        return true;
    }

    protected boolean isLoginRequired() {
        return needsLogin();
    }

    protected boolean needsLogin() {
        return true;
    }

    /**
     * Hook for a screen whose data others show (e.g. the cart); the base does nothing.
     */
    protected void notifyDataChanged() {
    }

    protected void initPtrFrame(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    protected void setupPtrFrame(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    protected void initPtrFrameLayout(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    public boolean canHandleClick() {
        return checkNetwork();
    }

    public boolean canPerformAction() {
        return checkNetwork();
    }

    /**
     * These three ask for storage; requireCameraPermission and requestBridgePermission below ask
     * for the camera.
     */
    public void runWithPermission(@NonNull Action0 granted) {
        requestStoragePermission(granted);
    }

    public void requireStoragePermission(@NonNull Action0 granted) {
        requestStoragePermission(granted);
    }

    public void requestDownloadPermission(@NonNull Action0 granted) {
        requestStoragePermission(granted);
    }

    public void requireCameraPermission(@NonNull Action0 granted) {
        requestCameraPermission(granted);
    }

    public void requestBridgePermission(@NonNull Action0 granted) {
        requestCameraPermission(granted);
    }

    /**
     * Runs action once the environment for Bluetooth work is ready: the location permission that
     * Bluetooth scanning needs is granted.
     */
    public void checkEnvironment(@NonNull Action0 action) {
        // Requests ACCESS_COARSE_LOCATION only, toasting the location prompt on denial;
        // checkBluetoothState and runAfterCheck below make the same call.
        requestCoarseLocationPermission(action);
    }

    public void checkBluetoothState(@NonNull Action0 action) {
        checkEnvironment(action);
    }

    public void runAfterCheck(@NonNull Action0 action) {
        checkEnvironment(action);
    }

    protected void showMessage(String message) {
        ToastUtil.show(message);
    }

    protected void dismissLoading() {
        hideLoading();
    }

    /**
     * Called by tabbed screens before they switch tabs; nothing to do here.
     */
    protected void beforeSwitchTab() {
    }
}
