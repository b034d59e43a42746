/*
 * Binds GCoffeActivity's views through Butter Knife. bind looks up five views by id, casts each to
 * its field type and stores it on the activity. Only the cart frame gets a debounced click
 * listener, which calls the activity's no-argument onClick. unbind clears the five fields.
 */
package com.lanmetro.gclub.view.impl;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GCoffeActivity$$ViewBinder<T extends GCoffeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the description string if the id is absent from the
    // layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.grv_ag_coffee, "field 'grvAgCoffee'");
    target.grvAgCoffee = (GRecyclerView) finder.castView(view, R.id.grv_ag_coffee, "field 'grvAgCoffee'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (PtrFrameLayout) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (CoordinatorLayout) finder.castView(view, R.id.container, "field 'container'");
    view = (View) finder.findRequiredView(source, R.id.fl_shopcar, "field 'flShopcar' and method 'onClick'");
    target.flShopcar = (FrameLayout) finder.castView(view, R.id.fl_shopcar, "field 'flShopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_messageNumber, "field 'tvMessageNumber'");
    target.tvMessageNumber = (TextView) finder.castView(view, R.id.tv_messageNumber, "field 'tvMessageNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener on the cart frame stays attached to its view.
    target.grvAgCoffee = null;
    target.content = null;
    target.container = null;
    target.flShopcar = null;
    target.tvMessageNumber = null;
  }
}
