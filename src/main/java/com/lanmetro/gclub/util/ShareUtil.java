/*
 * Shows a bottom-sheet share panel and sends content to QQ, WeChat or WeChat Moments through the
 * Umeng share SDK. Callers either pass ready content to share or showShareDialog, or give a title,
 * description, URL and optional image to shareLink, which first builds content with
 * ShareContentBuilder. showShareDialog registers platform credentials, inflates the panel, binds
 * its views through ViewHolder and wires each icon to shareTo. shareTo starts the share, reports
 * each outcome to an optional caller listener, shows a toast and closes the panel.
 */
package com.lanmetro.gclub.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanmetro.gclub.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public class ShareUtil {
    private static final String wxAppId = "YOUR_WX_APP_ID";
    private static final String wxAppSecret = "YOUR_WX_APP_SECRET";
    private static final String qqAppId = "YOUR_QQ_APP_ID";
    private static final String qqAppKey = "YOUR_QQ_APP_KEY";

    /**
     * 分享内容
     */
    public static void share(Activity activity, com.umeng.socialize.ShareContent shareContent) {
        showShareDialog(activity, shareContent, null);
    }

    public static void showShareDialog(Activity activity,
                                       com.umeng.socialize.ShareContent shareContent,
                                       UMShareListener umShareListener) {
        // Runs on every dialog so the credentials are set before any ShareAction is built.
        configPlatforms();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        // Forces dark styling for this sheet only, whatever mode the app uses.
        bottomSheetDialog.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        View view = View.inflate(activity, R.layout.bottom_sheet_dialog_share, null);
        ViewHolder holder = new ViewHolder(view);
        // Icons and platforms are matched by index, so both arrays must keep the same order, and
        // the loop bound of 3 must equal their length.
        ImageView[] platformBtns = new ImageView[]{holder.imgQq, holder.imgWx, holder.imgWxFriends};
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        for (int i = 0; i < 3; i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int finalI = i;
            platformBtns[i].setOnClickListener(v -> shareTo(umShareListener, activity, shareContent, platforms, finalI, bottomSheetDialog, v));
        }
        bottomSheetDialog.setContentView(view);

        // The parent exists only after setContentView has placed the view in the sheet's
        // container.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with zero (unspecified) specs gives the panel's natural height, and using that
        // as the peek height makes the sheet open fully.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        parent.setLayoutParams(params);

        holder.txtCancel.setOnClickListener(view1 -> dismissDialog(bottomSheetDialog, view1));
        bottomSheetDialog.show();
    }

    private static void dismissDialog(BottomSheetDialog bottomSheetDialog, View view1) {
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    private static void shareTo(UMShareListener umShareListener, Activity activity, com.umeng.socialize.ShareContent shareContent, SHARE_MEDIA[] platforms, int finalI, BottomSheetDialog bottomSheetDialog, View v) {
        // Wraps the caller's listener so each outcome reaches it first and then shows a toast.
        // With a null listener, only the toasts appear.
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (umShareListener != null) {
                    umShareListener.onResult(share_media);
                }
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (umShareListener != null) {
                    umShareListener.onError(share_media, throwable);
                }
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (umShareListener != null) {
                    umShareListener.onCancel(share_media);
                }
                ToastUtil.show("分享取消");
            }
        };
        // setPlatform picks the entry matched with the tapped icon.
        new ShareAction(activity)
                .withText("分享活动")
                .setShareContent(shareContent)
                .setPlatform(platforms[finalI])
                .setCallback(shareListener)
                .share();
        // The panel closes right after the share starts, without waiting for the callback.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public static void shareLink(Activity activity, String title, String desc, String url, @Nullable String imgUrl) {
        shareLinkWithListener(activity, title, desc, url, imgUrl, null);
    }

    public static void shareLinkWithListener(Activity activity,
                                             String title,
                                             String desc,
                                             String url,
                                             @Nullable String imgUrl,
                                             UMShareListener umShareListener) {
        // Title and description pass through Unicode.decode before sharing, while the URL is used
        // as given.
        ShareContentBuilder builder = new ShareContentBuilder()
                .setTitle(Unicode.decode(title))
                .setText(Unicode.decode(desc))
                .setTargetUrl(url);
        // A null or empty imgUrl means the content carries no image.
        if (!TextUtils.isEmpty(imgUrl)) {
            builder.setMedia(new UMImage(activity, imgUrl));
        }
        showShareDialog(activity, builder.build(), umShareListener);
    }

    /**
     * Holds the panel's views. ButterKnife.bind fills them through
     * ShareUtil$ViewHolder_ViewBinding, so the field names and ids must match that class.
     */
    static class ViewHolder {
        @BindView(R.id.img_wx)
        ImageView imgWx;
        @BindView(R.id.img_wx_friends)
        ImageView imgWxFriends;
        @BindView(R.id.img_qq)
        ImageView imgQq;
        @BindView(R.id.txt_cancel)
        TextView txtCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static void configPlatforms() {
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
    }

    /**
     * Fills one content object in place, and build returns that same instance, so setter calls
     * made after build still change it. title, text, description, url and image are aliases; text
     * and description both set the same field.
     */
    public static class ShareContentBuilder {
        /**
         * Inside ShareUtil, the plain name ShareContent refers to the nested subclass declared
         * below, not the imported Umeng class. That is why other methods spell out
         * com.umeng.socialize.ShareContent. The subclass can still be passed wherever the Umeng
         * type is expected.
         */
        ShareContent content;

        public ShareContentBuilder() {
            this.content = new ShareContent();
        }

        public ShareContentBuilder setTitle(String title) {
            content.mTitle = title;
            return this;
        }

        public ShareContentBuilder setTargetUrl(String url) {
            content.mTargetUrl = url;
            return this;
        }

        public ShareContentBuilder setText(String text) {
            content.mText = text;
            return this;
        }

        public ShareContentBuilder setMedia(UMediaObject media) {
            content.mMedia = media;
            return this;
        }

        public ShareContentBuilder setExtra(UMediaObject media) {
            content.mExtra = media;
            return this;
        }

        public ShareContentBuilder setFollow(String follow) {
            content.mFollow = follow;
            return this;
        }

        public ShareContentBuilder setFile(File file) {
            content.file = file;
            return this;
        }

        public ShareContent build() {
            return content;
        }

        public ShareContentBuilder title(String title) {
            return setTitle(title);
        }

        public ShareContentBuilder text(String text) {
            return setText(text);
        }

        public ShareContentBuilder description(String text) {
            return setText(text);
        }

        public ShareContentBuilder url(String url) {
            return setTargetUrl(url);
        }

        public ShareContentBuilder image(UMImage image) {
            return setMedia(image);
        }
    }

    /**
     * The content the builder produces (callers name it ShareUtil.ShareContent).
     */
    public static class ShareContent extends com.umeng.socialize.ShareContent {
    }
}
