/*
 * Shows a splash advertisement with a five-second countdown, then moves on to the next screen.
 * onCreate requests the ad and also starts a background thread that posts one tickCounter call to
 * the UI thread each second. tickCounter reads the number shown in tvTimeCounter, decrements it,
 * and calls goNext when it reaches zero. The skipped flag is shared by both threads. Each path
 * that leaves early (skip tap, ad tap or request failure) sets it, which stops the countdown from
 * ticking. goNext chooses the login, city choice or main screen from stored settings.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.AdModule;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.util.AppUtil;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.tv_time_counter)
    TextView tvTimeCounter;

    //图片路径
    private String imageUrl;
    //跳转路径
    private String targetUrl;

    /**
     * Written on the UI thread and read by the countdown thread; volatile makes the write visible
     * to the loop's break check.
     */
    private volatile boolean skipped;

    private void tickCounter() {
        if (skipped) {
            return;
        }
        // The displayed text is the counter's only state. Starting from "5", the ticks show 4, 3,
        // 2 and 1, and the fifth tick computes 0 and calls goNext.
        String trim = tvTimeCounter.getText().toString().trim();
        Integer integer = Integer.parseInt(trim);
        int time = integer - 1;
        if (time <= 0) {
            goNext();
        }
        tvTimeCounter.setText(String.valueOf(time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggao);
        ButterKnife.bind(this);
        //请求广告数据
        execCatchError(ApiKt.getCommunityApi().getAd(Settings.get().userTel().get()),
                model -> {
                    loadAd(model);
                }, throwable -> {
                    return onAdError(throwable);
                });

        // Must hold a number before the first tick, because tickCounter parses this text.
        tvTimeCounter.setText("5");
        new Thread(this::startCountdown).start();
    }

    private void loadAd(AdModule model) {
        // Only the first entry of the ad list is used, and its link is kept for the ad tap.
        String imgUrl = model.getData().get(0).getImgUrl();
        imageUrl = imgUrl;
        String url = model.getData().get(0).getUrl();
        targetUrl = url;

        ivAdvertising.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(ApiUtils.getImageUrl(imgUrl)).into(ivAdvertising);
    }

    /**
     * A failed ad request moves on at once through goNext, with the same login and ticket checks.
     */
    private Boolean onAdError(Throwable throwable) {
        skipped = true;
        goNext();
        return false;
    }

    private void startCountdown() {
        // The flag is checked after each tick is posted, so one tick may already be queued when
        // skipping; tickCounter's own check makes that tick do nothing.
        for (int i = 0; i < 5; i++) {
            SystemClock.sleep(1000);
            runOnUiThread(this::tickCounter);
            if (skipped) {
                break;
            }
        }
    }

    @OnClick({R.id.iv_advertising, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:
                skipped = true;
                AdvertisementDetailActivity.start(this, targetUrl);
                finish();
                break;
            case R.id.tv_skip:
                skipped = true;
                goNext();
                break;
        }
    }

    private void goNext() {
        String projectType = Settings.get().cityProjectType().get();
        // Logged in with a non-empty ticket goes to MainActivity when a project type is stored,
        // otherwise to CityChooseActivity. Anything else goes to LoginActivity.
        Class next = (Settings.get().isLogin().get() == Boolean.TRUE && !TextUtils.isEmpty(Settings.get().ticket().get())) ?
                (projectType != null ? MainActivity.class : CityChooseActivity.class) : LoginActivity.class;
        AppUtil.startActivity(context, next);
        finish();
    }
}
