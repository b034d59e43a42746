/*
 * Attaches CitySelectActivity's views to its fields. bind finds each of the seven required views
 * by id in the source, casts it to the field's type and stores it on the target. The province,
 * city and district header texts each get a click listener that passes the clicked view to
 * target.onClick, which tells them apart by id. unbind nulls all seven fields.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container and the three lists are bound without listeners; row taps are handled by the
    // adapters the activity sets on the lists.
    view = finder.findRequiredView(source, R.id.ll_ap_address, "field 'llApAddress'");
    target.llApAddress = (LinearLayout) finder.castView(view, R.id.ll_ap_address, "field 'llApAddress'");
    view = finder.findRequiredView(source, R.id.grv_province, "field 'grvProvince'");
    target.grvProvince = (GRecyclerView) finder.castView(view, R.id.grv_province, "field 'grvProvince'");
    view = finder.findRequiredView(source, R.id.grv_city, "field 'grvCity'");
    target.grvCity = (GRecyclerView) finder.castView(view, R.id.grv_city, "field 'grvCity'");
    view = finder.findRequiredView(source, R.id.grv_district, "field 'grvDistrict'");
    target.grvDistrict = (GRecyclerView) finder.castView(view, R.id.grv_district, "field 'grvDistrict'");
    view = finder.findRequiredView(source, R.id.tv_acs_province, "field 'tvAcsProvince' and method 'onClick'");
    target.tvAcsProvince = (TextView) finder.castView(view, R.id.tv_acs_province, "field 'tvAcsProvince'");
    // Each debounced listener ignores further clicks until the first has been handled. It then
    // forwards the clicked view, so one onClick method serves all three headers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acs_city, "field 'tvAcsCity' and method 'onClick'");
    target.tvAcsCity = (TextView) finder.castView(view, R.id.tv_acs_city, "field 'tvAcsCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acs_district, "field 'tvAcsDistrict' and method 'onClick'");
    target.tvAcsDistrict = (TextView) finder.castView(view, R.id.tv_acs_district, "field 'tvAcsDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.llApAddress = null;
    target.grvProvince = null;
    target.grvCity = null;
    target.grvDistrict = null;
    target.tvAcsProvince = null;
    target.tvAcsCity = null;
    target.tvAcsDistrict = null;
  }
}
