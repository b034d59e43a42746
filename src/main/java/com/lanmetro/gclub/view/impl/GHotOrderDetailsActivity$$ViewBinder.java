/*
 * Connects the order-detail screen's thirteen view fields to the views in its layout. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target activity.
 * The state button also gets a click listener that calls the activity's onClick(). unbind clears
 * the same thirteen fields after the screen is done with them.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;

public class GHotOrderDetailsActivity$$ViewBinder<T extends GHotOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if the id is absent from source, so every view listed
   * here must exist in the inflated layout. The quoted description is the text used in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_agod_state, "field 'tvAgodState'");
    // castView converts the found View to the target field's declared type, so a TextView field
    // bound to a view of another type fails here instead of later.
    target.tvAgodState = finder.castView(view, R.id.tv_agod_state, "field 'tvAgodState'");
    view = finder.findRequiredView(source, R.id.tv_agod_time, "field 'tvAgodTime'");
    target.tvAgodTime = finder.castView(view, R.id.tv_agod_time, "field 'tvAgodTime'");
    view = finder.findRequiredView(source, R.id.tv_agod_id, "field 'tvAgodId'");
    target.tvAgodId = finder.castView(view, R.id.tv_agod_id, "field 'tvAgodId'");
    view = finder.findRequiredView(source, R.id.tv_agod_person, "field 'tvAgodPerson'");
    target.tvAgodPerson = finder.castView(view, R.id.tv_agod_person, "field 'tvAgodPerson'");
    view = finder.findRequiredView(source, R.id.tv_agod_tel, "field 'tvAgodTel'");
    target.tvAgodTel = finder.castView(view, R.id.tv_agod_tel, "field 'tvAgodTel'");
    view = finder.findRequiredView(source, R.id.tv_agod_address, "field 'tvAgodAddress'");
    target.tvAgodAddress = finder.castView(view, R.id.tv_agod_address, "field 'tvAgodAddress'");
    view = finder.findRequiredView(source, R.id.tv_agod_msg, "field 'tvAgodMsg'");
    target.tvAgodMsg = finder.castView(view, R.id.tv_agod_msg, "field 'tvAgodMsg'");
    view = finder.findRequiredView(source, R.id.tv_agod_goodsname, "field 'tvAgodGoodsname'");
    target.tvAgodGoodsname = finder.castView(view, R.id.tv_agod_goodsname, "field 'tvAgodGoodsname'");
    view = finder.findRequiredView(source, R.id.tv_agod_sprice, "field 'tvAgodSprice'");
    target.tvAgodSprice = finder.castView(view, R.id.tv_agod_sprice, "field 'tvAgodSprice'");
    // The description names both the field and the method because this one lookup feeds the field
    // assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.bt_agod_state, "field 'btAgodState' and method 'onClick'");
    target.btAgodState = finder.castView(view, R.id.bt_agod_state, "field 'btAgodState'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked View p0 is dropped because the activity's onClick() takes no arguments and
        // decides what to do from its own orderState.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agod_carriage, "field 'tvAgodCarriage'");
    target.tvAgodCarriage = finder.castView(view, R.id.tv_agod_carriage, "field 'tvAgodCarriage'");
    view = finder.findRequiredView(source, R.id.tv_agod_total, "field 'tvAgodTotal'");
    target.tvAgodTotal = finder.castView(view, R.id.tv_agod_total, "field 'tvAgodTotal'");
    view = finder.findRequiredView(source, R.id.tv_agod_payname, "field 'tvAgodPayname'");
    target.tvAgodPayname = finder.castView(view, R.id.tv_agod_payname, "field 'tvAgodPayname'");
  }

  /**
   * Sets the same thirteen fields that bind filled back to null, so the activity no longer holds
   * references to these views.
   */
  @Override public void unbind(T target) {
    target.tvAgodState = null;
    target.tvAgodTime = null;
    target.tvAgodId = null;
    target.tvAgodPerson = null;
    target.tvAgodTel = null;
    target.tvAgodAddress = null;
    target.tvAgodMsg = null;
    target.tvAgodGoodsname = null;
    target.tvAgodSprice = null;
    target.btAgodState = null;
    target.tvAgodCarriage = null;
    target.tvAgodTotal = null;
    target.tvAgodPayname = null;
  }
}
