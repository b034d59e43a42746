/*
 * Connects the order-list activity's tab strip and pager fields to views found by id in its
 * layout, and drops those references again on unbind. Both constructors fill the two fields at
 * once; the one-argument form searches the window's decor view, while the other searches any root
 * view it is given.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;

public class StoreOrderListActivity_ViewBinding implements Unbinder {
  private StoreOrderListActivity target;

  @UiThread
  public StoreOrderListActivity_ViewBinding(StoreOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderListActivity_ViewBinding(StoreOrderListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
