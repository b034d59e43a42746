// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven here): only the members this app calls.
// No share SDK or network is used: share() asks in a dialog whether to share to the chosen platform and
// reports the answer to the callback (onResult for yes, onCancel for no); open() first lets the user
// choose a platform from the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private String text;
    private ShareContent content;
    private SHARE_MEDIA platform;
    private final SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Lets the user pick a platform, then shares to it. */
    public void open() {
        if (activity.isFinishing()) {
            return;
        }
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel(platform);
                })
                .show();
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        if (platform == null) {
            if (callback != null) callback.onError(null, new IllegalStateException("no platform set"));
            return;
        }
        if (!PlatformConfig.isConfigured(platform)) {
            if (callback != null) callback.onError(platform, new IllegalStateException(platform + " is not configured"));
            return;
        }
        if (activity.isFinishing()) {
            if (callback != null) callback.onCancel(platform);
            return;
        }
        StringBuilder message = new StringBuilder();
        if (content != null && content.mTitle != null) message.append(content.mTitle).append('\n');
        if (content != null && content.mText != null) message.append(content.mText).append('\n');
        else if (text != null) message.append(text).append('\n');
        if (content != null && content.mTargetUrl != null) message.append(content.mTargetUrl);
        new AlertDialog.Builder(activity)
                .setTitle("分享到" + platform.getShowWord())
                .setMessage(message.toString().trim())
                .setPositiveButton("分享", (dialog, which) -> {
                    if (callback != null) callback.onResult(platform);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callback != null) callback.onCancel(platform);
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel(platform);
                })
                .show();
    }
}
