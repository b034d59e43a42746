/*
 * Connects GhotPayResultActivity's icon and check-button fields to the views in its layout by id,
 * and sends taps on the button to the activity's onClick. unbind clears both fields again.
 * findRequiredView fails with the quoted field description when an id is absent from the layout.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;

/**
 * GhotPayResultActivity ViewBinder
 */
public class GhotPayResultActivity$$ViewBinder<T extends GhotPayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_agr_icon, "field 'ivAgrIcon'");
    target.ivAgrIcon = finder.castView(view, R.id.iv_agr_icon, "field 'ivAgrIcon'");
    view = finder.findRequiredView(source, R.id.bt_agr_check, "field 'btAgrCheck' and method 'onClick'");
    target.btAgrCheck = finder.castView(view, R.id.bt_agr_check, "field 'btAgrCheck'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one. This keeps onClick, which opens the orders screen and finishes, from running twice on a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling the same two fields that bind set leaves the activity holding no references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.ivAgrIcon = null;
    target.btAgrCheck = null;
  }
}
