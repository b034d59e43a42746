/*
 * Connects PreorderPayActivity's view fields and click handler to its inflated layout, and later
 * disconnects them. The constructor looks up every id under the source view and fails if one is
 * missing or has the wrong type. It then assigns the fields and gives each of the four clickable
 * views a debouncing listener that forwards to onViewClicked. unbind clears the target, nulls the
 * fields and removes those listeners, and it can run only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class PreorderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PreorderPayActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewPayWeixin;

  private View viewPayAli;

  private View viewPayIntegral;

  private View viewMeetingroomPay;

  @UiThread
  public PreorderPayActivity_ViewBinding(PreorderPayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreorderPayActivity_ViewBinding(final PreorderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.llUnitPrice = Utils.findRequiredViewAsType(source, R.id.ll_unit_price, "field 'llUnitPrice'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'llOrderNumber'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayAbout = Utils.findRequiredViewAsType(source, R.id.ll_pay_about, "field 'llPayAbout'", LinearLayout.class);
    target.tvOrderTimeGym = Utils.findRequiredViewAsType(source, R.id.tv_order_time_gym, "field 'tvOrderTimeGym'", TextView.class);
    target.tvOrderNumberGym = Utils.findRequiredViewAsType(source, R.id.tv_order_number_gym, "field 'tvOrderNumberGym'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.llGym = Utils.findRequiredViewAsType(source, R.id.ll_gym, "field 'llGym'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the listener; the description names the method too, so an error mentions both.
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onViewClicked'");
    target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
    viewPayWeixin = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'onViewClicked'");
    target.rlPayAli = Utils.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'", RelativeLayout.class);
    viewPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'tvIntegralName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    // The id is R.id.rl_pay_integval, as declared in the layout; the field is rlPayIntegral, so a
    // rename has to keep both in step.
    view = Utils.findRequiredView(source, R.id.rl_pay_integval, "field 'rlPayIntegral' and method 'onViewClicked'");
    target.rlPayIntegral = Utils.castView(view, R.id.rl_pay_integval, "field 'rlPayIntegral'", RelativeLayout.class);
    viewPayIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button is bound the same way as the three options, so submitPayment is also
    // protected by debouncing.
    view = Utils.findRequiredView(source, R.id.btn_meetingroom_pay, "field 'btnMeetingroomPay' and method 'onViewClicked'");
    target.btnMeetingroomPay = Utils.castView(view, R.id.btn_meetingroom_pay, "field 'btnMeetingroomPay'", Button.class);
    viewMeetingroomPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreorderPayActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnitPrice = null;
    target.llUnitPrice = null;
    target.tvOrderTime = null;
    target.llOrderTime = null;
    target.tvOrderNumber = null;
    target.llOrderNumber = null;
    target.tvPrice = null;
    target.tvPayType = null;
    target.llPayAbout = null;
    target.tvOrderTimeGym = null;
    target.tvOrderNumberGym = null;
    target.tvOrderState = null;
    target.llGym = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.ivWeixin = null;
    target.rlPayWeixin = null;
    target.ivAli = null;
    target.rlPayAli = null;
    target.tvIntegralName = null;
    target.tvIntegral = null;
    target.ivIntegral = null;
    target.rlPayIntegral = null;
    target.btnMeetingroomPay = null;
    target.tvOrderInvoice = null;
    target.tvOrderRemarks = null;

    // Each anonymous listener captures target, so it is removed here to stop the views from
    // keeping a reference to the activity.
    viewPayWeixin.setOnClickListener(null);
    viewPayWeixin = null;
    viewPayAli.setOnClickListener(null);
    viewPayAli = null;
    viewPayIntegral.setOnClickListener(null);
    viewPayIntegral = null;
    viewMeetingroomPay.setOnClickListener(null);
    viewMeetingroomPay = null;
  }
}
