/*
 * Connects MyLittleEssayActivity's refresh layout and list fields to their views by layout id.
 * unbind nulls both fields and can run only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.RecyclerViewLanJieChildView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLittleEssayActivity_ViewBinding implements Unbinder {
  private MyLittleEssayActivity target;

  @UiThread
  public MyLittleEssayActivity_ViewBinding(MyLittleEssayActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLittleEssayActivity_ViewBinding(MyLittleEssayActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_topic_iv, "field 'mRecyclerView'", RecyclerViewLanJieChildView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLittleEssayActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
