/*
 * Binds the views of OrderDetailsActivity by resource id: the scroll container, the shop image and
 * text views, and the container that receives goods rows. bind finds each id in source and casts
 * it to its field's type; unbind sets the same fields back to null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first missing id stops binding with an error naming that
   * field, and the fields after it stay unset. castView turns the found View into the field's
   * declared type, such as ImageView or LinearLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_good_content, "field 'llGoodContent'");
    target.llGoodContent = finder.castView(view, R.id.ll_good_content, "field 'llGoodContent'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
  }

  /**
   * Clears every field set in bind, so the target no longer references views from the old layout.
   */
  @Override public void unbind(T target) {
    target.svContent = null;
    target.ivShop = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llGoodContent = null;
    target.tvTotalFee = null;
    target.tvOrderId = null;
    target.tvPayTime = null;
    target.tvPayType = null;
    target.tvTel = null;
  }
}
