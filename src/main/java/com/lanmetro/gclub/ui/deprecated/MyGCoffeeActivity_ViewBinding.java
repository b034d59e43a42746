/*
 * Binds MyGCoffeeActivity's eight view fields, among them three radio buttons, their group and
 * three pull-to-refresh lists, and clears them on unbind. The single-argument constructor roots
 * the lookups at the window's decor view, so the activity must set its content view first;
 * onCreate does so before ButterKnife.bind. Every lookup is required and typed, so a missing id or
 * mismatched class fails during binding. No listeners are installed here, so unbind only nulls
 * fields, and it throws if called twice.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CustomPullToListView;

public class MyGCoffeeActivity_ViewBinding implements Unbinder {
  private MyGCoffeeActivity target;

  @UiThread
  public MyGCoffeeActivity_ViewBinding(MyGCoffeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGCoffeeActivity_ViewBinding(MyGCoffeeActivity target, View source) {
    this.target = target;

    target.rbHavePay = Utils.findRequiredViewAsType(source, R.id.rb_have_pay, "field 'rbHavePay'", RadioButton.class);
    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    target.rgCoffee = Utils.findRequiredViewAsType(source, R.id.rg_coffee, "field 'rgCoffee'", RadioGroup.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", CustomPullToListView.class);
    target.lvHavePay = Utils.findRequiredViewAsType(source, R.id.lv_have_pay, "field 'lvHavePay'", CustomPullToListView.class);
    target.lvWaitPay = Utils.findRequiredViewAsType(source, R.id.lv_wait_pay, "field 'lvWaitPay'", CustomPullToListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGCoffeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the throw above.
    this.target = null;

    target.rbHavePay = null;
    target.rbWaitPay = null;
    target.rbAllOrder = null;
    target.rgCoffee = null;
    target.lvOrders = null;
    target.lvHavePay = null;
    target.lvWaitPay = null;
    target.tvEmpty = null;
  }
}
