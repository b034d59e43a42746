// Stand-in for ShareSDK (cn.sharesdk.framework, not served by Maven here): only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    /** Keeps the application context; no SDK service is started. */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** A share target by name, e.g. "Wechat", "WechatMoments", "QQ". */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
