/*
 * Looks up each view that MyGCoffeeActivity declares with @Bind by its resource id and assigns it
 * to the matching field, then clears those fields again on unbind. bind must run before the
 * activity touches any of these fields, which is why onCreate calls ButterKnife.bind right after
 * setContentView.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToListView;

public class MyGCoffeeActivity$$ViewBinder<T extends MyGCoffeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rb_have_pay, "field 'rbHavePay'");
    target.rbHavePay = finder.castView(view, R.id.rb_have_pay, "field 'rbHavePay'");
    view = finder.findRequiredView(source, R.id.rb_wait_pay, "field 'rbWaitPay'");
    target.rbWaitPay = finder.castView(view, R.id.rb_wait_pay, "field 'rbWaitPay'");
    view = finder.findRequiredView(source, R.id.rb_all_order, "field 'rbAllOrder'");
    target.rbAllOrder = finder.castView(view, R.id.rb_all_order, "field 'rbAllOrder'");
    view = finder.findRequiredView(source, R.id.rg_coffee, "field 'rgCoffee'");
    target.rgCoffee = finder.castView(view, R.id.rg_coffee, "field 'rgCoffee'");
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, R.id.lv_orders, "field 'lvOrders'");
    view = finder.findRequiredView(source, R.id.lv_have_pay, "field 'lvHavePay'");
    target.lvHavePay = finder.castView(view, R.id.lv_have_pay, "field 'lvHavePay'");
    view = finder.findRequiredView(source, R.id.lv_wait_pay, "field 'lvWaitPay'");
    target.lvWaitPay = finder.castView(view, R.id.lv_wait_pay, "field 'lvWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; code that runs later must
   * check for null, as the order response callback does for lvOrders.
   */
  @Override public void unbind(T target) {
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
