/*
 * Finds MyPreorderActivity's three bound views by id in a root view and assigns them to its
 * fields, then nulls them in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPreorderActivity_ViewBinding implements Unbinder {
  private MyPreorderActivity target;

  @UiThread
  public MyPreorderActivity_ViewBinding(MyPreorderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPreorderActivity_ViewBinding(MyPreorderActivity target, View source) {
    this.target = target;

    target.grvMyPreorder = Utils.findRequiredViewAsType(source, R.id.grv_my_preorder, "field 'grvMyPreorder'", GRecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPreorderActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grvMyPreorder = null;
    target.content = null;
    target.llEmpty = null;
  }
}
