package com.android.mglibrary.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.pririren.component.main.utils.ToastUtils;

/**
 * Toast helper of the MG library; shows short toasts through ToastUtils.
 */
public final class MGToastUtil {

    private static Context appContext;

    private MGToastUtil() {
    }

    /**
     * Keeps the application context; called once by MGApplication.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        ToastUtils.showShort(text);
    }

    public static void show(@StringRes int resId) {
        ToastUtils.showShortRes(resId);
    }

    public static Context getContext() {
        return appContext;
    }
}
