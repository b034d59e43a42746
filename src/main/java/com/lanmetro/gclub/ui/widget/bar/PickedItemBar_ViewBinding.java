/*
 * Connects a PickedItemBar to the views of its inflated layout. The constructor finds each id
 * under the source view, casts it to the field's type and writes it into the bar's package-private
 * field. unbind clears those fields again. ButterKnife.bind(view), called in the bar's init,
 * reaches the one-argument constructor, which uses the bar as both target and source. The stored
 * target also records state: it is set while the binding is live and null after unbind.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CircleImageView;

public class PickedItemBar_ViewBinding implements Unbinder {
    /**
     * The bar whose fields are written; null once unbind has run.
     */
    private PickedItemBar target;

    @UiThread
    public PickedItemBar_ViewBinding(PickedItemBar target) {
        // Searches the bar's own view tree, which holds the layout because init inflated it into
        // the bar.
        this(target, target);
    }

    @UiThread
    public PickedItemBar_ViewBinding(PickedItemBar target, View source) {
        this.target = target;

        // Every lookup is required. If an id is missing from the layout, or its view has another
        // type, binding stops with an exception that names the quoted field.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar,
                "field 'imgAvatar'", CircleImageView.class);
        target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name,
                "field 'tvDeliveryName'", TextView.class);
        target.tvDeliveryNumber0 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number0,
                "field 'tvDeliveryNumber0'", TextView.class);
        target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number,
                "field 'tvDeliveryNumber'", TextView.class);
        target.tvPickCode0 = Utils.findRequiredViewAsType(source, R.id.tv_pick_code0,
                "field 'tvPickCode0'", TextView.class);
        target.tvPickState = Utils.findRequiredViewAsType(source, R.id.tv_pick_state,
                "field 'tvPickState'", TextView.class);
        target.tvReceiveAddress0 = Utils.findRequiredViewAsType(source, R.id.tv_receive_address0,
                "field 'tvReceiveAddress0'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address,
                "field 'tvReceiveAddress'", TextView.class);
        target.tvReceiveTime0 = Utils.findRequiredViewAsType(source, R.id.tv_receive_time0,
                "field 'tvReceiveTime0'", TextView.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time,
                "field 'tvReceiveTime'", TextView.class);
        target.tvPickTime0 = Utils.findRequiredViewAsType(source, R.id.tv_pick_time0,
                "field 'tvPickTime0'", TextView.class);
        target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time,
                "field 'tvPickTime'", TextView.class);
        target.btnCallCourier = Utils.findRequiredViewAsType(source, R.id.btn_call_courier,
                "field 'btnCallCourier'", Button.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickedItemBar target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so afterwards the binding keeps no reference to the bar.
        this.target = null;

        // All fourteen bound fields are nulled. Any later use of them by the bar, such as setData
        // with a non-null model, meets null views.
        target.imgAvatar = null;
        target.tvDeliveryName = null;
        target.tvDeliveryNumber0 = null;
        target.tvDeliveryNumber = null;
        target.tvPickCode0 = null;
        target.tvPickState = null;
        target.tvReceiveAddress0 = null;
        target.tvReceiveAddress = null;
        target.tvReceiveTime0 = null;
        target.tvReceiveTime = null;
        target.tvPickTime0 = null;
        target.tvPickTime = null;
        target.btnCallCourier = null;
        target.llItem = null;
    }
}
