/*
 * Finds MyPointsActivity's five bound views by id in a root view and assigns them to its fields,
 * then sets them back to null in unbind. Each lookup throws if the id is missing or the view has
 * the wrong type.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
    this.target = target;

    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.gvAmpPoints = Utils.findRequiredViewAsType(source, R.id.gv_amp_points, "field 'gvAmpPoints'", GRecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    target.llAaaEmpty = Utils.findRequiredViewAsType(source, R.id.ll_aaa_empty, "field 'llAaaEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsActivity target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.gvAmpPoints = null;
    target.content = null;
    target.container = null;
    target.llAaaEmpty = null;
  }
}
