/*
 * Binds the seven views that DeliveryActivity uses to their fields and clears them again. bind
 * finds each view id in the source through the Finder and casts it to the field's declared type,
 * so a view that is missing or of the wrong type fails here. unbind nulls the same fields, so the
 * activity stops referring to the views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class DeliveryActivity$$ViewBinder<T extends com.lanmetro.gclub.ui.DeliveryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field in the error the Finder raises when the id is absent from
    // the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.rb_unpicked, "field 'rbUnpicked'");
    target.rbUnpicked = finder.castView(view, R.id.rb_unpicked, "field 'rbUnpicked'");
    view = finder.findRequiredView(source, R.id.rb_picked, "field 'rbPicked'");
    target.rbPicked = finder.castView(view, R.id.rb_picked, "field 'rbPicked'");
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'rgMenu'");
    target.rgMenu = finder.castView(view, R.id.rg_menu, "field 'rgMenu'");
    view = finder.findRequiredView(source, R.id.lv_unpicked, "field 'lvUnpicked'");
    target.lvUnpicked = finder.castView(view, R.id.lv_unpicked, "field 'lvUnpicked'");
    view = finder.findRequiredView(source, R.id.lv_picked, "field 'lvPicked'");
    target.lvPicked = finder.castView(view, R.id.lv_picked, "field 'lvPicked'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.tv_empty, "field 'empty'");
  }

  /**
   * The activity checks empty, rbUnpicked and svContent for null in its network callbacks, which
   * lets a response that arrives after unbind skip those views.
   */
  @Override public void unbind(T target) {
    target.rbUnpicked = null;
    target.rbPicked = null;
    target.rgMenu = null;
    target.lvUnpicked = null;
    target.lvPicked = null;
    target.svContent = null;
    target.empty = null;
  }
}
