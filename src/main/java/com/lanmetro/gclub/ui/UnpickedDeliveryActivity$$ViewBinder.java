/*
 * Binds the delivery list screen's five views, including its pull-to-refresh list, to their
 * fields. bind finds each required view by id in source, casts it to the field's type and assigns
 * it on the target. It passes a field description that names the field if the view is missing.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToListView;

public class UnpickedDeliveryActivity$$ViewBinder<T extends UnpickedDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deleteInputImage, "field 'deleteInputImage'");
    target.deleteInputImage = finder.castView(view, R.id.deleteInputImage, "field 'deleteInputImage'");
    view = finder.findRequiredView(source, R.id.tv_unpicked_num, "field 'tvUnpickedNum'");
    target.tvUnpickedNum = finder.castView(view, R.id.tv_unpicked_num, "field 'tvUnpickedNum'");
    view = finder.findRequiredView(source, R.id.lv_unpicked, "field 'lvUnpicked'");
    target.lvUnpicked = finder.castView(view, R.id.lv_unpicked, "field 'lvUnpicked'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  /**
   * Nulls the same five fields that bind set, so the target stops holding these views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.deleteInputImage = null;
    target.tvUnpickedNum = null;
    target.lvUnpicked = null;
    target.ivSearch = null;
    target.llSearch = null;
  }
}
