/*
 * Connects StoreCheckoutActivity's annotated view fields to views found in a source view, which by
 * default is the window's decor view. It also wires clicks on the submit view to onSubmitClicked.
 * It has to be built after the layout is set, because every lookup is required and fails on a
 * missing or mistyped view. unbind clears every field and the click listener, and it may be called
 * only once.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class StoreCheckoutActivity_ViewBinding implements Unbinder {
  private StoreCheckoutActivity target;

  /**
   * Holds the submit view so that unbind can detach the click listener set on it.
   */
  private View view2131297968;

  @UiThread
  public StoreCheckoutActivity_ViewBinding(StoreCheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCheckoutActivity_ViewBinding(final StoreCheckoutActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is not found or the view has a
    // different type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLayoutDefaultAddress = Utils.findRequiredViewAsType(source, R.id.layout_default_address, "field 'mLayoutDefaultAddress'", LinearLayout.class);
    target.mLayoutNoAddress = Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'mLayoutNoAddress'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // mContainer comes from com.pririren.component.R, matching the activity's annotation for it.
    target.mContainer = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'mContainer'", LinearLayout.class);
    // The submit view is looked up once and serves both as the mTvSubmit field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297968 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables on the main
    // thread, instead of calling onSubmitClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    target.mTvPointAvailable = Utils.findRequiredViewAsType(source, R.id.tv_point_available, "field 'mTvPointAvailable'", TextView.class);
    target.mSwPoint = Utils.findRequiredViewAsType(source, R.id.sw_point, "field 'mSwPoint'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCheckoutActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mLayoutDefaultAddress = null;
    target.mLayoutNoAddress = null;
    target.mTvPrice = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mContainer = null;
    target.mTvSubmit = null;
    target.mTvPriceTotal = null;
    target.mTvPointAvailable = null;
    target.mSwPoint = null;

    // Detaching the listener removes the submit view's reference to the activity.
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
  }
}
