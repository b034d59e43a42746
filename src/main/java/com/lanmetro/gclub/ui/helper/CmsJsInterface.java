/*
 * Exposes share and jumpPage to JavaScript in a WebView, for pages that host this object through a
 * JavaScript interface. share hands its four strings to ShareUtil.shareLink. jumpPage maps a type
 * string to one of four native destinations.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.bluetooth.OpenLockActivity;
import com.lanmetro.gclub.ui.checking.CheckInActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.util.ShareUtil;

/**
 * js native桥接类
 * <p>
 */
public class CmsJsInterface {

    /**
     * 跳转到开锁页类型
     */
    private static final String JUMP_TYPE_TRASH = "type_jump_zha_ji";
    /**
     * 跳转到打卡页类型
     */
    private static final String JUMP_TYPE_CHECKIN = "type_jump_da_ka";
    /**
     * 跳转到商城类型
     */
    private static final String JUMP_TYPE_SHOP = "type_jump_gou_wu";
    /**
     * 跳转到社区类型
     */
    private static final String JUMP_TYPE_POST = "type_jump_fa_tie";
    /**
     * Used both as the context for starting screens and as the screen to finish.
     */
    private Activity activity;

    public CmsJsInterface(Activity activity) {
        this.activity = activity;
    }


    /**
     * 分享
     * <p>
     *
     * @param title
     * @param content
     * @param shareUrl
     * @param imgUrl
     */
    @JavascriptInterface
    public void share(String title, String content, String shareUrl, String imgUrl) {
        ShareUtil.shareLink(activity, title, content, shareUrl, imgUrl);
    }

    /**
     * 根据类型跳转原生页面
     * <p>
     *
     * @param type - 参阅JUMP型
     */
    @JavascriptInterface
    public void jumpPage(String type) {
        // The type string must exactly equal one of the four constants. Any other string leaves
        // -1, so nothing happens, and a null type throws NullPointerException in the string
        // switch.
        int jumpType = -1;
        switch (type) {
            case JUMP_TYPE_TRASH:
                jumpType = 0;
                break;
            case JUMP_TYPE_CHECKIN:
                jumpType = 1;
                break;
            case JUMP_TYPE_SHOP:
                jumpType = 2;
                break;
            case JUMP_TYPE_POST:
                jumpType = 3;
                break;
        }
        switch (jumpType) {
            // The current screen is finished before the lock screen starts, and the finished
            // activity is still the context passed to start.
            case 0:// 打开开锁
                if (activity != null) {
                    activity.finish();
                }
                OpenLockActivity.Companion.start(activity);
                break;
            case 1: // 打卡
                if (activity != null) {
                    activity.finish();
                }
                CheckInActivity.Companion.start(activity);
                break;
            case 2:
                // Opens MainActivity on the given tab id without finishing the current screen.
                MainActivity.Companion.startWithTab(activity,R.id.rb_store);
                break;
            case 3:
                MainActivity.Companion.startWithTab(activity,R.id.rb_community);
                break;
        }
    }

}
