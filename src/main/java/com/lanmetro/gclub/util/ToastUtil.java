package com.lanmetro.gclub.util;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.pririren.component.main.utils.ToastUtils;

/**
 * Short toasts for the app, shown through the shared ToastUtils (safe from any thread).
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Empty messages are skipped.
     */
    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    public static void show(@StringRes int resId) {
        ToastUtils.showShortRes(resId);
    }

    /**
     * Shows the error's message, or a generic one when it has none.
     */
    public static void showError(Throwable error) {
        String message = error == null ? null : error.getMessage();
        show(TextUtils.isEmpty(message) ? "操作失败，请稍后重试" : message);
    }

    public static void show(Throwable error) {
        showError(error);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }
}
