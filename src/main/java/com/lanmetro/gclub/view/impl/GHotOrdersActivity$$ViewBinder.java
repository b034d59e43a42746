/*
 * Connects the order list screen's recycler view, pull-to-refresh frame and empty-state layout to
 * their views by id, casting each one to its field type. unbind sets those three fields back to
 * null.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GHotOrdersActivity$$ViewBinder<T extends GHotOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grv_ago_orders, "field 'grvAgoOrders'");
    target.grvAgoOrders = finder.castView(view, R.id.grv_ago_orders, "field 'grvAgoOrders'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.ll_ago_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_ago_empty, "field 'llEmpty'");
  }

  /**
   * Clears exactly the three fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.grvAgoOrders = null;
    target.content = null;
    target.llEmpty = null;
  }
}
