/*
 * Binds a HouseBar's five text fields to views found by id. unbind sets them back to null so the
 * bar stops holding its views.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class HouseBar_ViewBinding implements Unbinder {
  private HouseBar target;

  @UiThread
  public HouseBar_ViewBinding(HouseBar target) {
    // Searches the bar's own view tree.
    this(target, target);
  }

  @UiThread
  public HouseBar_ViewBinding(HouseBar target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseBar target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvAuth = null;
    target.tvKey = null;
    target.tvCopy = null;
  }
}
