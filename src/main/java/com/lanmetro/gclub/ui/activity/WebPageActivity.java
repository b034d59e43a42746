/*
 * Shows a web page in an embedded WebView under a custom title bar and carries the app's stored
 * HTTP cookies into it. The static launch helpers pack the URL and flags into the intent. onCreate
 * reads them in loadArguments, which also loads saved cookies for that URL. initView then builds
 * the title bar, configures the web view, pushes the cookies into the WebView cookie store and
 * loads the page. Page callbacks keep the title bar in step with the page, send links to the web
 * view, the dialer or a native booking screen, and drive a thin progress bar.
 */
package com.lanmetro.gclub.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.retrofit.CookieStore;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CmsJsInterface;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity;
import com.lanmetro.gclub.util.AndroidBug5497Workaround;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.ShareUtil;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.WebUtil;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebPageActivity extends BaseActivity {

    /**
     * Intent extra keys, read in onCreate, loadArguments, setupTitleBar and initWebView; the
     * launch helpers below are the usual way to fill them.
     */
    public static final String EXTRA_WEB_URL = "web_url";
    public static final String EXTRA_BANNER_IMG = "banner_img";
    public static final String EXTRA_CAN_DIRECT = "canDirect";
    public static final String EXTRA_CHANGE_ICON = "change_icon";
    public static final String EXTRA_MESSAGE = "message";
    /**
     * URL taken from the intent. It is also the share target, so sharing uses the launched URL
     * even after the user has navigated elsewhere.
     */
    private String webUrl;
    @BindView(R.id.rl_ch_back)
    RelativeLayout rlChBack;
    @BindView(R.id.rl_ch_close)
    RelativeLayout rlChClose;
    @BindView(R.id.tv_ch_title)
    TextView tvChTitle;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    private WebView webView;
    /**
     * Serialized cookies for webUrl, set into the WebView in syncCookies; stays null when the URL
     * is empty, cannot be parsed or has no stored cookies.
     */
    private String cookieString;
    /**
     * Domain passed to CookieManager.setCookie, taken from cookieString by extractDomain or set to
     * its fixed fallback.
     */
    private String cookieDomain;
    private String userAgent;
    /**
     * When true, the title bar shows a close button that leaves the screen at once, next to the
     * back button that walks page history.
     */
    private boolean canDirect = false;
    /**
     * When true, the back button gets another icon and closes the screen instead of going back
     * through page history.
     */
    private boolean changeIcon = false;
    private ProgressBar progressBar;

    /**
     * Starts the page with a chosen close-button setting. FLAG_ACTIVITY_NEW_TASK lets callers pass
     * a non-activity context; each launch helper returns true after starting the activity.
     */
    public static boolean launchCanDirect(Context context, String url, boolean canDirect) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_CAN_DIRECT, canDirect);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * A non-empty banner image shows the share button and becomes the image that is shared; the
     * close button stays hidden.
     */
    public static boolean launchWithBanner(Context context, String url, String banner_img) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_CAN_DIRECT, false);
        intent.putExtra(EXTRA_BANNER_IMG, banner_img);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Same as launchWithBanner, but it can also switch the back button to the close-and-finish
     * behaviour.
     */
    public static boolean launchWithChangeIcon(boolean changeIcon, Context context, String url, String banner_img) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_CHANGE_ICON, changeIcon);
        intent.putExtra(EXTRA_CAN_DIRECT, false);
        intent.putExtra(EXTRA_BANNER_IMG, banner_img);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean launch(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_CAN_DIRECT, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * A non-empty message is shown in a dialog over the page when it opens.
     */
    public static boolean launchWithMessage(Context context, String url, String message, boolean canDirect) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_CAN_DIRECT,  canDirect);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        AndroidBug5497Workaround.assistActivity(this);
        initSystemBar();
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        // The user agent tells pages which client this is: the Android release and WebUtil's scale
        // are put into the fixed ClubApp pattern.
        userAgent = String.format("ClubApp/%s(Android;%s;scale/%s)", "5.0.7", Build.VERSION.RELEASE, WebUtil.getScale(this));
        // Must run before initView: setupTitleBar reads canDirect and changeIcon, and initWebView
        // uses the cookies and user agent prepared here.
        loadArguments();
        initView();
    }

    private void initSystemBar() {
        // Applied only above API 18, where FLAG_TRANSLUCENT_STATUS exists. The status bar is made
        // translucent and then tinted with Colors.PRESSED.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Colors.PRESSED);
        }
    }

    private void loadArguments() {
        webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        // Opens the cookie jar kept in shared preferences; loadForRequest returns the stored
        // cookies that match the given URL.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        List<Cookie> cookies = null;
        // An empty URL, or one HttpUrl cannot parse, leaves cookies null. cookieString then stays
        // null and the domain falls back.
        HttpUrl httpUrl = TextUtils.isEmpty(webUrl) ? null : HttpUrl.parse(webUrl);
        if (httpUrl != null) {
            cookies = cookieJar.loadForRequest(httpUrl);
        }
        if (cookies != null && cookies.size() > 0) {
            cookieString = CookieStore.cookieToString(Stream.of(cookies).map(Cookie::toString).toList());
        }

        cookieDomain = extractDomain(cookieString);
        canDirect = getIntent().getBooleanExtra(EXTRA_CAN_DIRECT, false);
        changeIcon = getIntent().getBooleanExtra(EXTRA_CHANGE_ICON, false);
        // Only swaps the icon; setupTitleBar wires the matching close-and-finish click handler.
        if (changeIcon) {
            ((ImageView)findViewById(R.id.iv_back)).setImageResource(R.drawable.ic_x);
        }
    }

    /**
     * Splits on ';' and returns the text after '=' of the first part whose first six characters,
     * after trimming, are "Domain" in any case. For example, "a=1; Domain=.x.example; Path=/"
     * yields ".x.example". A null or empty value, or no matching part, gives the fallback domain.
     */
    private String extractDomain(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] vals = value.split(";");
            for (String val : vals) {
                if (val.trim().regionMatches(true, 0, "Domain", 0, 6)) {
                    return val.substring(val.indexOf("=") + 1, val.length());
                }
            }
        }
        return ".dev.devhost.example";
    }

    /**
     * Called once from initView with an empty title, then again for each title the page reports.
     * Listeners are therefore reset each time, and the share handler always captures the latest
     * title.
     */
    private void setupTitleBar(String title) {
        tvChTitle.setText(title);
        if (changeIcon) {
            rlChBack.setOnClickListener(this::onIconBackClick);
        } else {
            rlChBack.setOnClickListener(this::onBackClick);
        }

        // With the close button hidden, the title is centered instead.
        if (canDirect) {
            rlChClose.setVisibility(View.VISIBLE);
        } else {
            rlChClose.setVisibility(View.GONE);
            tvChTitle.setGravity(Gravity.CENTER);
        }
        rlChClose.setOnClickListener(this::onCloseClick);
        // Share is offered only when the banner image extra is non-empty.
        flShare.setVisibility(TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_BANNER_IMG)) ? View.GONE : View.VISIBLE);
        flShare.setOnClickListener(view -> shareContent(title, view));
    }

    /**
     * Used when changeIcon is set: it destroys the web view and finishes, skipping any page
     * history.
     */
    private void onIconBackClick(View view) {
        if (webView != null) {
            webView.destroy();
        }
        finish();
    }

    /**
     * Gives the on-screen back button the same history-first rule as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Always leaves the screen, whatever the page history, destroying the web view first.
     */
    private void onCloseClick(View view) {
        if (webView != null) {
            webView.destroy();
        }
        finish();
    }

    /**
     * Shares the launched URL, not the current page. The title serves as both title and text, and
     * the banner image as media.
     */
    private void shareContent(String title, View view) {
        ShareUtil.ShareContentBuilder builder = new ShareUtil.ShareContentBuilder()
                .setTitle(title)
                .setText(title)
                .setTargetUrl(webUrl)
                .setMedia(new UMImage(context, getIntent().getStringExtra(EXTRA_BANNER_IMG)));
        ShareUtil.share(context, builder.build());
    }

    @Override
    protected void initView() {
        super.initView();
        // Empty placeholder until the page reports its title through onReceivedTitle.
        setupTitleBar("");
        initWebView();

    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history; only on the first page does it destroy the web view and
        // finish the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (webView != null) {
                webView.destroy();
            }
            finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // The message dialog is shown without delaying the page load that follows.
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            new CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(message).setPositiveButton("确定", WebPageActivity::dismissDialog).create().show();
        }
        webView = findViewById(R.id.wv_bannerDetail);
        // Horizontal bar with a height of 4 pixels (layout params are in pixels). It is added
        // inside the web view and shown or hidden by onProgressChanged.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        progressBar.setIndeterminate(false);
        webView.addView(progressBar);
        // Exposes CmsJsInterface to page scripts as the global object app, so its
        // JavascriptInterface methods can be called as app.name() from the page.
        webView.addJavascriptInterface(new CmsJsInterface(this), "app");
        WebSettings settings = webView.getSettings();
        // Pinch zoom stays on, while the on-screen zoom buttons are hidden further down.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(userAgent);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        // 网页内容的宽度是否可大于WebView控件的宽度
        settings.setUseWideViewPort(true);
        // 网页内容的宽度自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // setDisplayZoomControls exists from API 11 on. Older versions instead get
        // setZoomControlGone, which replaces the zoom controller through reflection.
        if (Build.VERSION.SDK_INT >= 11) {
            // 隐藏缩放按钮
            settings.setDisplayZoomControls(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            setZoomControlGone(webView);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sets the title text straight from the finished page, in addition to the
                // title-bar rebuild in onReceivedTitle.
                tvChTitle.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);

                // 发起预约
                if (url.contains("http://wechat.club.example/html5/app/huiyishiyuyue.html")) {
                    startActivity(new Intent(context, ProjectDetailActivity.class));
                    return true;
                }
                if (url.contains("http://wechat.club.example/html5/app/jianshenfangyuyue.html")) {
                    startActivity(new Intent(context, ProjectDetailActivity.class));
                    return true;
                }

                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // UNKNOWN_TYPE means the navigation did not come from a tapped link or image, as
                // with a redirect, so the web view is left to follow it itself.
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                String schema = uri.getScheme();
                if (TextUtils.isEmpty(schema) || "http".equals(schema) || "https".equals(schema)) {
                    webView.loadUrl(url);
                    return true;
                }

                // For "tel:123", the dialer opens with the number filled in (ACTION_DIAL places no
                // call by itself), and the page is reloaded.
                if (schema.equals("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                }
                // Every remaining scheme is consumed, so the web view never tries to load it;
                // schemes other than tel are simply dropped.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Rebuilds the title bar with the page title, which also updates what the share
                // button sends.
                setupTitleBar(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.log(String.valueOf(newProgress));
                // 100 means the page is loaded, so the bar is hidden. Any other value shows the
                // bar at that value; with the default maximum of 100, 40 fills 40 percent.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each origin's location request goes to a user prompt instead of being answered
                // automatically.
                askGeolocation(context, origin, callback);
            }
        });

        // Cookies are placed in the WebView store before loadUrl so that the first request already
        // carries them; an empty URL loads nothing.
        syncCookies();
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    /**
     * Asks the user whether the page's origin may read the location, and answers the web view.
     */
    static void askGeolocation(Context context, String origin, GeolocationPermissions.Callback callback) {
        // Not cancelable, so the dialog closes only through one of its two buttons. The last
        // invoke argument, false, means the answer is not kept for later requests.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
    }

    /**
     * Positive-button handler for the message dialog; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * CookieManager is one store shared by every web view in the app. Clearing it first leaves
     * pages with only the cookies loaded for the launched URL.
     */
    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(cookieDomain, cookieString);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Uses reflection on WebView's private mZoomButtonsController field to put in a new controller
     * whose zoom buttons are hidden. Any failure, such as the field not existing, is printed and
     * ignored, leaving the default controls in place.
     */
    public void setZoomControlGone(View view) {
        Field zoomControllerField;
        try {
            zoomControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            zoomControllerField.setAccessible(true);
            ZoomButtonsController zoomController = new ZoomButtonsController(view);
            zoomController.getZoomControls().setVisibility(View.GONE);
            try {
                zoomControllerField.set(view, zoomController);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
