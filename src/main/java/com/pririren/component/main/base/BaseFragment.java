package com.pririren.component.main.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment twin of BaseActivity. Once the host activity is created the hooks run in this order:
 * init, initView, initData, initListener, bindListeners, concreteShowLoad; lazyLoad runs the
 * first time the fragment is visible, and again on every later show when shouldLoadOnShow is
 * true. Subclasses look their views up through getHostActivity().
 */
public abstract class BaseFragment extends Fragment {

    private Activity hostActivity;
    private View rootView;
    private boolean initialized;
    private boolean loaded;

    @LayoutRes
    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void concreteShowLoad() {
    }

    protected void lazyLoad() {
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean shouldLoadOnShow() {
        return false;
    }

    /**
     * Whether the inflated view is kept and reused when the fragment's view is created again.
     */
    protected boolean isCacheEnabled() {
        return true;
    }

    public Activity getHostActivity() {
        return hostActivity != null ? hostActivity : getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null && isCacheEnabled()) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        initialized = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (initialized) {
            return;
        }
        initialized = true;
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        initView();
        initData();
        initListener();
        bindListeners();
        concreteShowLoad();
        if (!isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && initialized && (!loaded || shouldLoadOnShow())) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void openActivity(Class<?> clazz) {
        openActivityWithExtras(clazz, null);
    }

    public void openActivityWithExtras(Class<?> clazz, @Nullable Bundle extras) {
        Intent intent = new Intent(getHostActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> clazz, @Nullable Bundle extras) {
        openActivityWithExtras(clazz, extras);
    }

    public void openActivityForResult(Class<?> clazz, @Nullable Bundle extras, int requestCode) {
        Intent intent = new Intent(getHostActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
