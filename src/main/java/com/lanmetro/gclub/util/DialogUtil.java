package com.lanmetro.gclub.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.util.func.CallbackResult;
import com.pririren.component.main.utils.LoadingDialog;

/**
 * A per-screen progress dialog (the shared LoadingDialog) plus a few one-off dialogs.
 */
public class DialogUtil {

    /**
     * Plate prefixes, one per province-level region.
     */
    private static final String[] PROVINCES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽",
            "贵", "粤", "青", "藏", "川", "宁", "琼"
    };

    private LoadingDialog progressDialog;

    /**
     * Creates the progress dialog for an activity; call before showing it.
     */
    public void createProgressDialog(Activity activity) {
        if (activity != null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
    }

    public void init(Activity activity) {
        createProgressDialog(activity);
    }

    /**
     * Shows the progress dialog; it appears only if still wanted after a short delay.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void show() {
        showProgressDialog();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void dismiss() {
        closeProgressDialog();
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * A message with a single acknowledge button.
     */
    public static void showTip(Context context, String message) {
        if (context == null) {
            return;
        }
        new CustomDialog.Builder(context)
                .setMessage(message)
                .setMessageCentered(true)
                .setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Lets the user pick a plate's province prefix, e.g. "苏".
     */
    public static void chooseProvince(Context context, CallbackResult<String> callback) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("选择省份")
                .setItems(PROVINCES, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(PROVINCES[which]);
                    }
                })
                .show();
    }
}
