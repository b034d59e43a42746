/*
 * Connects the view fields of TabPickedListAdapter.ViewHolder to the children of one inflated row
 * and later releases them. The constructor looks up each id inside source and assigns it after a
 * type check. unbind nulls the same fields and drops the holder reference. Because of that, a
 * binder can be unbound only once.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class TabPickedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabPickedListAdapter.ViewHolder target;

  @UiThread
  public TabPickedListAdapter$ViewHolder_ViewBinding(TabPickedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent or the view is
    // another class. The row layout must therefore hold all nine ids with these types.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'", TextView.class);
    target.tvPickState = Utils.findRequiredViewAsType(source, R.id.tv_pick_state, "field 'tvPickState'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.btnCallCourier = Utils.findRequiredViewAsType(source, R.id.btn_call_courier, "field 'btnCallCourier'", Button.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, so the holder's views are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabPickedListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binder no longer reaches the holder even while
    // the fields are being reset.
    this.target = null;

    target.imgAvatar = null;
    target.tvDeliveryName = null;
    target.tvDeliveryNumber = null;
    target.tvPickState = null;
    target.tvReceiveAddress = null;
    target.tvReceiveTime = null;
    target.btnCallCourier = null;
    target.tvPickTime = null;
    target.llItem = null;
  }
}
