/*
 * Connects TslBleActivity's seven annotated fields to their views in the layout. bind looks up
 * each id in source, casts the view to the field's type and stores it on target. Three of the
 * views also get a click listener that forwards to target.onClick. unbind sets the fields back to
 * null.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.CircleButton;

public class TslBleActivity$$ViewBinder<T extends com.lanmetro.gclub.view.impl.TslBleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.cb_atb_open, "field 'cbAtbOpen' and method 'onClick'");
    target.cbAtbOpen = finder.castView(view, R.id.cb_atb_open, "field 'cbAtbOpen'");
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_atb_rotate, "field 'ivAtbRotate' and method 'onClick'");
    target.ivAtbRotate = finder.castView(view, R.id.iv_atb_rotate, "field 'ivAtbRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // State image, key list, list container and status text are bound without any click handling.
    view = finder.findRequiredView(source, R.id.iv_atb_state, "field 'ivAtbState'");
    target.ivAtbState = finder.castView(view, R.id.iv_atb_state, "field 'ivAtbState'");
    view = finder.findRequiredView(source, R.id.v_atb_finish, "field 'vAtbFinish' and method 'onClick'");
    target.vAtbFinish = finder.castView(view, R.id.v_atb_finish, "field 'vAtbFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grv_atb_key, "field 'grvAtbKey'");
    target.grvAtbKey = finder.castView(view, R.id.grv_atb_key, "field 'grvAtbKey'");
    view = finder.findRequiredView(source, R.id.ll_atb_keys, "field 'llAtbKeys'");
    target.llAtbKeys = finder.castView(view, R.id.ll_atb_keys, "field 'llAtbKeys'");
    view = finder.findRequiredView(source, R.id.tv_atb_state, "field 'tvAtbState'");
    target.tvAtbState = finder.castView(view, R.id.tv_atb_state, "field 'tvAtbState'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.cbAtbOpen = null;
    target.ivAtbRotate = null;
    target.ivAtbState = null;
    target.vAtbFinish = null;
    target.grvAtbKey = null;
    target.llAtbKeys = null;
    target.tvAtbState = null;
  }
}
