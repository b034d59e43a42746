/*
 * Opens a camera scanner and sends each decoded code on. A canteen deep link opens
 * FeedCheckActivity, web URLs open EvCardActivity for one fixed address or a web page otherwise,
 * and anything else shows a retry dialog. start asks for camera permission first, while startScan
 * launches directly from any Context. Each return to the screen runs the login check.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import barcode.BaseScanActivity;

import com.lanmetro.gclub.LoginStateKt;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.LogUtil;

import kotlin.Unit;

public class ScanActivity extends BaseScanActivity {
    public static void start(BaseActivity ctx) {
        // Scanning starts only if requestCameraPermission invokes the callback.
        ctx.requestCameraPermission(() -> startFromActivity(ctx));
    }

    private static void startFromActivity(BaseActivity ctx) {
        startScan(ctx);
    }

    /**
     * Skips the permission request that start performs.
     */
    public static void startScan(Context ctx) {
        Intent intent = new Intent(ctx, ScanActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initScanner and restartScan come from the base scan activity; setup happens once per
        // creation.
        initScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; the callback only returns Unit.INSTANCE.
        LoginStateKt.requireLogin(this, () -> Unit.INSTANCE);
    }

    @Override
    public View createTitleBar() {
        TitleBar bar = new TitleBar(this);
        bar.setBackgroundResource(R.color.green_normal);
        bar.setTitleText("扫一扫");
        bar.setBackClickListener(this::onBackClick);
        return bar;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onScanResult(String code) {
        // A null or empty decode counts as unrecognized and offers a retry.
        if (TextUtils.isEmpty(code)) {
            showRecognizeError();
            return;
        }

        handleScanResult(code);
    }

    private void handleScanResult(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // The canteen test is a substring match that ignores the scheme and runs first, so an http
        // URL containing that marker still goes to FeedCheckActivity.
        Uri uri = Uri.parse(code);
        if (uri != null && uri.toString().contains("lvdi:///canteen/repast?canteen_id=")) {
            FeedCheckActivity.start(this, uri.toString());
            finish();
        } else if (uri != null && uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https"))) {
            LogUtil.debug("================" + uri.toString());
            // Substring match against one fixed address; the EvCard screen always receives that
            // fixed address, not the scanned text.
            if(uri.toString().contains("http://csms-test.evcard.vip/evcard-rest-api/index.html?appKey=YOUR_APP_KEY&token=YOUR_TOKEN")) {
                Intent chuxingIntent = new Intent(this, EvCardActivity.class);
                chuxingIntent.putExtra("chuxing_url",
                        "http://csms-test.evcard.vip/evcard-rest-api/index.html?appKey=YOUR_APP_KEY&token=YOUR_TOKEN");
                startActivity(chuxingIntent);
            } else {
                WebPageActivity.launchCanDirect(this, code, true);
            }
            // After a successful hand-off the scanner closes; only the error path keeps it open.
            finish();
        } else {
            showRecognizeError();
        }
    }

    private void showRecognizeError() {
        showErrorDialog("抱歉，没有识别出来~ 是否重试?");
    }

    private CustomDialog dialog;

    /**
     * The dialog is built on first use and reused afterwards, so msg only takes effect the first
     * time; the only caller passes the same text each time.
     */
    private void showErrorDialog(String msg) {
        if (dialog == null) {
            dialog = new CustomDialog.Builder(this)
                    .setMessageCentered(true)
                    .setMessage(msg)
                    .setNegativeButton(R.string.cancel, this::onCancelClick)
                    .setPositiveButton("重试", this::onRetryClick)
                    .create();
        }

        dialog.show();
    }

    /**
     * Cancel leaves the scanner screen entirely.
     */
    private void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.finish();
    }

    /**
     * The dialog is dismissed before scanning resumes through the base class.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        restartScan();
    }
}
