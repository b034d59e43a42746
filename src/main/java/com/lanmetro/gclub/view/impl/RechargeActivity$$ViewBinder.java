/*
 * Binds the recharge screen's views into RechargeActivity's fields and sends clicks on four of
 * them to its onClick. Each view is found by resource id with findRequiredView, which throws when
 * the id is absent. It is then cast to the field's type and stored. Clickable views get a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks before forwarding the view to
 * onClick. unbind clears the same seven fields.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grv_deno, "field 'grvDeno'");
    target.grvDeno = finder.castView(view, R.id.grv_deno, "field 'grvDeno'");
    // The view stored in the field is also the click source, so onClick receives the layout itself
    // and dispatches on its id.
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onClick'");
    target.rlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'onClick'");
    target.rlPayAli = finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    // ll_paytype is wired to onClick like the payment rows, although onClick's switch has no case
    // for it.
    view = finder.findRequiredView(source, R.id.ll_paytype, "field 'llPaytype' and method 'onClick'");
    target.llPaytype = finder.castView(view, R.id.ll_paytype, "field 'llPaytype'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
    target.btRecharge = finder.castView(view, R.id.bt_recharge, "field 'btRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.iv_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references afterward; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.grvDeno = null;
    target.rlPayWeixin = null;
    target.rlPayAli = null;
    target.llPaytype = null;
    target.btRecharge = null;
    target.ivAli = null;
    target.ivWeixin = null;
  }
}
