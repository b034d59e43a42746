/*
 * Fragment form of the web page screen for embedding in other screens, without a title bar, share
 * or close button. Factory methods put the URL into arguments. onViewCreated reads it, loads the
 * stored cookies for that URL and configures the web view as WebPageActivity does, reusing that
 * class's geolocation prompt. Link handling and the progress bar match the activity; page titles
 * are received but not shown. reloadUrl lets the host switch pages after the fragment's arguments
 * change.
 */
package com.lanmetro.gclub.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.retrofit.CookieStore;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.CmsJsInterface;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.WebUtil;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebPageFragment extends BaseFragment {

    public static final String EXTRA_WEB_URL = "web_url";
    public static final String EXTRA_BANNER_IMG = "banner_img";
    public static final String EXTRA_MESSAGE = "message";
    private WebView webView;
    private String webUrl;
    private String cookieString;
    private String cookieDomain;
    private String userAgent;
    private ProgressBar progressBar;


    @Override
    protected int getLayoutId() {
        // The layout must contain the view wv_bannerDetail, which initWebView looks up.
        return R.layout.fragment_web_page;
    }

    @Override
    protected boolean isFragmentOptionEnabled() {
        return false;
    }

    /**
     * Stores the URL in arguments, so the fragment can read it again after being recreated.
     */
    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * newInstance(url) under the name some pagers use.
     */
    public static WebPageFragment showWebPageActivity(String url) {
        return newInstance(url);
    }

    public static WebPageFragment newInstanceWithBanner(String url, String banner_img) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEB_URL, url);
        bundle.putString(EXTRA_BANNER_IMG, banner_img);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was created through a factory method; otherwise getArguments would
        // return null.
        webUrl = getArguments().getString(EXTRA_WEB_URL);
        userAgent = String.format("ClubApp/%s(Android;%s;scale/%s)", "5.0.7", Build.VERSION.RELEASE, WebUtil.getScale(activity));
        // Cookies are loaded before initWebView, because syncCookies there uses cookieString and
        // cookieDomain.
        loadCookies();
        initWebView();
    }

    private void loadCookies() {
        webUrl = getArguments().getString(EXTRA_WEB_URL);
        // Reads the cookies kept in shared preferences for the host activity. An empty or
        // unparsable URL gives null cookies, so cookieString stays null.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(activity));
        HttpUrl httpUrl = TextUtils.isEmpty(webUrl) ? null : HttpUrl.parse(webUrl);
        List<Cookie> cookies = httpUrl == null ? null : cookieJar.loadForRequest(httpUrl);
        if (cookies != null && cookies.size() > 0) {
            cookieString = CookieStore.cookieToString(Stream.of(cookies).map(Cookie::toString).toList());
        }
        cookieDomain = extractDomain(cookieString);
    }

    /**
     * Unlike the activity's version, this match is case-sensitive: only parts starting with
     * "Domain" or " Domain" count. For example, "a=1; Domain=.x.example" gives ".x.example", but
     * "a=1; domain=.x.example" falls back.
     */
    private String extractDomain(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] vals = value.split(";");
            for (String val : vals) {
                if (val.startsWith(" Domain") || val.startsWith("Domain")) {
                    return val.substring(val.indexOf("=") + 1, val.length());
                }
            }
        }
        return ".dev.devhost.example";
    }

    /**
     * Loads the URL now in arguments only when it differs from the one shown. For example,
     * arguments holding ".../2" while ".../1" is shown load the new page, while the same URL
     * leaves the page untouched. Needs onViewCreated to have run so that webView exists, and does
     * not re-sync cookies for the new URL.
     */
    public void reloadUrl() {
        String oldUrl = webView.getUrl();
        Bundle arguments = getArguments();
        if (arguments == null) return;
        String newUrl = arguments.getString(EXTRA_WEB_URL);
        if (newUrl == null) return;
        if (!newUrl.equals(oldUrl)) {
            webView.loadUrl(newUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // A non-empty message extra shows a one-button dialog over the page.
        String message = getArguments().getString(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            new CustomDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(message).setPositiveButton("确定", WebPageFragment::dismissDialog).create().show();
        }
        // getView is available here because initWebView runs from onViewCreated.
        webView = getView().findViewById(R.id.wv_bannerDetail);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        progressBar.setIndeterminate(false);
        webView.addView(progressBar);
        // The JavaScript bridge gets the host activity, which page scripts reach as the global
        // object app.
        webView.addJavascriptInterface(new CmsJsInterface(activity), "app");
        WebSettings settings = webView.getSettings();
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
        // On API 11 and later the zoom buttons are hidden through settings; older versions use the
        // reflection helper.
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
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                String schema = uri.getScheme();
                if (TextUtils.isEmpty(schema) || "http".equals(schema) || "https".equals(schema)) {
                    webView.loadUrl(url);
                    return true;
                }

                if (schema.equals("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is received but not shown, since the fragment has no title bar.
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.log(String.valueOf(newProgress));
                // The bar is hidden at 100 and otherwise shown at the reported percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Reuses the activity's allow/deny prompt, shown over the host activity.
                WebPageActivity.askGeolocation(activity, origin, callback);
            }
        });

        // Cookies are placed before the first load so that the initial request carries them.
        syncCookies();
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Clears the app-wide WebView cookie store, then sets only cookieString under cookieDomain.
     */
    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(cookieDomain, cookieString);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Reached only below API 11. It swaps in a zoom controller with hidden buttons through
     * reflection, and any failure is printed and ignored.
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
