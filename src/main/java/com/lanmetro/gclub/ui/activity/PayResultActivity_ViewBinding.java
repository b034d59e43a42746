/*
 * Assigns PayResultActivity's six view fields from a root view in the constructor and sets them
 * back to null in unbind. It attaches no listeners, because the activity registers its own.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view is the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or the view has the wrong class.
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnLookOrder = Utils.findRequiredViewAsType(source, R.id.btn_look_order, "field 'btnLookOrder'", Button.class);
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_backhome, "field 'btnBackHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayState = null;
    target.tvPayPrice = null;
    target.tvOrderId = null;
    target.tvPayType = null;
    target.btnLookOrder = null;
    target.btnBackHome = null;
  }
}
