/*
 * Looks up every view the pay-order screen needs under a root view, stores each in the matching
 * PayOrderActivity field, and sends clicks on the message box, the four payment rows and the pay
 * button to the activity's one onClick. All lookups happen once, in the two-argument constructor,
 * and unbind undoes them by nulling the activity's fields and detaching the listeners. The six
 * private View fields keep their own handles on the clickable views, so unbind can still reach
 * them after the activity's fields are cleared. unbind may run only once, and a second call
 * throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null value is how a repeat unbind is detected.
   */
  private PayOrderActivity target;

  /**
   * Held only so unbind can remove this view's click listener; each of the other *View fields
   * below serves the same purpose for its view.
   */
  private View etMessageView;

  private View rlPayWeixinView;

  private View rlPayAliView;

  private View rlPayBalanceView;

  private View rlPayIntegralView;

  private View btPayView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Searches from the window's decor view, so setContentView must already have run and every id
    // must appear somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.grvAddAddress = Utils.findRequiredViewAsType(source, R.id.grv_add_address, "field 'grvAddAddress'", GRecyclerView.class);
    target.grvGoods = Utils.findRequiredViewAsType(source, R.id.grv_goods, "field 'grvGoods'", GRecyclerView.class);
    // For clickable views, the lookup and the cast are separate steps, so the uncast View can be
    // kept in etMessageView for unbind.
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onClick'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    etMessageView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here passes the tapped view itself, so the activity must tell the targets
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apo_pay_weixin, "field 'rlPayWeixin' and method 'onClick'");
    target.rlPayWeixin = Utils.castView(view, R.id.rl_apo_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
    rlPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apo_pay_ali, "field 'rlPayAli' and method 'onClick'");
    target.rlPayAli = Utils.castView(view, R.id.rl_apo_pay_ali, "field 'rlPayAli'", RelativeLayout.class);
    rlPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_balance, "field 'rlPayBalance' and method 'onClick'");
    target.rlPayBalance = Utils.castView(view, R.id.rl_pay_balance, "field 'rlPayBalance'", RelativeLayout.class);
    rlPayBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_apo_total, "field 'tvTotal'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apo_pay_integral, "field 'rlPayIntegral' and method 'onClick'");
    target.rlPayIntegral = Utils.castView(view, R.id.rl_apo_pay_integral, "field 'rlPayIntegral'", RelativeLayout.class);
    rlPayIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPayType'", LinearLayout.class);
    target.tvPayTrue = Utils.findRequiredViewAsType(source, R.id.tv_pay_true, "field 'tvPayTrue'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_apo_carriage, "field 'tvCarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlAddAddress is bound without a listener, unlike the other clickable-looking rows.
    target.rlAddAddress = Utils.findRequiredViewAsType(source, R.id.rl_apo_add_address, "field 'rlAddAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise run through already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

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
    target.llPayType = null;
    target.tvPayTrue = null;
    target.tvCarriage = null;
    target.btPay = null;
    target.rlAddAddress = null;

    // Removing each listener drops the anonymous object that captures the activity, so the view no
    // longer keeps the activity reachable.
    etMessageView.setOnClickListener(null);
    etMessageView = null;
    rlPayWeixinView.setOnClickListener(null);
    rlPayWeixinView = null;
    rlPayAliView.setOnClickListener(null);
    rlPayAliView = null;
    rlPayBalanceView.setOnClickListener(null);
    rlPayBalanceView = null;
    rlPayIntegralView.setOnClickListener(null);
    rlPayIntegralView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
