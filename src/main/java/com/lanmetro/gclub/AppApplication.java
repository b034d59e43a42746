package com.lanmetro.gclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.mglibrary.app.MGApplication;
import com.igexin.sdk.PushManager;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.network.model.UserModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.pririren.component.componentlib.AppConfig;
import com.pririren.component.componentlib.IComponentApp;

import cn.dorbeno.pedometer.lib.PedometerManager;
import cn.jpush.android.api.JPushInterface;

/**
 * The application. Also holds a few process-wide flags the screens share.
 */
public class AppApplication extends MGApplication {

    private static final String TAG = "AppApplication";

    /**
     * Set first thing in onCreate; Kotlin code reads it as AppApplication.instance.
     */
    public static AppApplication instance;

    // 本次启动是否还需要定位
    public boolean needLocate = true;
    // 是否需要校验用户信息
    public boolean needCheckUser;
    // 登录页是否打开过
    public boolean isOnLoginPage;
    // 当前项目的资料是否已加载
    public boolean infoCompleted = true;

    public static AppApplication instance() {
        return instance;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return MGApplication.getContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        DbManager.initDatabase(this);
        ApiKt.initApis();
        // The web pages sync their cookies through it.
        android.webkit.CookieSyncManager.createInstance(this);
        initComponents();
        // 计步
        PedometerManager.initService(this);
        // 推送
        JPushInterface.init(this);
        PushManager.getInstance().initialize(this, null);
    }

    /**
     * Starts every component module listed in AppConfig.
     */
    private void initComponents() {
        for (String name : AppConfig.applicationNames) {
            try {
                ((IComponentApp) Class.forName(name).newInstance()).initComponent(this);
            } catch (Exception e) {
                Log.e(TAG, "component " + name + " not started", e);
            }
        }
    }

    /**
     * Finishes every open screen.
     */
    @Override
    public void exitApp() {
        sendBroadcast(new Intent(BaseActivity.FINISH_ACTION));
    }

    public void exit() {
        exitApp();
    }

    /**
     * Keeps the session cookie of the legacy requests, then logs the user in.
     */
    public static void login(UserModel model, String cookie) {
        PersistentData.instance().setCookie(cookie);
        LoginState.login(model);
    }

    public static void logout(Activity activity) {
        LoginState.logout(activity);
    }

    public static boolean isCookieEmpty() {
        return TextUtils.isEmpty(PersistentData.instance().getCookie());
    }
}
