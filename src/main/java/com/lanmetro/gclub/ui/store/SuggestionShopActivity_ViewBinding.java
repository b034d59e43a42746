/*
 * Binds the three views of the shop list screen by id into SuggestionShopActivity's fields and
 * clears them on unbind. The one-argument constructor searches the window's decor view, so it runs
 * after setContentView; a missing id or a view of the wrong class throws.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class SuggestionShopActivity_ViewBinding implements Unbinder {
  private SuggestionShopActivity target;

  @UiThread
  public SuggestionShopActivity_ViewBinding(SuggestionShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionShopActivity_ViewBinding(SuggestionShopActivity target, View source) {
    // Stored so that unbind can reach the same activity later.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionShopActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
    target.mRefreshLayout = null;
  }
}
