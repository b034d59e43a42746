/*
 * Attaches AddAddressActivity's views to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also gives the add row a
 * click listener that calls target.onClick(). The quoted strings only name the field or method in
 * the error ButterKnife raises when a view is missing or has another type. unbind nulls the same
 * four fields.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grv_aaa_address, "field 'grvAaaAddress'");
    target.grvAaaAddress = (GRecyclerView) finder.castView(view, R.id.grv_aaa_address, "field 'grvAaaAddress'");
    view = finder.findRequiredView(source, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
    target.llAaaEmpty = (LinearLayout) finder.castView(view, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
    view = finder.findRequiredView(source, R.id.rl_aaa_add, "field 'rlAaaAdd' and method 'onClick'");
    target.rlAaaAdd = (RelativeLayout) finder.castView(view, R.id.rl_aaa_add, "field 'rlAaaAdd'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (PtrFrameLayout) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.grvAaaAddress = null;
    target.llAaaEmpty = null;
    target.rlAaaAdd = null;
    target.content = null;
  }
}
