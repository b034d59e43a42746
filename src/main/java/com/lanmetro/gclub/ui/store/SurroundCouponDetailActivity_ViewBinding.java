/*
 * ButterKnife binding for the coupon detail screen. The constructor looks up every @BindView field
 * of SurroundCouponDetailActivity in the given view tree and wires the claim button to its
 * onClick. unbind reverses both, so the activity no longer holds the views. ButterKnife.bind in
 * onCreate creates this binding, which is why it runs after setContentView.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class SurroundCouponDetailActivity_ViewBinding implements Unbinder {
    private SurroundCouponDetailActivity target;

    private View btnObtainView;

    @UiThread
    public SurroundCouponDetailActivity_ViewBinding(SurroundCouponDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurroundCouponDetailActivity_ViewBinding(final SurroundCouponDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if
        // the id is missing or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAvailableUntil = Utils.findRequiredViewAsType(source, R.id.tv_available_until, "field 'tvAvailableUntil'", TextView.class);
        target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_use_rule, "field 'tvUseRule'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
        // The button view is also kept in btnObtainView so unbind can still detach its listener
        // after the target's field is nulled.
        view = Utils.findRequiredView(source, R.id.btn_obtain, "field 'btnObtain' and method 'onClick'");
        target.btnObtain = Utils.castView(view, R.id.btn_obtain, "field 'btnObtain'", Button.class);
        btnObtainView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SurroundCouponDetailActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvCouponType = null;
        target.tvUnit = null;
        target.tvPrice = null;
        target.tvAvailableUntil = null;
        target.tvUseRule = null;
        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.tvStorePhone = null;
        target.btnObtain = null;

        btnObtainView.setOnClickListener(null);
        btnObtainView = null;
    }
}
