/*
 * Binds the activity's view fields to the views in its layout and routes clicks on the toggle
 * button and the blank area to OpenLockActivity.onClick. It must be constructed after
 * setContentView, as ButterKnife.bind in onCreate does, so the ids can be found. unbind reverses
 * all of this and may be called only once.
 */
package com.lanmetro.gclub.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.CircleButton;
import com.lanmetro.gclub.ui.widget.WaveView;

public class OpenLockActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the bindings as already cleared.
     */
    private OpenLockActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View btnToggleView;
    private View viewBlankView;

    @UiThread
    public OpenLockActivity_ViewBinding(OpenLockActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenLockActivity_ViewBinding(final OpenLockActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.mRlChBack = Utils.findRequiredViewAsType(source, R.id.rl_ch_back, "field 'mRlChBack'", RelativeLayout.class);
        target.mTvChTitle = Utils.findRequiredViewAsType(source, R.id.tv_ch_title, "field 'mTvChTitle'", TextView.class);
        target.mIvChRight = Utils.findRequiredViewAsType(source, R.id.iv_ch_right, "field 'mIvChRight'", ImageView.class);
        target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
        target.mCbAtbOpen = Utils.findRequiredViewAsType(source, R.id.cb_atb_open, "field 'mCbAtbOpen'", CircleButton.class);
        target.mIvAtbBg = Utils.findRequiredViewAsType(source, R.id.iv_atb_bg, "field 'mIvAtbBg'", ImageView.class);
        target.mTvAtbState = Utils.findRequiredViewAsType(source, R.id.tv_atb_state, "field 'mTvAtbState'", TextView.class);
        View view;
        // Found and cast in two steps because the same view is stored as a field and also given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'mBtnToggle' and method 'onClick'");
        target.mBtnToggle = Utils.castView(view, R.id.btn_toggle, "field 'mBtnToggle'", AppCompatImageView.class);
        btnToggleView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap cannot toggle the search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvButton = Utils.findRequiredViewAsType(source, R.id.iv_atb_state, "field 'mTvButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_blank, "field 'mViewBlank' and method 'onClick'");
        target.mViewBlank = Utils.castView(view, R.id.view_blank, "field 'mViewBlank'", TextView.class);
        viewBlankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLvKeys = Utils.findRequiredViewAsType(source, R.id.lv_keys, "field 'mLvKeys'", ExpandableListView.class);
        target.mLlKeysList = Utils.findRequiredViewAsType(source, R.id.ll_keys_list, "field 'mLlKeysList'", LinearLayout.class);
        target.mLlAtbKeys = Utils.findRequiredViewAsType(source, R.id.ll_atb_keys, "field 'mLlAtbKeys'", LinearLayout.class);
        // Bound as a plain View because the field is declared as View.
        target.mWaveDefault = Utils.findRequiredView(source, R.id.wave_default, "field 'mWaveDefault'");
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
        target.mWaveFooter = Utils.findRequiredViewAsType(source, R.id.wave_footer, "field 'mWaveFooter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenLockActivity target = this.target;
        // Guards against a second unbind; target is nulled first so later calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlChBack = null;
        target.mTvChTitle = null;
        target.mIvChRight = null;
        target.mRlGeneralHeader = null;
        target.mCbAtbOpen = null;
        target.mIvAtbBg = null;
        target.mTvAtbState = null;
        target.mBtnToggle = null;
        target.mTvButton = null;
        target.mViewBlank = null;
        target.mLvKeys = null;
        target.mLlKeysList = null;
        target.mLlAtbKeys = null;
        target.mWaveDefault = null;
        target.mWaveView = null;
        target.mWaveFooter = null;

        // Removing the listeners drops their references to the activity held by the views.
        btnToggleView.setOnClickListener(null);
        btnToggleView = null;
        viewBlankView.setOnClickListener(null);
        viewBlankView = null;


    }
}
