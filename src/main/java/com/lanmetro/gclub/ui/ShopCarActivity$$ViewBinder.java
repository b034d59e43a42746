/*
 * Binds the shopping cart screen's four views to their fields. bind looks up each required view by
 * id in source, casts it to the field's type and stores it on the target, passing a field
 * description that names the field if the view is missing. unbind sets the same four fields back
 * to null, so the target no longer holds them.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_shopgoods, "field 'lvShopgoods'");
    target.lvShopgoods = finder.castView(view, R.id.lv_shopgoods, "field 'lvShopgoods'");
    view = finder.findRequiredView(source, R.id.bt_choose_ok, "field 'btChooseOk'");
    target.btChooseOk = finder.castView(view, R.id.bt_choose_ok, "field 'btChooseOk'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.lvShopgoods = null;
    target.btChooseOk = null;
    target.tvTotalFee = null;
    target.tvEmpty = null;
  }
}
