/*
 * Binds RentActivity's view fields and routes taps on five views to its @OnClick methods. Each
 * clickable view is found with findRequiredView, cast to its field type with castView and kept in
 * a private field, so unbind can detach its listener later. The back view has a click binding but
 * no field. unbind clears every field on the activity, then removes the five listeners and drops
 * the held views.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;

public class RentActivity_ViewBinding implements Unbinder {
    private RentActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View timeView;
    private View reduceView;
    private View addView;
    private View orderView;
    private View backView;

    @UiThread
    public RentActivity_ViewBinding(RentActivity target) {
        // Uses the window decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RentActivity_ViewBinding(final RentActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once and then both cast into a field and
        // given a listener.
        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPriceHead = Utils.findRequiredViewAsType(source, R.id.tv_price_head, "field 'mTvPriceHead'", TextView.class);
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // The message names both the field and the method so a missing view can be traced to
        // either binding.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onTimeClick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        timeView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before its shared flag is
        // reset on the main thread, so rapid repeated taps on any bound view run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, which is why unbind must detach it.
                target.onTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onReduceClick'");
        target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
        reduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReduceClick();
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onAddClick'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClick();
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
        target.mMsvContent = Utils.findRequiredViewAsType(source, R.id.msv_content, "field 'mMsvContent'", ObservableScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_gym_order, "field 'mBtnGymOrder' and method 'onOrderClick'");
        target.mBtnGymOrder = Utils.castView(view, R.id.btn_gym_order, "field 'mBtnGymOrder'", Button.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderClick();
            }
        });
        target.imgGym = Utils.findRequiredViewAsType(source, R.id.img_gym, "field 'imgGym'", ImageView.class);
        // Only a method is bound to this id, so no field on the activity is assigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RentActivity target = this.target;
        // A second call fails fast instead of dereferencing views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mTvPriceHead = null;
        target.mRlImage = null;
        target.mTvDesc = null;
        target.mTvTime = null;
        target.mIvReduce = null;
        target.mTvNum = null;
        target.mIvAdd = null;
        target.mEtName = null;
        target.mEtPhoneNumber = null;
        target.mMsvContent = null;
        target.mBtnGymOrder = null;
        target.imgGym = null;

        // Removing each listener drops the listener's captured reference to the activity, and
        // nulling the field releases the view.
        timeView.setOnClickListener(null);
        timeView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        addView.setOnClickListener(null);
        addView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
