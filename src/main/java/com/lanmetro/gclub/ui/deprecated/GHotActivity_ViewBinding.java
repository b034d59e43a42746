/*
 * Looks up GHotActivity's three view fields under a root view and clears them in unbind. No
 * listeners are set, so unbind only nulls fields. The one-argument constructor uses the window's
 * decor view as the root. A missing or wrongly typed view makes the lookup fail, and a second
 * unbind throws IllegalStateException because the first one clears target.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GHotActivity_ViewBinding implements Unbinder {
  private GHotActivity target;

  @UiThread
  public GHotActivity_ViewBinding(GHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GHotActivity_ViewBinding(GHotActivity target, View source) {
    this.target = target;

    target.gvAgHot = Utils.findRequiredViewAsType(source, R.id.gv_ag_hot, "field 'gvAgHot'", GRecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvAgHot = null;
    target.content = null;
    target.container = null;
  }
}
