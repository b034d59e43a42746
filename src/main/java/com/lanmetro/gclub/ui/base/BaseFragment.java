/*
 * Base fragment built around one layout: onCreateView inflates getLayoutId only once and returns
 * the same hierarchy on later calls, binding a TitleBar and padding a view below the status bar.
 * onViewCreated then runs initViews, which binds the loading view and calls setupTitle, initView
 * and onViewsReady in that order. Requests share one CompositeSubscription that onDestroy
 * unsubscribes; exec, execCatchError and execNetworkError first call resetSubscriptions, which
 * swaps in a fresh composite only when the old one is unsubscribed. Umeng page tracking uses the
 * class's simple name, and EventBus registration is opt-in.
 */
package com.lanmetro.gclub.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public abstract class BaseFragment extends Fragment implements RxRequestManager {

    /**
     * Taken from getActivity in onCreate; mContext below is set earlier, in onAttach.
     */
    protected Activity activity;
    protected Context context;

    /**
     * Kept after the fragment's view is destroyed, so a fragment coming back from the back stack
     * returns the same views, with their state, instead of inflating new ones.
     */
    private View contentView;

    /**
     * Computed once at construction; it is the page key for Umeng start and end in onResume and
     * onPause.
     */
    private final String pageName = getClass().getSimpleName();
    private EmptyView emptyView;
    private TitleBar titleBar;

    private DialogUtil dialogUtil;

    /**
     * When overridden to return true, the subclass must declare onEvent methods itself, since this
     * base declares none and EventBus finds them by name.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity();

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused view is removed from the container it was
        // last in before being returned; adding it while still attached would throw
        // IllegalStateException.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewParent parent = contentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }

        // Looked up again on each call; the back icon follows isShowBack, which is false by
        // default.
        View title = contentView.findViewById(getToolbarId());
        if (title != null && title instanceof TitleBar && isToolbarEnabled()) {
            titleBar = (TitleBar) title;
            titleBar.setBackIconVisible(isShowBack());
        }

        // 防止内容贴在 statusBar 底下。
        if (shouldApplyTopPadding()) {
            // KITKAT is API 19, where translucent status bars begin; the padding view's top
            // padding becomes the status-bar height and its other three paddings are set to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View padding = contentView.findViewById(getPaddingViewId());
                if (padding != null) {
                    padding.setPadding(0, ViewUtil.getStatusBarHeight(getActivity()), 0, 0);
                }
            }
        }

        return contentView;
    }

    protected boolean shouldApplyTopPadding() {
        return useDefaultSetting();
    }

    protected int getPaddingViewId() {
        return R.id.content_view;
    }

    /**
     * Returns the layout resource id to use to inflate the UI of this fragment.
     */
    protected abstract int getLayoutId();

    /**
     * Runs on every view creation, including reuse of contentView, so initView runs again on views
     * already set up.
     */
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

    /**
     * Page start and end pair up by pageName, so a subclass overriding either must call super.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.onPageEnd(pageName);
    }

    /**
     * 检测设备是否支持
     */
    protected boolean isDeviceSupported() {
        // Uses context assigned in onCreate, so it is meaningful only from onCreate on.
        return DeviceUtil.isBleSupported(context);
    }


    @CallSuper
    protected void initViews(View view) {
        emptyView = (EmptyView) view.findViewById(R.id.loadingView);

        setupTitle(view);
        initView(view);
        onViewsReady(view);
    }

    /**
     * 当 Views 初始化完成时调用
     *
     * @param view 父 View
     */
    protected void onViewsReady(View view) {
        // 默认不做任何操作
        onViewCreated(view);
    }

    /**
     * Other name of onViewsReady for the fragments that use it; does nothing here.
     */
    protected void onViewCreated(View view) {
    }


    /**
     * Same header as BaseActivity.setupRefreshHeader, built with getContext().
     */
    protected void setupRefreshHeader(PtrFrameLayout mPtrFrame) {
        mPtrFrame.disableWhenHorizontalMove(true);
        // header
        final MaterialHeader header = new MaterialHeader(getContext());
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

    /**
     * While detached getActivity() is null, so nothing is created and null may be returned;
     * showProgress then skips the dialog.
     */
    DialogUtil getDialogUtil() {
        FragmentActivity activity = getActivity();
        if (dialogUtil == null && activity != null) {
            dialogUtil = new DialogUtil();
            dialogUtil.createProgressDialog(activity);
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
                dialogUtil.showProgressDialog();
            }
        }
    }

    void hideProgress() {
        if (isProgressEnabled()) {
            if (dialogUtil != null) {
                dialogUtil.closeProgressDialog();
            }
        }
    }

    /**
     * super.onDestroy runs first here, the opposite order to BaseActivity; after the unsubscribe,
     * the next exec call gets a new composite through resetSubscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Unlike the other entry points, schedulers are set here directly: work subscribes on a new
     * thread and results are observed on the main thread. Progress closes on the first item or on
     * an error.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        resetSubscriptions();

        showProgress();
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

    @Override
    public <T> void execNetworkError(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        resetSubscriptions();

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

    /**
     * exec also resets, so the composite is checked twice. The fallback toasts via
     * ToastUtil.showError only when the error has a non-empty message; other errors pass without a
     * toast.
     */
    @Override
    public <T> void exec(Observable<T> observable, Action1<T> onNext) {
        resetSubscriptions();
        exec(observable, onNext, e -> {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.showError(e);
            }
        });
    }

    /**
     * Unlike execNetworkError, it neither resets the composite nor shows progress, and onNext gets
     * items directly; progress is closed only on error. After onDestroy, additions here are
     * unsubscribed at once until another call resets.
     */
    protected <T> void subscribeWithErrorHandlers(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        subscriptions.add(RxUtil.applySchedulers(observable).subscribe(onNext, e -> {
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
     * Example: after onDestroy the composite reports isUnsubscribed, so it is replaced; while it
     * is live, nothing changes and running requests keep going.
     */
    public void resetSubscriptions() {
        if (this.subscriptions.isUnsubscribed()) {
            this.subscriptions = new CompositeSubscription();
        }
    }

    // ---- Other names the fragments use for this base's context, hooks and helpers. ----

    protected Context mContext;

    /**
     * Set on attach, before onCreate assigns activity and context, so it is the earliest context
     * field to be set.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * These three return null while the fragment is detached.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getFragmentContext() {
        return getContext();
    }

    /**
     * Called by initViews for the fragment to set up its views (after the loading view is found).
     */
    protected void initView(View view) {
    }

    /**
     * Called by initViews for the fragment to fill its TitleBar (getTitleBar()).
     */
    protected void setupTitle(View view) {
    }

    protected void initTitleBar(View view) {
        setupTitle(view);
    }

    /**
     * Id of the TitleBar in the layout, its use, and whether it shows a back icon.
     */
    protected int getToolbarId() {
        return R.id.title;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isShowBack() {
        return false;
    }

    /**
     * Whether the content gets the status-bar top padding (see shouldApplyTopPadding).
     */
    protected boolean useDefaultSetting() {
        return true;
    }

    /**
     * Flags fragments declare for features this base does not provide (lazy loading, refresh on
     * reselect, options menu); nothing here reads them.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean needsRefresh() {
        return false;
    }

    protected boolean isFragmentOptionEnabled() {
        return true;
    }

    protected void initPtrLayout(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    protected void setupPtrFrame(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    protected void setupRefreshLayout(PtrFrameLayout ptrFrame) {
        setupRefreshHeader(ptrFrame);
    }

    /**
     * Another name for execNetworkError.
     */
    public <T> void execWithErrors(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError, Action1<IOException> networkError) {
        execNetworkError(observable, onNext, onError, networkError);
    }

    /**
     * Opens fragment in its own screen (FragmentContainerActivity) titled title.
     */
    protected void showFragmentInContainer(Fragment fragment, Context context, String title) {
        FragmentContainerActivityKt.launchWithActivity(fragment, context, title);
    }

    /**
     * Called before the fragment reloads its data.
     */
    protected void beforeReload() {
        // Ensures a usable composite before reloading, without cancelling requests already in
        // flight.
        resetSubscriptions();
    }

    /**
     * Called by a host when this fragment, already added, is shown again; nothing to do here.
     */
    public void onReshown() {
    }
}
