/*
 * Binds the four views HotTopicActivity needs (title bar, refresh layout, state layout and
 * recycler view) to its fields by id, and clears them again on unbind. The constructor looks the
 * views up, so it must run after the activity's content view is set, and unbind may run only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.PrimaryStateLayout;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Searches from the window's decor view, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // layout mismatch fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PrimaryRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", PrimaryStateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.mRecyclerView = null;
  }
}
