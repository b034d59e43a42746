package com.lanmetro.gclub.ui.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.velnoro.views.StatefulLayout;

/**
 * Binds the four views of SurroundPageFragment. The container id comes from
 * com.pririren.component.R and the rest from the app's R, matching the fragment's annotations. A
 * missing view or wrong type throws during binding.
 */
public class SurroundPageFragment_ViewBinding implements Unbinder {
  private SurroundPageFragment target;

  @UiThread
  public SurroundPageFragment_ViewBinding(SurroundPageFragment target, View source) {
    this.target = target;

    target.mRvShops = Utils.findRequiredViewAsType(source, R.id.rv_shops, "field 'mRvShops'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", PrimaryRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurroundPageFragment target = this.target;
    // Unbinding is allowed once. Afterwards the fragment holds no references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShops = null;
    target.mState = null;
    target.container = null;
    target.refreshLayout = null;
  }
}
