/*
 * Binds SurroundFragment's tab layout and pager from the source view and clears both on unbind.
 * Lookups are required and typed, so a missing id or a wrong view class fails during binding. A
 * second unbind throws because target was already set to null.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.NoScrollViewPager;

public class SurroundFragment_ViewBinding implements Unbinder {
  private SurroundFragment target;

  @UiThread
  public SurroundFragment_ViewBinding(SurroundFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_surround, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_shops, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
