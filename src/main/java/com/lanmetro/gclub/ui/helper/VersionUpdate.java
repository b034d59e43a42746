/*
 * Checks the server for a newer app version as soon as it is constructed, and drives the dialogs
 * that follow. handleVersionInfo receives the response, compares the server's version with a fixed
 * local version string, and then either reports "no update" or shows a forced or optional
 * UpdateDialog. Outcomes go to UpdateResultListener: onResult(0) for up to date, 1 for declined, 2
 * for a failed check, and onConfirmed when the user accepts. startDownload reads downloadUrl and
 * forceUpdate, which are only set once a valid response arrives, so it belongs after onConfirmed.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.DialogInterface;
import android.os.Environment;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.VersionInfoModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;

import java.io.File;

/**
 * 程序更新提示工具类
 *
 */
public class VersionUpdate {
    private String downloadUrl;
    private static final String APK_FILE_NAME = "GreenLand.apk";
    private BaseActivity activity;
    private AppApplication app;
    /**
     * Set only for force-level updates, and passed on to the download task.
     */
    private boolean forceUpdate;//是否强制升级
    private VersionUpdate.UpdateResultListener resultListener;

    /**
     * onResult codes used here: 0 means no update is needed, 1 means the user declined the
     * optional update, and 2 means the check failed.
     */
    public interface UpdateResultListener{
        //回调，是否升级
        void onResult(int type);
        void onConfirmed();
    }

    /**
     * The network request starts inside the constructor, so the listener must be ready before
     * construction.
     */
    public VersionUpdate(BaseActivity activity,VersionUpdate.UpdateResultListener listener) {
        this.activity = activity;
        this.app = AppApplication.getInstance();
        this.resultListener = listener;
        requestVersionInfo();
    }

    private void requestVersionInfo() {
        // Success goes to handleVersionInfo, and both kinds of error end in notifyCheckFailed.
        activity.execNetworkError(ApiKt.getMogeApi()
                        .getVersionInfo(1),
                model->this.handleVersionInfo(model),
                t -> onRequestError(this, t),
                t -> onConnectionError(this, t));
    }

    private void handleVersionInfo(VersionInfoModel info) {
        if (info == null) {
            notifyCheckFailed();
            return;
        }

        VersionInfoModel.VersionEntity version = info.version;

        if (version == null){
            notifyCheckFailed();
            return;
        }

        int importantLevel = version.importantLevel;
        String updateContent = version.updateContent;
        downloadUrl = version.downloadUrl;

        String clientVersion = version.clientVersion;
        // Drops the first character, e.g. "v5.1.0" becomes "5.1.0". An empty clientVersion makes
        // substring throw.
        String versionNumber = clientVersion.substring(1,clientVersion.length());
        //如果当前版本号比服务端版本号大或者一样大，则不升级
        int state = compareVersion("5.0.7", versionNumber);
        // compareVersion compares numeric parts in order, so "5.0.7" against "5.1.0" is
        // negative and an update is offered.
        if (state >= 0){//不大于当前版本，不升级
            if (resultListener != null){
                resultListener.onResult(0);
            }
            return;
        }

        // 提示更新
        if (importantLevel == IMPORTANT_FORCE) {
            // 强制更新
            forceUpdate = true;
            // Level 3 forces the update; every other level, including 1, gets the optional dialog.
            showForceUpdateDialog(updateContent,clientVersion);
        } else {
            // 提示更新
            showOptionalUpdateDialog(updateContent,clientVersion);
        }
    }

    private static void onConnectionError(VersionUpdate caller, Throwable t) {
        caller.notifyCheckFailed(t);
    }

    private static void onRequestError(VersionUpdate that, Throwable t) {
        that.notifyCheckFailed(t);
    }


    /**
     * Both null-response checks and both error callbacks end here. The throwables are not read,
     * and every failure reports 2.
     */
    private void notifyCheckFailed(Throwable...t) {
        if (resultListener != null){
            resultListener.onResult(2);//检测升级失败


        }
    }

    private void showForceUpdateDialog(String updateContent,String clientVersion) {
        UpdateDialog dialog = new UpdateDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.version_update)+clientVersion)
                .setMessage(updateContent)
                .setMessageTextSize(16)
                .setPositiveButtonRes(R.string.confirm, (dialogInterface, which) -> onForceUpdateConfirmed(dialogInterface,which))
                .setNegativeButtonRes(R.string.close, (dialogInterface, which) -> onForceUpdateClosed(dialogInterface,which))
                .setSingleButton(true)
                .build();
        // Not cancelable, so the back key and outside touches do nothing. The only ways out are
        // confirm or close, and close finishes the activity.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onForceUpdateConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (resultListener != null){
            resultListener.onConfirmed();
        }
    }

    /**
     * Closing a forced update ends the hosting activity.
     */
    private void onForceUpdateClosed(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();

    }

    /**
     * With singleButton false, the donot_update text button stays hidden. The close icon is shown
     * instead and calls onOptionalUpdateDeclined through the negative listener.
     */
    private void showOptionalUpdateDialog(String updateContent,String clientVersion) {
        UpdateDialog dialog = new UpdateDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.version_update)+clientVersion)
                .setMessage(updateContent)
                .setPositiveButtonRes(R.string.general_confirm, (dialogInterface, which) -> onOptionalUpdateConfirmed(dialogInterface,which))
                .setNegativeButtonRes(R.string.donot_update, (dialogInterface, which) -> onOptionalUpdateDeclined(dialogInterface,which))
                .setSingleButton(false)
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onOptionalUpdateConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (resultListener != null){
            resultListener.onConfirmed();
        }
    }
    private void onOptionalUpdateDeclined(DialogInterface dialog, int which) {
        if (resultListener != null){
            resultListener.onResult(1);
        }

        dialog.dismiss();
    }

    /**
     * Uses the downloadUrl from the last valid response; it is null until one arrives.
     */
    public void startDownload() {
        new DownloadApkTask(activity, downloadUrl, getApkFile(),forceUpdate,resultListener).execute();
    }

    //安装包保存位置
    private File getApkFile() {
        File apkFile;
        // Uses the external cache dir when storage is mounted, otherwise the internal files dir.
        // The same file name is overwritten on each download.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = app.getExternalCacheDir();
            apkFile = new File(sdDir, APK_FILE_NAME);
        } else {
            apkFile = new File(app.getFilesDir(), APK_FILE_NAME);
        }
        return apkFile;
    }

    /**
     * Compares dot-separated numeric parts from left to right, treating missing parts as 0. For
     * example, "5.0" against "5.0.0" gives 0, and "5.0.7" against "5.0.10" gives -1 because 7 <
     * 10. Returns -1, 0 or 1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? parseVersionPart(pa[i]) : 0;
            long vb = i < pb.length ? parseVersionPart(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Keeps only the digits, so "7beta" reads as 7 and "rc" as 0. A part with more digits than a
     * long can hold makes Long.parseLong throw NumberFormatException.
     */
    private static long parseVersionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static final int IMPORTANT_OPTIONAL = 1;
    private static final int IMPORTANT_FORCE = 3;

}
