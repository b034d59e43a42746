/*
 * Binds the four views of MyPointsActivity by resource id. bind looks up each id in source, casts
 * the view to the field's declared type and stores it on target. unbind clears the same fields so
 * the activity no longer holds those views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;
import com.lanmetro.gclub.ui.view.MyListView;

public class MyPointsActivity$$ViewBinder<T extends MyPointsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup names its field in the error when the id is missing from the layout, so a renamed
   * id fails here, not later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.lv_points, "field 'lvPoints'");
    target.lvPoints = finder.castView(view, R.id.lv_points, "field 'lvPoints'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Clears every field set in bind.
   */
  @Override public void unbind(T target) {
    target.tvPoints = null;
    target.lvPoints = null;
    target.svContent = null;
    target.empty = null;
  }
}
