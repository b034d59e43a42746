/*
 * Binds the six row views of MeCoffeeAdapter.ViewHolder from a row's layout and clears them all on
 * unbind. Each lookup needs the view to exist with the stated type; if it does not, the error
 * names the quoted field. The holder is kept in target from construction until unbind, which may
 * run only once.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class MeCoffeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeCoffeeAdapter.ViewHolder target;

  @UiThread
  public MeCoffeeAdapter$ViewHolder_ViewBinding(MeCoffeeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPaynow = Utils.findRequiredViewAsType(source, R.id.iv_paynow, "field 'ivPaynow'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCoffeeAdapter.ViewHolder target = this.target;
    // target is dropped before the fields are nulled, so a repeat call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.ivPaynow = null;
    target.tvOrderState = null;
  }
}
