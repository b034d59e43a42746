/*
 * Binds the order-detail screen's text views and status button to fields of the activity, and
 * routes button taps to the activity's onClick through a debounced listener. The one-argument
 * constructor searches the window's decor view. The two-argument constructor accepts any root view
 * that holds the same ids. unbind reverses every assignment and may run only once.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GHotOrderDetailsActivity_ViewBinding implements Unbinder {
  private GHotOrderDetailsActivity target;

  /**
   * The button view is kept here so unbind can still detach its listener after the activity's
   * field has been set to null.
   */
  private View viewBtAgodState;

  @UiThread
  public GHotOrderDetailsActivity_ViewBinding(GHotOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GHotOrderDetailsActivity_ViewBinding(final GHotOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every id bound below.
    target.tvAgodState = Utils.findRequiredViewAsType(source, R.id.tv_agod_state, "field 'tvAgodState'", TextView.class);
    target.tvAgodTime = Utils.findRequiredViewAsType(source, R.id.tv_agod_time, "field 'tvAgodTime'", TextView.class);
    target.tvAgodId = Utils.findRequiredViewAsType(source, R.id.tv_agod_id, "field 'tvAgodId'", TextView.class);
    target.tvAgodPerson = Utils.findRequiredViewAsType(source, R.id.tv_agod_person, "field 'tvAgodPerson'", TextView.class);
    target.tvAgodTel = Utils.findRequiredViewAsType(source, R.id.tv_agod_tel, "field 'tvAgodTel'", TextView.class);
    target.tvAgodAddress = Utils.findRequiredViewAsType(source, R.id.tv_agod_address, "field 'tvAgodAddress'", TextView.class);
    target.tvAgodMsg = Utils.findRequiredViewAsType(source, R.id.tv_agod_msg, "field 'tvAgodMsg'", TextView.class);
    target.tvAgodGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_agod_goodsname, "field 'tvAgodGoodsname'", TextView.class);
    target.tvAgodSprice = Utils.findRequiredViewAsType(source, R.id.tv_agod_sprice, "field 'tvAgodSprice'", TextView.class);
    // The view is looked up once and used twice: it is cast into the button field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_agod_state, "field 'btAgodState' and method 'onClick'");
    target.btAgodState = Utils.castView(view, R.id.bt_agod_state, "field 'btAgodState'", Button.class);
    viewBtAgodState = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvAgodCarriage = Utils.findRequiredViewAsType(source, R.id.tv_agod_carriage, "field 'tvAgodCarriage'", TextView.class);
    target.tvAgodTotal = Utils.findRequiredViewAsType(source, R.id.tv_agod_total, "field 'tvAgodTotal'", TextView.class);
    target.tvAgodPayname = Utils.findRequiredViewAsType(source, R.id.tv_agod_payname, "field 'tvAgodPayname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHotOrderDetailsActivity target = this.target;
    // The second call throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgodState = null;
    target.tvAgodTime = null;
    target.tvAgodId = null;
    target.tvAgodPerson = null;
    target.tvAgodTel = null;
    target.tvAgodAddress = null;
    target.tvAgodMsg = null;
    target.tvAgodGoodsname = null;
    target.tvAgodSprice = null;
    target.btAgodState = null;
    target.tvAgodCarriage = null;
    target.tvAgodTotal = null;
    target.tvAgodPayname = null;

    // Removing the listener drops the anonymous class's reference to the activity. Without it the
    // button would keep the activity reachable.
    viewBtAgodState.setOnClickListener(null);
    viewBtAgodState = null;
  }
}
