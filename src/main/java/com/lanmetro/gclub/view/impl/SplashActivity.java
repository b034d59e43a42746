/*
 * Shows the splash screen and decides where the app goes next. onCreate starts a phone-state
 * permission check; the token request is sent from onReadPhonePermission, and showDoToken passes
 * its result on to the presenter's routing step. showWhereToGo then either opens the guide or runs
 * a version check through VersionUpdate, whose listener routes to login or main, or asks for
 * storage permission so that onGetReadSDPermission can start the download. mVersionUpdate,
 * mConfirmBtnClicked and mMustUpdate are the state shared between those callbacks.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGDeviceInfoUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.presenter.impl.SplashPresenter;
import com.lanmetro.gclub.ui.main.GuideActivity;
import com.lanmetro.gclub.ui.LoginActivity;
import com.lanmetro.gclub.ui.MainActivity;
import com.lanmetro.gclub.ui.helper.VersionUpdate;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.ISplashView;

public class SplashActivity extends BaseMVPActivity<ISplashView, SplashPresenter> implements ISplashView {
    private static final String TAG = "SplashActivity";
    private Context mContext;
    private VersionUpdate mVersionUpdate;
    /**
     * Set to true when the update listener reports onWillInstall; nothing in this class sets it
     * back to false.
     */
    private boolean mConfirmBtnClicked;//升级确认按钮点击状态
    /**
     * Copy of the flag given to onCheckWriteSDPermission, stored before the storage permission
     * check starts.
     */
    private boolean mMustUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MGLogUtil.i("SplashActivity===");
        mContext = this;
        doToken();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public ISplashView createViewer() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Runs on every resume, not only the first, so coming back to this screen repeats the
        // presenter's app initialisation.
        mPresenter.toAppInit(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void doToken() {
        // The token request is not sent here but from onReadPhonePermission, so it waits for that
        // callback.
        checkReadPhoneState(mContext);
    }

    @Override
    public void showDoToken(int code, String msg) {
        // Code 6 (token failure) only adds a toast before routing, so both 6 and 7 go on to
        // whereToGo; any other code leaves the splash on screen.
        switch (code) {
            case 6://token请求失败
                MGToastUtil.show(msg);
                mPresenter.whereToGo(mContext);
                break;
            case 7://token请求成功
                mPresenter.whereToGo(mContext);
                break;
        }
    }

    @Override
    public void showWhereToGo(int code, String msg) {
        // 6 opens the guide and finishes the splash; 7 runs the update check, which routes to
        // login or main itself, so the splash is finished later in directGoWithoutGuidePage.
        switch (code) {
            case 6://引导页
                MGAppUtil.redirectActivity(this, GuideActivity.class);
                finish();
                break;
            case 7://版本更新检查
                initVersionUpdate();
                break;
        }
    }

    private void initVersionUpdate() {
        // With no network the update check is skipped, and routing happens right after the toast.
        if (!MGDeviceInfoUtil.isNetworkAvailable(this)) {
            MGToastUtil.show(R.string.network_exception);
            directGoWithoutGuidePage();
        } else {
            mVersionUpdate = new VersionUpdate(this, new VersionUpdate.UpdateResultListener() {
                @Override
                public void onNotUpdate(int result) {
                    // 此处登录 或者 欢迎页面 根据存储cookie 决定下一页面走向
                    directGoWithoutGuidePage();
                }

                @Override
                public void onWillInstall() {
                    mConfirmBtnClicked = true;
                }

                @Override
                public void onCheckWriteSDPermission(boolean mustUpdate) {
                    // Stored before the permission check because the download is started later
                    // from onGetReadSDPermission.
                    mMustUpdate = mustUpdate;

                    checkWriteSDPermission(mContext);
                }
            });
        }
    }

    private void directGoWithoutGuidePage() {
        // An empty stored cookie sends the user to login, otherwise to main; both branches wait
        // 100 ms on the main thread, redirect, apply the alpha-in/splash-out transition and
        // finish, so Back does not return here.
        if (AppApplication.isCookieEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MGAppUtil.redirectActivity(mContext, LoginActivity.class);
                    overridePendingTransition(R.anim.alpha_in, R.anim.splash_out);
                    finish();
                }
            }, 100);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MGAppUtil.redirectActivity(mContext, MainActivity.class);
                    overridePendingTransition(R.anim.alpha_in, R.anim.splash_out);
                    finish();
                }
            }, 100);
        }
    }

    @Override
    protected void onGetReadSDPermission() {
        super.onGetReadSDPermission();
        // Requires mVersionUpdate to exist, which holds only on the online branch of
        // initVersionUpdate that leads to this permission request.
        mVersionUpdate.startDownloadTask();
    }

    @Override
    protected void onReadPhonePermission() {
        super.onReadPhonePermission();
        mPresenter.doTokenRequest(mContext);
    }

}
