/*
 * Finds the orders list, the swipe-refresh container and the empty-state layout in the root view
 * and assigns them to the activity's fields. unbind sets them back to null. No click handlers are
 * bound here, so there is no listener to detach.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class GHotOrdersActivity_ViewBinding implements Unbinder {
  private GHotOrdersActivity target;

  @UiThread
  public GHotOrdersActivity_ViewBinding(GHotOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GHotOrdersActivity_ViewBinding(GHotOrdersActivity target, View source) {
    this.target = target;

    target.grvAgoOrders = Utils.findRequiredViewAsType(source, R.id.grv_ago_orders, "field 'grvAgoOrders'", GRecyclerView.class);
    // The id comes from org.litepal.R, matching the activity's @BindView. The layout must define a
    // SwipeRefreshLayout under that id.
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_ago_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHotOrdersActivity target = this.target;
    // Clearing target first makes any later call throw, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grvAgoOrders = null;
    target.content = null;
    target.llEmpty = null;
  }
}
