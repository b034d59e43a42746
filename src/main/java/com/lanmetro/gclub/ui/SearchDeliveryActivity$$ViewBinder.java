/*
 * Binds seven view fields of SearchDeliveryActivity to their layout ids and attaches its two click
 * handlers. bind requires each view, casts it and assigns it. The search button is both stored in
 * a field and given a listener that calls onBtnSearchClick. The company row is looked up only to
 * attach a listener that calls chooseDelivertCompany, and it is never stored. unbind nulls the
 * seven fields.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MyListView;

public class SearchDeliveryActivity$$ViewBinder<T extends SearchDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_inputDelivery, "field 'et_deliveryNumber'");
    target.et_deliveryNumber = finder.castView(view, R.id.et_inputDelivery, "field 'et_deliveryNumber'");
    view = finder.findRequiredView(source, R.id.tv_chooseDeliveryCompany, "field 'tvChooseDeliveryCompany'");
    target.tvChooseDeliveryCompany = finder.castView(view, R.id.tv_chooseDeliveryCompany, "field 'tvChooseDeliveryCompany'");
    // One lookup serves both the field and the method binding, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // DebouncingOnClickListener routes the click into doClick. This is ButterKnife's listener that
    // ignores rapid repeat clicks, so one tap triggers only one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnSearchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_searchResult, "field 'mDetailView'");
    target.mDetailView = finder.castView(view, R.id.ll_searchResult, "field 'mDetailView'");
    view = finder.findRequiredView(source, R.id.logisticsLisView, "field 'logisticsListView'");
    target.logisticsListView = finder.castView(view, R.id.logisticsLisView, "field 'logisticsListView'");
    view = finder.findRequiredView(source, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'");
    target.tvNoDeliveryInfo = finder.castView(view, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'");
    view = finder.findRequiredView(source, R.id.rl_root_empty, "field 'rlRootEmpty'");
    target.rlRootEmpty = finder.castView(view, R.id.rl_root_empty, "field 'rlRootEmpty'");
    // This view has a method binding but no field binding, so the view found here is used only to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.rl_chooseDeliveryCompany, "method 'chooseDelivertCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseDelivertCompany();
        }
      });
  }

  /**
   * Only the fields are cleared; the two click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.et_deliveryNumber = null;
    target.tvChooseDeliveryCompany = null;
    target.btnSearch = null;
    target.mDetailView = null;
    target.logisticsListView = null;
    target.tvNoDeliveryInfo = null;
    target.rlRootEmpty = null;
  }
}
