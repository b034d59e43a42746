/*
 * Copies the six views of ActiveDetailsActivity's layout into its annotated fields and later
 * clears them. bind fills tvTitle, tvLocation, tvTime, tvDetails, btnLogin and ivLogo from source,
 * and unbind nulls the same fields.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ActiveDetailsActivity$$ViewBinder<T extends com.lanmetro.gclub.ui.ActiveDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up the id in source, fails with the quoted field name if that view is absent,
   * and casts the view to the field's type. One missing id stops the binding of every field after
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
  }

  /**
   * Drops every reference bound above, so any later access through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvDetails = null;
    target.btnLogin = null;
    target.ivLogo = null;
  }
}
