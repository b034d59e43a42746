/*
 * Binds the coffee row's image, name and two price text views to CoffeeListAdapter.ViewHolder by
 * id, and clears them in unbind. Every lookup is required, so if the layout lacks one of these ids
 * or holds a view of another type, binding fails with an error naming the field.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class CoffeeListAdapter$ViewHolder$$ViewBinder<T extends CoffeeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bci_coffee, "field 'ivBciCoffee'");
    target.ivBciCoffee = finder.castView(view, R.id.iv_bci_coffee, "field 'ivBciCoffee'");
    view = finder.findRequiredView(source, R.id.tv_bci_name, "field 'tvBciName'");
    target.tvBciName = finder.castView(view, R.id.tv_bci_name, "field 'tvBciName'");
    view = finder.findRequiredView(source, R.id.tv_bci_price, "field 'tvBciPrice'");
    target.tvBciPrice = finder.castView(view, R.id.tv_bci_price, "field 'tvBciPrice'");
    view = finder.findRequiredView(source, R.id.tv_default_price, "field 'tvDefaultPrice'");
    target.tvDefaultPrice = finder.castView(view, R.id.tv_default_price, "field 'tvDefaultPrice'");
  }

  /**
   * Clears the four fields that bind sets, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivBciCoffee = null;
    target.tvBciName = null;
    target.tvBciPrice = null;
    target.tvDefaultPrice = null;
  }
}
