/*
 * Decides at startup whether this is a first launch, optionally checks for an update, and then
 * routes the user after a short delay. onCreate compares the stored version name with the built-in
 * one, stores it when they differ, and passes the first-launch flag through checkUpdate into
 * delayNavigate. After 500 ms, a logged-in user with a ticket goes to the start ad or the main
 * screen. Anyone else goes to the guide on a first launch, or to login otherwise.
 */
package com.lanmetro.gclub.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.StoreAdvertise;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.VersionUpdate;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.DeviceUtil;
import com.lanmetro.gclub.util.ToastUtil;

public class SplashActivity extends BaseActivity {
    private VersionUpdate versionUpdate;
    private Context context;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        String mLastVersion = Settings.get().versionName().get();
        // A stored name matching the built-in one means a normal start; a missing or different
        // name counts as a first launch and is overwritten, so the next start is normal.
        if ("5.0.7".equalsIgnoreCase(mLastVersion)) {
            startNormalLaunch();
        } else {
            Settings.get().versionName().set("5.0.7");
            startFirstLaunch();
        }
        // Set on every start, after the launch path has already begun.
        AppApplication.getInstance().needCheckUser = true;
    }

    /**
     * 表示安装后用户第一次点击 未更新之前也是
     */
    public void startFirstLaunch() {
        Settings.get().firstLaunch().set(true);
        checkUpdate(true);
    }

    /**
     * 不是第一次打开
     */
    public void startNormalLaunch() {
        Settings.get().firstLaunch().set(false);
        checkUpdate(false);
    }

    private void checkUpdate(boolean firstLaunch) {
        boolean isAvailable = DeviceUtil.isNetworkAvailable(this);
        // Without a network, the update check is skipped and navigation is scheduled right after a
        // toast.
        if (!isAvailable) {                   // 没有网络
            ToastUtil.showRes(R.string.network_exception);
            delayNavigate(firstLaunch);
            return;
        }
        versionUpdate = new VersionUpdate(this, new VersionUpdate.UpdateResultListener() {
            @Override
            public void onResult(int retCode) {
                // Navigation continues for every result code; the code itself is not inspected.
                delayNavigate(firstLaunch);
            }

            @Override
            public void onConfirmed() {
                // The download starts only inside runWithPermission's callback.
                runWithPermission(() -> {
                    startDownload();
                });
            }

            private void startDownload() {
                // versionUpdate is assigned only after the VersionUpdate constructor returns, so
                // this check skips the download if the callback arrives before that.
                if (versionUpdate != null) {
                    versionUpdate.startDownload();
                }
            }
        });
    }


    private void delayNavigate(boolean firstLaunch) {
        // This is the same test as on the guide screen: a TRUE login flag plus a non-empty ticket.
        if (Settings.get().isLogin().get() == Boolean.TRUE && !TextUtils.isEmpty(Settings.get().ticket().get())) {
            new Handler().postDelayed(this::goMain, 500);
        } else {
            // Both branches wait 500 ms before leaving the splash screen.
            new Handler().postDelayed(() -> jumpToGuideOrLogin(firstLaunch), 500);
        }
    }

    private void goMain() {
        // A logged-in user is never treated as a first launch, whatever onCreate decided.
        Settings.get().firstLaunch().set(false);
        showStartAd();
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.splash_out);
    }

    private void jumpToGuideOrLogin(boolean firstLaunch) {
        // On a first launch the guide opens without finishing this screen; the login branch
        // finishes it.
        if (firstLaunch) {
            Settings.get().firstLaunch().set(true);
            AppUtil.startActivity(context, GuideActivity.class);
        } else {
            AppUtil.startActivity(context, LoginActivity.class);
            finish();
        }
        overridePendingTransition(R.anim.alpha_in, R.anim.splash_out);
    }

    private void showStartAd(){
        StoreAdvertise.Item adItem = Settings.get().startPageAd().get();
        // A cached start-page ad goes to SplashAdActivity; with none, the main screen opens
        // directly.
        if (adItem != null) {
            new SplashAdActivity.Params(adItem).start(this);
        } else {
            AppUtil.startActivity(this, MainActivity.class);
        }
    }
}
