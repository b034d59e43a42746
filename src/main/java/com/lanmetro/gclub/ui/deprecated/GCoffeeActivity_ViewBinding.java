/*
 * Connects GCoffeeActivity's view fields to views in a layout and wires the cart tap to onClick,
 * then undoes both in unbind. The one-argument constructor uses the activity window's decor view
 * as the root. The two-argument one looks up each id under the given source and fails if a
 * required view is missing or has the wrong type. unbind clears the target reference first, so
 * calling it a second time throws IllegalStateException.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GCoffeeActivity_ViewBinding implements Unbinder {
  private GCoffeeActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewFlShopcar;

  @UiThread
  public GCoffeeActivity_ViewBinding(GCoffeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GCoffeeActivity_ViewBinding(final GCoffeeActivity target, View source) {
    this.target = target;

    View view;
    target.grvAgCoffee = Utils.findRequiredViewAsType(source, R.id.grv_ag_coffee, "field 'grvAgCoffee'", GRecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_shopcar, "field 'flShopcar' and method 'onClick'");
    target.flShopcar = Utils.castView(view, R.id.fl_shopcar, "field 'flShopcar'", FrameLayout.class);
    viewFlShopcar = view;
    // Wrapping in DebouncingOnClickListener filters rapid repeated taps before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageNumber, "field 'tvMessageNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GCoffeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grvAgCoffee = null;
    target.content = null;
    target.container = null;
    target.flShopcar = null;
    target.tvMessageNumber = null;

    // Removing the listener drops the reference to the activity that the click handler captured.
    viewFlShopcar.setOnClickListener(null);
    viewFlShopcar = null;
  }
}
