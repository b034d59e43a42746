/*
 * Fills the fourteen view fields of GoodsDetailActivity from its layout and clears them again. For
 * each field, bind looks the view up by id in the given source with ButterKnife's
 * findRequiredView, casts it to the field's type with castView and stores it on the target. The
 * quoted field name is passed along so a failed lookup or cast can say which field it belongs to.
 * unbind sets the same fourteen fields back to null, so bind must come first and views must not be
 * used after unbind.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target, before any code that reads the fields. Each pair of calls finds a view
   * that must exist in the layout and then casts it, so a missing id or a view of the wrong type
   * fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_banner, "field 'customBanner'");
    target.customBanner = finder.castView(view, R.id.custom_banner, "field 'customBanner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_lname, "field 'tvLname'");
    target.tvLname = finder.castView(view, R.id.tv_lname, "field 'tvLname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.mlv_shops, "field 'mlvShops'");
    target.mlvShops = finder.castView(view, R.id.mlv_shops, "field 'mlvShops'");
    view = finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
    target.llShops = finder.castView(view, R.id.ll_shops, "field 'llShops'");
    view = finder.findRequiredView(source, R.id.fl_shopcar, "field 'flShopcar'");
    target.flShopcar = finder.castView(view, R.id.fl_shopcar, "field 'flShopcar'");
    view = finder.findRequiredView(source, R.id.tv_messageNumber, "field 'tvMessageNumber'");
    target.tvMessageNumber = finder.castView(view, R.id.tv_messageNumber, "field 'tvMessageNumber'");
    view = finder.findRequiredView(source, R.id.v_finish, "field 'vFinish'");
    target.vFinish = finder.castView(view, R.id.v_finish, "field 'vFinish'");
    view = finder.findRequiredView(source, R.id.ll_shop_content, "field 'llShopContent'");
    target.llShopContent = finder.castView(view, R.id.ll_shop_content, "field 'llShopContent'");
    view = finder.findRequiredView(source, R.id.tv_default_price, "field 'tvDefaultPrice'");
    target.tvDefaultPrice = finder.castView(view, R.id.tv_default_price, "field 'tvDefaultPrice'");
    // Here the layout id and the field name differ: the view with id rl_acd_details is stored in
    // rlDetailImages, and the message text follows the field name.
    view = finder.findRequiredView(source, R.id.rl_acd_details, "field 'rlDetailImages'");
    target.rlDetailImages = finder.castView(view, R.id.rl_acd_details, "field 'rlDetailImages'");
  }

  /**
   * Drops every reference taken by bind so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.customBanner = null;
    target.tvName = null;
    target.tvLname = null;
    target.tvPrice = null;
    target.ivHeader = null;
    target.btAdd = null;
    target.mlvShops = null;
    target.llShops = null;
    target.flShopcar = null;
    target.tvMessageNumber = null;
    target.vFinish = null;
    target.llShopContent = null;
    target.tvDefaultPrice = null;
    target.rlDetailImages = null;
  }
}
