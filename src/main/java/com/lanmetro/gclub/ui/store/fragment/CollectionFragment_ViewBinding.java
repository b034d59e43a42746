/*
 * Finds CollectionFragment's state layout, recycler view and refresh layout in the root view
 * passed to ButterKnife.bind, and writes them into its package-visible fields. Each lookup throws
 * if the id is absent or the view has another type. unbind nulls the three fields and the target,
 * and calling it a second time throws IllegalStateException.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.mState = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mState'", StatefulLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mState = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
