package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * Looping image banner of the home pages (a RollPagerView fed by ui.adapter.BannerAdapter).
 */
public class MainBanner extends RollPagerView {

    public MainBanner(Context context) {
        super(context);
    }

    public MainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
