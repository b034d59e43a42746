/*
 * Assigns StoreDeliveryStateActivity's list, state, refresh and delivery text fields from views
 * found in a source view, which by default is the decor view, and sets them to null on unbind. No
 * click handlers are wired here.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.PrimaryStateLayout;

public class StoreDeliveryStateActivity_ViewBinding implements Unbinder {
  private StoreDeliveryStateActivity target;

  @UiThread
  public StoreDeliveryStateActivity_ViewBinding(StoreDeliveryStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDeliveryStateActivity_ViewBinding(StoreDeliveryStateActivity target, View source) {
    this.target = target;

    // Lookups are required: a missing id or the wrong view type raises an error that names the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mState'", PrimaryStateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", PrimaryRefreshLayout.class);
    target.mTvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'mTvDeliveryName'", TextView.class);
    target.mTvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number, "field 'mTvDeliveryNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDeliveryStateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
    target.mRefreshLayout = null;
    target.mTvDeliveryName = null;
    target.mTvDeliveryNumber = null;
  }
}
