/*
 * Opens an image full-screen by loading the "url" string extra through Glide into the single bound
 * ImageView.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.ui.base.BaseActivity;

public class PicSeeActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picsee);
        ButterKnife.bind(this);

        // GlideApp.with(this) ties the load to this activity's lifecycle, so the request stops
        // with the activity.
        GlideApp.with(this).load(getIntent().getStringExtra("url"))
                .into(iv);

    }
}
