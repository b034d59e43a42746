/*
 * Looks up the views of a StoreProductListActivity layout by id and writes them into the
 * activity's fields, then clears those fields again on unbind. Either constructor does the lookup.
 * The one-argument form searches the activity window's decor view, so it must run after the
 * content view is set. Every lookup is required, so a layout missing one of the eight ids fails in
 * the constructor rather than leaving a null field behind.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class StoreProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private StoreProductListActivity target;

  @UiThread
  public StoreProductListActivity_ViewBinding(StoreProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProductListActivity_ViewBinding(StoreProductListActivity target, View source) {
    this.target = target;

    // Kept as a plain View, so any view class with this id is accepted; the other lookups also
    // check the class and fail on a mismatch.
    target.mCart = Utils.findRequiredView(source, R.id.v_cart, "field 'mCart'");
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mDrawer'", ListView.class);
    // This id comes from com.pririren.component.R rather than the app's R, so the layout must
    // contain that module's container view.
    target.mContainer = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDrawerContainer = Utils.findRequiredViewAsType(source, R.id.drawer_container, "field 'mDrawerContainer'", FrameLayout.class);
    target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProductListActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the activity even though its
    // fields are nulled afterwards.
    this.target = null;

    target.mCart = null;
    target.mState = null;
    target.mDrawer = null;
    target.mContainer = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDrawerContainer = null;
    target.mTvCartNum = null;
  }
}
