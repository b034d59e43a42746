/*
 * Connects PayOrderActivity's annotated view fields and click handler to its inflated layout. bind
 * looks up each id through the given finder, casts the view to the field's type and stores it on
 * the target. Six of the views also get a listener that forwards clicks to target.onClick. unbind
 * sets all 18 fields back to null. PayOrderActivity.onCreate triggers bind through
 * ButterKnife.bind after setContentView, so every id must already be in the inflated layout.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity. findRequiredView throws if an id
   * is missing, and the quoted description names the field in that error. Removing or renaming an
   * id in the layout therefore breaks bind at startup, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grv_add_address, "field 'grvAddAddress'");
    target.grvAddAddress = finder.castView(view, R.id.grv_add_address, "field 'grvAddAddress'");
    view = finder.findRequiredView(source, R.id.grv_goods, "field 'grvGoods'");
    target.grvGoods = finder.castView(view, R.id.grv_goods, "field 'grvGoods'");
    // The same view is used twice: it is cast and stored in the field, then the raw View gets the
    // click listener. Both steps share one lookup.
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onClick'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // All six listeners forward to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onClick'");
    target.rlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.iv_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'onClick'");
    target.rlPayAli = finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_balance, "field 'ivBalance'");
    target.ivBalance = finder.castView(view, R.id.iv_balance, "field 'ivBalance'");
    view = finder.findRequiredView(source, R.id.rl_pay_balance, "field 'rlPayBalance' and method 'onClick'");
    target.rlPayBalance = finder.castView(view, R.id.rl_pay_balance, "field 'rlPayBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    // The layout id and the field name differ here, so the description uses the field name
    // tvTotal. The same applies to tv_apo_carriage/tvCarriage and rl_apo_add_address/rlAddAddress.
    view = finder.findRequiredView(source, R.id.tv_apo_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_apo_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'");
    target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'");
    view = finder.findRequiredView(source, R.id.rl_pay_integral, "field 'rlPayIntegral' and method 'onClick'");
    target.rlPayIntegral = finder.castView(view, R.id.rl_pay_integral, "field 'rlPayIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_paytype, "field 'llPaytype'");
    target.llPaytype = finder.castView(view, R.id.ll_paytype, "field 'llPaytype'");
    view = finder.findRequiredView(source, R.id.tv_pay_true, "field 'tvPayTrue'");
    target.tvPayTrue = finder.castView(view, R.id.tv_pay_true, "field 'tvPayTrue'");
    view = finder.findRequiredView(source, R.id.tv_apo_carriage, "field 'tvCarriage'");
    target.tvCarriage = finder.castView(view, R.id.tv_apo_carriage, "field 'tvCarriage'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
    target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here; PayOrderActivity.showAddress sets this row's click listener
    // itself when no address exists.
    view = finder.findRequiredView(source, R.id.rl_apo_add_address, "field 'rlAddAddress'");
    target.rlAddAddress = finder.castView(view, R.id.rl_apo_add_address, "field 'rlAddAddress'");
  }

  /**
   * Only the field references are cleared; listeners already attached to the views stay in place.
   */
  @Override public void unbind(T target) {
    target.grvAddAddress = null;
    target.grvGoods = null;
    target.etMessage = null;
    target.ivWeixin = null;
    target.rlPayWeixin = null;
    target.ivAli = null;
    target.rlPayAli = null;
    target.ivBalance = null;
    target.rlPayBalance = null;
    target.tvIntegral = null;
    target.tvTotal = null;
    target.ivIntegral = null;
    target.rlPayIntegral = null;
    target.llPaytype = null;
    target.tvPayTrue = null;
    target.tvCarriage = null;
    target.btPay = null;
    target.rlAddAddress = null;
  }
}
