/*
 * Reports whether each of three map apps is present by asking the PackageManager, from the
 * application context, for its package info.
 */
package com.lanmetro.gclub.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanmetro.gclub.AppApplication;

/**
 * Which map apps are installed, for handing navigation to them.
 */
public class OpenLocalMapUtil {

    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String GAODE_MAP = "com.autonavi.minimap";
    private static final String TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_MAP);
    }

    public static boolean isGaodeMapInstalled() {
        return isInstalled(GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        Context context = AppApplication.getContext();
        // Until the application exposes a context, every check reports the app as not installed.
        if (context == null) {
            return false;
        }
        try {
            // On Android 11 and later, packages hidden by package visibility also throw
            // NameNotFoundException, so they read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
