/*
 * Shows the URL passed by start in a WebView and puts each page's title into the TitleBar. The
 * title bar's back button and the system back key both run onBackPressed, which steps back through
 * the page history before going on to the main screen. The WebView is destroyed together with the
 * activity.
 */
package com.lanmetro.gclub.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.AppUtil;

/**
 * Page of the start-up advertisement, opened when the ad image is tapped. The ad screen is gone
 * by then, so leaving this page goes on to the main screen.
 */
public class AdvertisementDetailActivity extends BaseActivity {

    /**
     * Intent key used by both start and onCreate; the URL only arrives if both use the same key.
     */
    private static final String EXTRA_URL = "url";

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AdvertisementDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_detail);
        // Binding must come after setContentView, or title and webView stay null and the next line
        // fails.
        ButterKnife.bind(this);
        title.setBackClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        // Script and DOM storage let script-driven pages run; wide viewport plus overview mode
        // zooms out to fit the page width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link taps inside this WebView rather than opening another
        // app, which gives onBackPressed a history to go back through.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setTitleText(pageTitle);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the page stays blank, and back goes straight to the main screen.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Goes back in the page history first; from the first page it leaves for the main screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        AppUtil.startActivity(this, MainActivity.class);
        // Finishing after starting MainActivity keeps this page from being left beneath it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy; the null check covers a create that
        // ended before binding.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
