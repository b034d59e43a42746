/*
 * Connects ParkingActivity to its layout: twenty views are found by id and written into the
 * activity's fields, and clicks on three payment rows and the pay button are forwarded to the
 * activity. The three payment rows go to onClick(View), while the pay button calls a no-argument
 * onClick(). Each lookup throws IllegalStateException if its id is missing or its view has the
 * wrong class, so the whole binding fails rather than leaving a field null. unbind() must be
 * called at most once; it nulls all twenty fields and detaches the four listeners.
 */
package com.lanmetro.gclub.ui.parking;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ParkingActivity_ViewBinding implements Unbinder {
  private ParkingActivity target;

  /**
   * Views that received a click listener, kept so unbind() can detach exactly those four and no
   * others.
   */
  private View rlPayWeixinView;
  private View rlPayAliView;
  private View rlPayIntegralView;
  private View btnPayView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, or no
   * ids will be found.
   */
  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it in one step; the string names the
    // field in the error message when either step fails.
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.imagePrompt = Utils.findRequiredViewAsType(source, R.id.image_prompt, "field 'imagePrompt'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.layoutPrompt = Utils.findRequiredViewAsType(source, R.id.layout_prompt, "field 'layoutPrompt'", LinearLayout.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvParkInTime = Utils.findRequiredViewAsType(source, R.id.tv_park_in_time, "field 'tvParkInTime'", TextView.class);
    target.tvParkDuration = Utils.findRequiredViewAsType(source, R.id.tv_park_duration, "field 'tvParkDuration'", TextView.class);
    target.tvParkFee = Utils.findRequiredViewAsType(source, R.id.tv_park_fee, "field 'tvParkFee'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", ScrollView.class);
    target.ivWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'ivWeixinIcon'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    // Found as a plain View first because the same view is needed twice: cast for the rlPayWeixin
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onClick'");
    target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
    rlPayWeixinView = view;
    // Debounced so a quick double tap on a payment row results in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAliIcon = Utils.findRequiredViewAsType(source, R.id.iv_ali_icon, "field 'ivAliIcon'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'onClick'");
    target.rlPayAli = Utils.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'", RelativeLayout.class);
    rlPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_integral, "field 'rlPayIntegral' and method 'onClick'");
    target.rlPayIntegral = Utils.castView(view, R.id.rl_pay_integral, "field 'rlPayIntegral'", RelativeLayout.class);
    rlPayIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_pay must be an AppCompatButton; a plain Button in the layout would fail the cast.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, this calls the activity's no-argument onClick(), so the
        // clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingActivity target = this.target;
    // Guards against a second call; this.target is cleared next so any later call also hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any later use of them in the
    // activity throws NullPointerException.
    target.mEtCarNumber = null;
    target.mTvProvince = null;
    target.imagePrompt = null;
    target.tvPrompt = null;
    target.layoutPrompt = null;
    target.tvParkName = null;
    target.tvParkInTime = null;
    target.tvParkDuration = null;
    target.tvParkFee = null;
    target.layoutRecord = null;
    target.ivWeixinIcon = null;
    target.ivWeixin = null;
    target.rlPayWeixin = null;
    target.ivAliIcon = null;
    target.ivAli = null;
    target.rlPayAli = null;
    target.tvIntegral = null;
    target.ivIntegral = null;
    target.rlPayIntegral = null;
    target.btnPay = null;

    // Each listener captures the activity, so clearing them breaks the link from the views back to
    // it.
    rlPayWeixinView.setOnClickListener(null);
    rlPayWeixinView = null;
    rlPayAliView.setOnClickListener(null);
    rlPayAliView = null;
    rlPayIntegralView.setOnClickListener(null);
    rlPayIntegralView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
