/*
 * Looks up StoreCheckoutHolder's six view fields by id in the inflated item_store_checkout view,
 * and releases them on unbind. container resolves its id through the imported component R, and the
 * text views resolve theirs through the fully qualified app R. ButterKnife.bind in the holder's
 * constructor leads to this constructor.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.component.R;

public class StoreCheckoutHolder_ViewBinding implements Unbinder {
    private StoreCheckoutHolder target;

    @UiThread
    public StoreCheckoutHolder_ViewBinding(StoreCheckoutHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the inflated view or the view has another
        // type. The quoted string names the field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        target.mTvDeliveryPrice = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.tv_delivery_price, "field 'mTvDeliveryPrice'", TextView.class);
        target.mTvCheckout = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.tv_checkout, "field 'mTvCheckout'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind works only once: after the first call target is null, and a second call throws
        // IllegalStateException.
        StoreCheckoutHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the six fields drops the holder's view references so the inflated views can be
        // garbage collected.
        target.container = null;
        target.mTvStoreName = null;
        target.mTvAllPrice = null;
        target.mTvDeliveryPrice = null;
        target.mTvCheckout = null;
        target.mTvCoupon = null;
    }
}
