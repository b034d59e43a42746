/*
 * Assigns the four views of a coffee list row to the fields of CoffeeListAdapter.ViewHolder,
 * taking them from the row view, and clears them again on unbind.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class CoffeeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoffeeListAdapter.ViewHolder target;

  @UiThread
  public CoffeeListAdapter$ViewHolder_ViewBinding(CoffeeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or holds a view of another type there.
    target.ivBciCoffee = Utils.findRequiredViewAsType(source, R.id.iv_bci_coffee, "field 'ivBciCoffee'", ImageView.class);
    target.tvBciName = Utils.findRequiredViewAsType(source, R.id.tv_bci_name, "field 'tvBciName'", TextView.class);
    target.tvBciPrice = Utils.findRequiredViewAsType(source, R.id.tv_bci_price, "field 'tvBciPrice'", TextView.class);
    target.tvDefaultPrice = Utils.findRequiredViewAsType(source, R.id.tv_default_price, "field 'tvDefaultPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffeeListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the holder.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBciCoffee = null;
    target.tvBciName = null;
    target.tvBciPrice = null;
    target.tvDefaultPrice = null;
  }
}
