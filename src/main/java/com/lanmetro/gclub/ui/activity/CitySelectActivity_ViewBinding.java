/*
 * Looks up the address container, the three region lists and the three selection labels of
 * CitySelectActivity and stores them in its fields. unbind sets the same seven fields back to
 * null. No click listeners are wired here, because row taps are handled by the adapters the
 * activity creates.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so a renamed id or changed view class fails at
    // binding rather than later.
    target.llApAddress = Utils.findRequiredViewAsType(source, R.id.ll_ap_address, "field 'llApAddress'", LinearLayout.class);
    target.grvProvince = Utils.findRequiredViewAsType(source, R.id.grv_province, "field 'grvProvince'", GRecyclerView.class);
    target.grvCity = Utils.findRequiredViewAsType(source, R.id.grv_city, "field 'grvCity'", GRecyclerView.class);
    target.grvDistrict = Utils.findRequiredViewAsType(source, R.id.grv_district, "field 'grvDistrict'", GRecyclerView.class);
    target.tvAcsProvince = Utils.findRequiredViewAsType(source, R.id.tv_acs_province, "field 'tvAcsProvince'", TextView.class);
    target.tvAcsCity = Utils.findRequiredViewAsType(source, R.id.tv_acs_city, "field 'tvAcsCity'", TextView.class);
    target.tvAcsDistrict = Utils.findRequiredViewAsType(source, R.id.tv_acs_district, "field 'tvAcsDistrict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llApAddress = null;
    target.grvProvince = null;
    target.grvCity = null;
    target.grvDistrict = null;
    target.tvAcsProvince = null;
    target.tvAcsCity = null;
    target.tvAcsDistrict = null;
  }
}
