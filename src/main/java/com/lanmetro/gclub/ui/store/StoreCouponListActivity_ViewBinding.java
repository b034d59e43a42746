/*
 * Binds StoreCouponListActivity's recycler and state layout fields to views found in a source
 * view, which defaults to the window's decor view, and clears them again on unbind.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class StoreCouponListActivity_ViewBinding implements Unbinder {
  private StoreCouponListActivity target;

  @UiThread
  public StoreCouponListActivity_ViewBinding(StoreCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCouponListActivity_ViewBinding(StoreCouponListActivity target, View source) {
    this.target = target;

    // Each lookup is required and raises an error naming the field if the id is missing or the
    // view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCouponListActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
  }
}
