/*
 * Binds the five TextViews of a HouseBar by resource id and clears them on unbind. Each lookup in
 * bind is required, so a layout lacking any of tv_name, tv_address, tv_auth, tv_key or tv_copy
 * makes binding fail, with the quoted field name in the message. unbind nulls the same fields so
 * the bar drops its view references.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class HouseBar$$ViewBinder<T extends com.lanmetro.gclub.ui.view.bar.HouseBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'");
    target.tvKey = finder.castView(view, R.id.tv_key, "field 'tvKey'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.tvAuth = null;
    target.tvKey = null;
    target.tvCopy = null;
  }
}
