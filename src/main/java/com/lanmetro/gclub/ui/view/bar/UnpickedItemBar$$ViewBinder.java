/*
 * Binds the eight views of an UnpickedItemBar and releases them again. bind does one required
 * lookup and one typed cast per field and assigns the result onto the target; a missing id or a
 * view of the wrong type makes binding fail, with the quoted field name in the message. unbind
 * nulls all eight fields.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.CircleImageView;

public class UnpickedItemBar$$ViewBinder<T extends com.lanmetro.gclub.ui.view.bar.UnpickedItemBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    target.tvDeliveryNumber = finder.castView(view, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    // The bar fills tv_pick_code with the model's password, and tv_box_number with the rack and
    // box names joined.
    view = finder.findRequiredView(source, R.id.tv_pick_code, "field 'tvPickCode'");
    target.tvPickCode = finder.castView(view, R.id.tv_pick_code, "field 'tvPickCode'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime'");
    target.tvReceiveTime = finder.castView(view, R.id.tv_receive_time, "field 'tvReceiveTime'");
    view = finder.findRequiredView(source, R.id.tv_box_number, "field 'tvBoxNumber'");
    target.tvBoxNumber = finder.castView(view, R.id.tv_box_number, "field 'tvBoxNumber'");
    // The call button is bound last. The bar attaches its click listener to it only in setData.
    view = finder.findRequiredView(source, R.id.btn_call_courier, "field 'btnCallCourier'");
    target.btnCallCourier = finder.castView(view, R.id.btn_call_courier, "field 'btnCallCourier'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the bar's view fields are null, so setData with a non-null model would throw
    // NullPointerException.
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
