/*
 * Assigns PreorderDetailActivity's sixteen view fields from a root view in the constructor and
 * nulls them again in unbind. No click listeners are attached, so unbind only clears fields. The
 * constructor must run after the layout is set, and unbind can run only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PreorderDetailActivity_ViewBinding implements Unbinder {
  private PreorderDetailActivity target;

  @UiThread
  public PreorderDetailActivity_ViewBinding(PreorderDetailActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreorderDetailActivity_ViewBinding(PreorderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted field name is used only in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.llUnitPrice = Utils.findRequiredViewAsType(source, R.id.ll_unit_price, "field 'llUnitPrice'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'llOrderNumber'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayAbout = Utils.findRequiredViewAsType(source, R.id.ll_pay_about, "field 'llPayAbout'", LinearLayout.class);
    target.tvOrderTimeGym = Utils.findRequiredViewAsType(source, R.id.tv_order_time_gym, "field 'tvOrderTimeGym'", TextView.class);
    target.tvOrderNumberGym = Utils.findRequiredViewAsType(source, R.id.tv_order_number_gym, "field 'tvOrderNumberGym'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // Each LinearLayout group is bound whatever the goods type, because the activity shows or
    // hides the groups after binding.
    target.llGym = Utils.findRequiredViewAsType(source, R.id.ll_gym, "field 'llGym'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreorderDetailActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the bound layout.
    target.tvName = null;
    target.tvUnitPrice = null;
    target.llUnitPrice = null;
    target.tvOrderTime = null;
    target.llOrderTime = null;
    target.tvOrderNumber = null;
    target.llOrderNumber = null;
    target.tvPrice = null;
    target.tvPayType = null;
    target.llPayAbout = null;
    target.tvOrderTimeGym = null;
    target.tvOrderNumberGym = null;
    target.tvOrderState = null;
    target.llGym = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
  }
}
