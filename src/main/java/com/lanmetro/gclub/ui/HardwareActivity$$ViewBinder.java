/*
 * Fills HardwareActivity's three view fields. bind finds each view by id with findRequiredView,
 * casts it with castView and assigns it, so a missing or mistyped view fails during binding.
 * unbind sets the same three fields back to null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class HardwareActivity$$ViewBinder<T extends HardwareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeImage, "field 'mCodeImage'");
    target.mCodeImage = finder.castView(view, R.id.codeImage, "field 'mCodeImage'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
  }

  @Override public void unbind(T target) {
    target.mCodeImage = null;
    target.tvUsername = null;
    target.tvMobile = null;
  }
}
