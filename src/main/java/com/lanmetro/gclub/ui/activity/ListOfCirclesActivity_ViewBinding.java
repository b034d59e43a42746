/*
 * Looks up the tab layout and view pager by id in ListOfCirclesActivity's view tree and assigns
 * them to its fields, throwing if either is missing or of the wrong type. unbind nulls both fields
 * and may run only once, because a second call throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;

public class ListOfCirclesActivity_ViewBinding implements Unbinder {
  private ListOfCirclesActivity target;

  @UiThread
  public ListOfCirclesActivity_ViewBinding(ListOfCirclesActivity target) {
    // Uses the decor view as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfCirclesActivity_ViewBinding(ListOfCirclesActivity target, View source) {
    this.target = target;

    target.tlCircles = Utils.findRequiredViewAsType(source, R.id.tl_circles, "field 'tlCircles'", TabLayout.class);
    target.vpCircles = Utils.findRequiredViewAsType(source, R.id.vp_circles, "field 'vpCircles'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfCirclesActivity target = this.target;
    // Nulling target before the fields lets this guard reject any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCircles = null;
    target.vpCircles = null;
  }
}
