/*
 * Binds the five views of GoodsFragment. bind looks up each required view in source by its id,
 * casts it to the field's declared type and assigns it to target. unbind sets the same five fields
 * back to null. The quoted field name passed with each lookup goes into the error raised when a
 * required view is missing.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GoodsFragment$$ViewBinder<T extends com.lanmetro.gclub.ui.fragment.GoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in this order, and a missing id throws, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coffeeGridView, "field 'coffeeGridView'");
    target.coffeeGridView = finder.castView(view, R.id.coffeeGridView, "field 'coffeeGridView'");
    view = finder.findRequiredView(source, R.id.tv_goods_cart, "field 'goodCart'");
    target.goodCart = finder.castView(view, R.id.tv_goods_cart, "field 'goodCart'");
    view = finder.findRequiredView(source, R.id.fl_shopcar, "field 'flShopcar'");
    target.flShopcar = finder.castView(view, R.id.fl_shopcar, "field 'flShopcar'");
    view = finder.findRequiredView(source, R.id.tv_messageNumber, "field 'tvMessageNumber'");
    target.tvMessageNumber = finder.castView(view, R.id.tv_messageNumber, "field 'tvMessageNumber'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.tv_empty, "field 'empty'");
  }

  /**
   * After this the fragment's view fields are null, so any code that runs later must check them
   * before use.
   */
  @Override public void unbind(T target) {
    target.coffeeGridView = null;
    target.goodCart = null;
    target.flShopcar = null;
    target.tvMessageNumber = null;
    target.empty = null;
  }
}
