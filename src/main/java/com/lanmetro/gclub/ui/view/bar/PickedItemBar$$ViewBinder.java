/*
 * Connects the fourteen views of a PickedItemBar to its fields and releases them again. bind runs
 * one required lookup and one typed cast per field, in the order the fields are declared, and
 * assigns each result straight onto the target. unbind sets the same fourteen fields to null.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.CircleImageView;

public class PickedItemBar$$ViewBinder<T extends com.lanmetro.gclub.ui.view.bar.PickedItemBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type. The view with img_avatar must therefore be the
    // avatar image class, btn_call_courier a Button and ll_item a LinearLayout.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    // The ids ending in 0 are views separate from their unsuffixed counterparts, and each needs
    // its own required lookup.
    view = finder.findRequiredView(source, R.id.tv_delivery_number0, "field 'tvDeliveryNumber0'");
    target.tvDeliveryNumber0 = finder.castView(view, R.id.tv_delivery_number0, "field 'tvDeliveryNumber0'");
    view = finder.findRequiredView(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    target.tvDeliveryNumber = finder.castView(view, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.tv_pick_code0, "field 'tvPickCode0'");
    target.tvPickCode0 = finder.castView(view, R.id.tv_pick_code0, "field 'tvPickCode0'");
    view = finder.findRequiredView(source, R.id.tv_pick_state, "field 'tvPickState'");
    target.tvPickState = finder.castView(view, R.id.tv_pick_state, "field 'tvPickState'");
    view = finder.findRequiredView(source, R.id.tv_receive_address0, "field 'tvReceiveAddress0'");
    target.tvReceiveAddress0 = finder.castView(view, R.id.tv_receive_address0, "field 'tvReceiveAddress0'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_time0, "field 'tvReceiveTime0'");
    target.tvReceiveTime0 = finder.castView(view, R.id.tv_receive_time0, "field 'tvReceiveTime0'");
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime'");
    target.tvReceiveTime = finder.castView(view, R.id.tv_receive_time, "field 'tvReceiveTime'");
    view = finder.findRequiredView(source, R.id.tv_pick_time0, "field 'tvPickTime0'");
    target.tvPickTime0 = finder.castView(view, R.id.tv_pick_time0, "field 'tvPickTime0'");
    view = finder.findRequiredView(source, R.id.tv_pick_time, "field 'tvPickTime'");
    target.tvPickTime = finder.castView(view, R.id.tv_pick_time, "field 'tvPickTime'");
    // The button bound here is the one the bar registers itself on as click listener once it has
    // data.
    view = finder.findRequiredView(source, R.id.btn_call_courier, "field 'btnCallCourier'");
    target.btnCallCourier = finder.castView(view, R.id.btn_call_courier, "field 'btnCallCourier'");
    // ll_item is the last required lookup. A layout without it fails binding after all earlier
    // fields have already been assigned.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound. After this, setData with a non-null
    // model would throw NullPointerException on the first text field.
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
