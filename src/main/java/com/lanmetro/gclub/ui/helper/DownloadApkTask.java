/*
 * Downloads an update APK on a background thread. onPreExecute shows a horizontal progress dialog,
 * doInBackground streams the URL into apkFile and publishes percentages, and then onPostExecute or
 * onCancelled closes the dialog and settles the outcome. A null result from the background step
 * covers every failure: an empty URL, a status other than 200, or an IOException.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK to apkFile with a progress dialog, then opens the package installer.
 * A forced update can not be cancelled, and the activity closes after the installer opens (or
 * the download fails). An optional update reports to the listener when it is over: 1 when the
 * user cancelled, 2 when the download failed and 0 once the installer was opened.
 */
public class DownloadApkTask extends AsyncTask<Void, Integer, File> {

    private final Activity activity;
    private final String url;
    private final File apkFile;
    private final boolean forceUpdate;
    private final VersionUpdate.UpdateResultListener listener;
    private ProgressDialog progressDialog;

    public DownloadApkTask(Activity activity, String url, File apkFile, boolean forceUpdate,
                           VersionUpdate.UpdateResultListener listener) {
        this.activity = activity;
        this.url = url;
        this.apkFile = apkFile;
        this.forceUpdate = forceUpdate;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        // For an optional update, the back key cancels the dialog, and the listener on the next
        // line calls cancel(true), which leads to onCancelled instead of onPostExecute.
        progressDialog.setCancelable(!forceUpdate);
        progressDialog.setOnCancelListener(dialog -> cancel(true));
        progressDialog.show();
    }

    @Override
    protected File doInBackground(Void... voids) {
        // A missing URL returns null, which onPostExecute reports as a failed download.
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.connect();
            // Any status other than 200 counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength gives -1 when the server sends no length. In that case no progress
            // is published and the bar stays at 0.
            long total = connection.getContentLength();
            File parent = apkFile.getParentFile();
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // FileOutputStream throws an IOException and the method returns null.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk, so a cancel stops the copy within one buffer.
                    // onCancelled then deletes the partial file.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The product is computed in long: 4,096,000 of 8,192,000 bytes gives
                        // 409,600,000 / 8,192,000 = 50.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            // Reached only after try-with-resources has closed both streams, so the file is
            // complete.
            return apkFile;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onCancelled(File file) {
        dismissDialog();
        // Removes the partly written APK.
        apkFile.delete();
        if (listener != null) {
            listener.onResult(1);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        dismissDialog();
        // false both when the download failed and when no installer could be started.
        boolean installing = file != null && openInstaller(file);
        if (!installing) {
            Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        // A forced update closes the activity whatever the outcome, and the listener is not
        // called.
        if (forceUpdate) {
            activity.finish();
        } else if (listener != null) {
            listener.onResult(installing ? 0 : 2);
        }
    }

    private void dismissDialog() {
        // The dismiss is skipped when the dialog is already gone or the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * From Android 7 the file is handed over through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    private boolean openInstaller(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared by the app. If it does not,
                // getUriForFile throws IllegalArgumentException, which is caught below and returns
                // false.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            return false;
        }
    }
}
