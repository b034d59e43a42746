/*
 * Binds the five views that DeliveryStateActivity uses to their fields and clears them again. bind
 * finds each id through the Finder and casts it to the field's type, so a missing or mistyped view
 * fails at bind time. unbind nulls the same fields.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class DeliveryStateActivity$$ViewBinder<T extends com.lanmetro.gclub.ui.DeliveryStateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is missing from the layout
    // or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.logisticsLisView, "field 'logisticsLisView'");
    target.logisticsLisView = finder.castView(view, R.id.logisticsLisView, "field 'logisticsLisView'");
    view = finder.findRequiredView(source, R.id.bar_unpick, "field 'barUnpick'");
    target.barUnpick = finder.castView(view, R.id.bar_unpick, "field 'barUnpick'");
    view = finder.findRequiredView(source, R.id.bar_picked, "field 'barPicked'");
    target.barPicked = finder.castView(view, R.id.bar_picked, "field 'barPicked'");
    view = finder.findRequiredView(source, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'");
    target.tvNoDeliveryInfo = finder.castView(view, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'");
    view = finder.findRequiredView(source, R.id.rl_root_empty, "field 'rlRootEmpty'");
    target.rlRootEmpty = finder.castView(view, R.id.rl_root_empty, "field 'rlRootEmpty'");
  }

  /**
   * Nulls each field that bind set. No field is null-checked before use in DeliveryStateActivity's
   * response handling, so that handling must not run after this.
   */
  @Override public void unbind(T target) {
    target.logisticsLisView = null;
    target.barUnpick = null;
    target.barPicked = null;
    target.tvNoDeliveryInfo = null;
    target.rlRootEmpty = null;
  }
}
