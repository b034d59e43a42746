/*
 * Sets the fragment's three view fields by finding required views by ID in the root view and
 * casting each to the field's type; unbind sets them back to null.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.MySwipeRefreshLayout;

public class ListOfCirclesFragment_ViewBinding implements Unbinder {
  private ListOfCirclesFragment target;

  @UiThread
  public ListOfCirclesFragment_ViewBinding(ListOfCirclesFragment target, View source) {
    this.target = target;

    target.lvListofcircles = Utils.findRequiredViewAsType(source, R.id.lv_listofcircles, "field 'lvListofcircles'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", MySwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfCirclesFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListofcircles = null;
    target.content = null;
    target.llEmpty = null;
  }
}
