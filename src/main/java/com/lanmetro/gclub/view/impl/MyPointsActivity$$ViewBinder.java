/*
 * Looks up five required views in the source by their resource ids, casts each one to its field's
 * type and stores it in the matching package-visible field of a MyPointsActivity. unbind sets the
 * same five fields back to null so the activity stops holding the views.
 */
package com.lanmetro.gclub.view.impl;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPointsActivity$$ViewBinder<T extends com.lanmetro.gclub.view.impl.MyPointsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description, which ButterKnife puts in its error if that id is
   * missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.gv_amp_points, "field 'gvAmpPoints'");
    target.gvAmpPoints = finder.castView(view, R.id.gv_amp_points, "field 'gvAmpPoints'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
    target.llAaaEmpty = finder.castView(view, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvPoints = null;
    target.gvAmpPoints = null;
    target.content = null;
    target.container = null;
    target.llAaaEmpty = null;
  }
}
