/*
 * Static helpers for opening in-app links and showing short messages. openUrl sends links that
 * contain "http" to the web page activity and turns "ggkd" links into a path that navigateTo
 * matches against the URLs constants. The other helpers go to the login screen for certain return
 * codes or show a Snackbar with white text.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.activity.WebPageActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.util.AppUtil;

/**
 * 基础页面处理系统
 *
 */
public class UIHelper {

    /**
     * 界面跳转
     *
     * @param context 一般是以当前的Activity
     * @param url     跳转到的地址
     */
    public static boolean openUrl(Context context, String url) {
        String jumpHttpUrl = "http";
        String directTagUrl = "ggkd";
        // "http" is matched anywhere in the link, so an https link or a link that only contains
        // the word still opens the web page and its result is returned.
        if (url.contains(jumpHttpUrl)) {
            return WebPageActivity.launchCanDirect(context, url, false);
        } else if (url.startsWith(directTagUrl)) {
            String[] urlArray = url.split("/");
            String currentUrl = urlArray[urlArray.length - 1];
            if (!currentUrl.contains("?")) {
                navigateTo(context, "/" + currentUrl);
            }
        }
        // Also returned for links that match no branch or open nothing.
        return true;
    }

    /**
     * 根据地址做对应的界面跳转
     *
     * @param context 一般是以当前的Activity
     * @param url     跳转到的地址
     */
    private static void navigateTo(Context context, String url) {
        // Cases must be compile-time constants, which the final static strings in URLs are; the
        // lock and personal center tags, like any unknown path, open nothing.
        switch (url) {
            case URLs.URL_HOME_TAG:
                //跳转到首页
                AppUtil.startActivity(context, MainActivity.class);
                break;
            case URLs.URL_GGLOCK_TAG:
                //跳转到电子锁
                break;
            case URLs.URL_DELIVERY_ORDER_LIST_TAG:
                //跳转到外卖订单列表
                AppUtil.startActivity(context, MainActivity.class);
                break;
            case URLs.URL_PERSIONAL_CENTER_TAG:
                //跳转到个人中心
                break;
            default:
                break;
        }
    }

    /**
     * 返回码为1或9时跳转到登录页
     *
     * @param code     返回码
     * @param activity 当前activity 实例
     */
    public static void handleLoginCode(String code, Activity activity) {
        // code must not be null; any value other than "1" or "9" does nothing.
        if (code.equals("1") || code.equals("9")) {
            AppUtil.startActivity(activity, LoginActivity.class);
        }
    }

    /**
     * 显示短的信息提示
     */
    public static void showSnackbar(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        // Looks up the Snackbar's own text view to force opaque white text; the "Action" entry is
        // added with a null listener.
        TextView tv = (TextView) snackbar.getView()
                .findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFFFFFFF"));
        snackbar.show();
    }

    /**
     * 显示短的信息提示
     */
    public static void toast(View view, int resId) {
        // Uses a Snackbar rather than a Toast, so view must sit in a layout that can host one.
        showSnackbarRes(view, resId);
    }

    /**
     * 显示短的信息提示
     */
    public static void showSnackbarRes(View view, int resId) {
        Snackbar snackbar = Snackbar.make(view, resId, Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        TextView tv = (TextView) snackbar.getView()
                .findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFFFFFFF"));
        snackbar.show();
    }
}
