/*
 * Assigns ShopCarActivity's five view fields from a root view, checking that each id exists and
 * has the expected class, and unbind sets them back to null. No click listeners are attached here;
 * the activity registers its own. A second unbind throws IllegalStateException because the first
 * one clears target.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    target.lvShopgoods = Utils.findRequiredViewAsType(source, R.id.lv_shopgoods, "field 'lvShopgoods'", ListView.class);
    target.btChooseOk = Utils.findRequiredViewAsType(source, R.id.bt_choose_ok, "field 'btChooseOk'", Button.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rlChooseOk = Utils.findRequiredViewAsType(source, R.id.rl_choose_ok, "field 'rlChooseOk'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // Guards against unbinding twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShopgoods = null;
    target.btChooseOk = null;
    target.tvTotalFee = null;
    target.tvEmpty = null;
    target.rlChooseOk = null;
  }
}
