/*
 * Binds the eight row views of OrderGoodsAdapter.ViewHolder from a shop-goods row and clears them
 * on unbind. Each view is looked up by id and must exist with the stated type; otherwise binding
 * fails and the message names the quoted field. The holder stays in target until unbind, which may
 * run only once.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // llGoodContent is the container that OrderGoodsAdapter refills with one bar per good.
    target.llGoodContent = Utils.findRequiredViewAsType(source, R.id.ll_good_content, "field 'llGoodContent'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    // Checking and clearing target before nulling the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ivCheck = null;
    target.tvDistance = null;
    target.llGoodContent = null;
    target.tvTotalPrice = null;
    target.tvTel = null;
  }
}
