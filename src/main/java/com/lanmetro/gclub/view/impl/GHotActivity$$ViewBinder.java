/*
 * Binds the three annotated views of GHotActivity from its layout and releases them again. bind
 * looks up each id in the source through the finder, which fails with a message naming the field
 * if the view is missing or of another type, and casts it into the target's field. unbind sets the
 * same three fields back to null so the activity no longer holds the views.
 */
package com.lanmetro.gclub.view.impl;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GHotActivity$$ViewBinder<T extends GHotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_ag_hot, "field 'gvAgHot'");
    target.gvAgHot = (GRecyclerView) finder.castView(view, R.id.gv_ag_hot, "field 'gvAgHot'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (PtrFrameLayout) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (CoordinatorLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.gvAgHot = null;
    target.content = null;
    target.container = null;
  }
}
