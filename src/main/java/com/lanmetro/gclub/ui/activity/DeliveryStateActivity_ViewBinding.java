/*
 * Binds the five views of DeliveryStateActivity's layout to its fields, and later clears them. The
 * one-argument constructor uses the window's decor view as the search root and passes it to the
 * two-argument constructor, which finds each view by id. unbind then sets the fields back to null
 * and may be called only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.ui.widget.bar.PickedItemBar;
import com.lanmetro.gclub.ui.widget.bar.UnpickedItemBar;

public class DeliveryStateActivity_ViewBinding implements Unbinder {
  private DeliveryStateActivity target;

  @UiThread
  public DeliveryStateActivity_ViewBinding(DeliveryStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryStateActivity_ViewBinding(DeliveryStateActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class, so the layout must contain all five views.
    target.logisticsLisView = Utils.findRequiredViewAsType(source, R.id.logisticsLisView, "field 'logisticsLisView'", MyListView.class);
    target.barUnpick = Utils.findRequiredViewAsType(source, R.id.bar_unpick, "field 'barUnpick'", UnpickedItemBar.class);
    target.barPicked = Utils.findRequiredViewAsType(source, R.id.bar_picked, "field 'barPicked'", PickedItemBar.class);
    target.tvNoDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'", TextView.class);
    target.rlRootEmpty = Utils.findRequiredViewAsType(source, R.id.rl_root_empty, "field 'rlRootEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryStateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsLisView = null;
    target.barUnpick = null;
    target.barPicked = null;
    target.tvNoDeliveryInfo = null;
    target.rlRootEmpty = null;
  }
}
