/*
 * Connects an UnpickedItemBar to its inflated views. The constructor finds, casts and stores each
 * required view into the bar's fields, and unbind nulls them and the saved target. The
 * one-argument constructor, reached through ButterKnife.bind in the bar's init, searches the bar's
 * own tree.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CircleImageView;

public class UnpickedItemBar_ViewBinding implements Unbinder {
    private UnpickedItemBar target;

    @UiThread
    public UnpickedItemBar_ViewBinding(UnpickedItemBar target) {
        this(target, target);
    }

    @UiThread
    public UnpickedItemBar_ViewBinding(UnpickedItemBar target, View source) {
        this.target = target;

        // If any id is absent from item_unpicked_delivery, or its view has another type, binding
        // throws with the quoted field name.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar,
                "field 'imgAvatar'", CircleImageView.class);
        target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name,
                "field 'tvDeliveryName'", TextView.class);
        target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number,
                "field 'tvDeliveryNumber'", TextView.class);
        target.tvPickCode = Utils.findRequiredViewAsType(source, R.id.tv_pick_code,
                "field 'tvPickCode'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address,
                "field 'tvReceiveAddress'", TextView.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time,
                "field 'tvReceiveTime'", TextView.class);
        target.tvBoxNumber = Utils.findRequiredViewAsType(source, R.id.tv_box_number,
                "field 'tvBoxNumber'", TextView.class);
        target.btnCallCourier = Utils.findRequiredViewAsType(source, R.id.btn_call_courier,
                "field 'btnCallCourier'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnpickedItemBar target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight bound fields are cleared. A setData with a non-null model after this would
        // meet null views.
        target.imgAvatar = null;
        target.tvDeliveryName = null;
        target.tvDeliveryNumber = null;
        target.tvPickCode = null;
        target.tvReceiveAddress = null;
        target.tvReceiveTime = null;
        target.tvBoxNumber = null;
        target.btnCallCourier = null;
    }
}
