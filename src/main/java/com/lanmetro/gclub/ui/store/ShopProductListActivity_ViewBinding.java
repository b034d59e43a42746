/*
 * Connects the product list activity's five view fields to views looked up by id, and releases
 * them again. The one-argument constructor searches the window's decor view, so setContentView
 * must already have run. The two-argument constructor resolves each id, and findRequiredView
 * throws if a view is missing or has the wrong type. unbind sets every field back to null and can
 * succeed only once.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class ShopProductListActivity_ViewBinding implements Unbinder {
  private ShopProductListActivity target;

  @UiThread
  public ShopProductListActivity_ViewBinding(ShopProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductListActivity_ViewBinding(ShopProductListActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is absent from
    // the layout or the view has the wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // mVCart is only used for its click listener, so it is bound as a plain View with no type
    // check.
    target.mVCart = Utils.findRequiredView(source, R.id.v_cart, "field 'mVCart'");
    target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
    target.mRefreshLayout = null;
    target.mVCart = null;
    target.mTvCartNum = null;
  }
}
