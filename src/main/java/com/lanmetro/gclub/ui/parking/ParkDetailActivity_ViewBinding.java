/*
 * Ties ParkDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor fills each field by id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type. unbind() nulls the target and every field, so the bindings can be
 * cleared only once.
 */
package com.lanmetro.gclub.ui.parking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ParkDetailActivity_ViewBinding implements Unbinder {
  private ParkDetailActivity target;

  @UiThread
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target, View source) {
    // The target is kept so that unbind() can clear the same activity's fields later.
    this.target = target;

    // The quoted field name only feeds the error raised when the id is absent or the view is not a
    // TextView.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvParkDuration = Utils.findRequiredViewAsType(source, R.id.tv_park_duration, "field 'tvParkDuration'", TextView.class);
    target.tvParkFee = Utils.findRequiredViewAsType(source, R.id.tv_park_fee, "field 'tvParkFee'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.layoutPayTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_time, "field 'layoutPayTime'", LinearLayout.class);
    target.layoutDuration = Utils.findRequiredViewAsType(source, R.id.layout_duration, "field 'layoutDuration'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkDetailActivity target = this.target;
    // A second unbind() throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are no longer
    // used.
    target.tvOrderId = null;
    target.tvStationName = null;
    target.tvCarNumber = null;
    target.tvInTime = null;
    target.tvPayTime = null;
    target.tvPayType = null;
    target.tvParkDuration = null;
    target.tvParkFee = null;
    target.tvPayStatus = null;
    target.layoutPayTime = null;
    target.layoutDuration = null;
  }
}
