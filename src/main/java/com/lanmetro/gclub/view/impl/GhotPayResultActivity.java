/*
 * Shows a payment-success screen. onCreate inflates the layout, binds the icon and button through
 * ButterKnife, then initView sets up the title bar. The user leaves either by tapping the check
 * button, which opens GHotOrdersActivity, or by pressing back, which opens MainActivity. Both
 * paths finish this activity, so it does not stay on the back stack beneath the next screen.
 */
package com.lanmetro.gclub.view.impl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.util.MGAppUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.BaseActivity;
import com.lanmetro.gclub.ui.MainActivity;
import com.lanmetro.gclub.ui.view.Title;

/**
 * 支付结果界面
 */
public class GhotPayResultActivity extends BaseActivity{

    @Bind(R.id.iv_agr_icon)
    ImageView ivAgrIcon;
    @Bind(R.id.bt_agr_check)
    Button btAgrCheck;

    protected Title title;
    protected Title.TitleData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ghot_result);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();

        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "付款成功";
        title.setData(data, this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Only index 1 closes the screen; any other title tap does nothing.
                if (index == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.bt_agr_check)
    public void onClick() {
        MGAppUtil.redirectActivity(mContext, GHotOrdersActivity.class);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Holding the back key sends repeats with a count above zero, so only the first press is
        // handled. Returning true stops the default back handling, which sends the user to
        // MainActivity instead of the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            MGAppUtil.redirectActivity(this, MainActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
