/*
 * Binds the thirteen views of GPayOrderActivity's layout to its fields, and releases them again.
 * bind looks up each id in the source with findRequiredView, which throws an error naming the
 * quoted field if the view is absent. castView then casts the view to the field's declared type.
 * unbind sets the same thirteen fields back to null so the activity no longer holds the views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

// Generated code from Butter Knife. Do not modify!
public class GPayOrderActivity$$ViewBinder<T extends com.lanmetro.gclub.ui.GPayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each following pair of lines finds one view by id
    // and stores it, cast, into the matching field of target.
    View view;
    view = finder.findRequiredView(source, R.id.lv_shopgoods, "field 'lvShopgoods'");
    target.lvShopgoods = finder.castView(view, R.id.lv_shopgoods, "field 'lvShopgoods'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay'");
    target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_true, "field 'tvPayTrue'");
    target.tvPayTrue = finder.castView(view, R.id.tv_pay_true, "field 'tvPayTrue'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin'");
    target.rlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'");
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.iv_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli'");
    target.rlPayAli = finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'");
    target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'");
    view = finder.findRequiredView(source, R.id.rl_pay_integral, "field 'rlPayIntegral'");
    target.rlPayIntegral = finder.castView(view, R.id.rl_pay_integral, "field 'rlPayIntegral'");
    // llPaytype is bound like the others even though the activity attaches no listener to it, so a
    // layout without ll_paytype still makes bind fail.
    view = finder.findRequiredView(source, R.id.ll_paytype, "field 'llPaytype'");
    target.llPaytype = finder.castView(view, R.id.ll_paytype, "field 'llPaytype'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.iv_balance, "field 'ivBalance'");
    target.ivBalance = finder.castView(view, R.id.iv_balance, "field 'ivBalance'");
    view = finder.findRequiredView(source, R.id.rl_pay_balance, "field 'rlPayBalance'");
    target.rlPayBalance = finder.castView(view, R.id.rl_pay_balance, "field 'rlPayBalance'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them. It only assigns null, so nothing here
    // depends on whether bind ran first.
    target.lvShopgoods = null;
    target.btPay = null;
    target.tvPayTrue = null;
    target.ivWeixin = null;
    target.rlPayWeixin = null;
    target.ivAli = null;
    target.rlPayAli = null;
    target.ivIntegral = null;
    target.rlPayIntegral = null;
    target.llPaytype = null;
    target.tvIntegral = null;
    target.ivBalance = null;
    target.rlPayBalance = null;
  }
}
