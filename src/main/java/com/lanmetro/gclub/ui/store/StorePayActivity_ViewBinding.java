/*
 * Fills the payment activity's ten bound view fields (price and pay texts, four payment-method
 * rows and their four check icons) from views found by id, and clears them all on unbind. The
 * lookups run in the constructor, so the layout must already be set; StorePayActivity binds right
 * after setContentView.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class StorePayActivity_ViewBinding implements Unbinder {
  private StorePayActivity target;

  /**
   * Searches from the window's decor view, which holds the content set by setContentView.
   */
  @UiThread
  public StorePayActivity_ViewBinding(StorePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePayActivity_ViewBinding(StorePayActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLayoutWeixin = Utils.findRequiredViewAsType(source, R.id.layoutWeixin, "field 'mLayoutWeixin'", LinearLayout.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layoutAlipay, "field 'mLayoutAlipay'", LinearLayout.class);
    target.mLayoutWeixinPing = Utils.findRequiredViewAsType(source, R.id.layoutWeixinPingPP, "field 'mLayoutWeixinPing'", LinearLayout.class);
    target.mLayoutAlipayPing = Utils.findRequiredViewAsType(source, R.id.layoutAlipayPingPP, "field 'mLayoutAlipayPing'", LinearLayout.class);
    target.mIvCheckWechat = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'mIvCheckWechat'", ImageView.class);
    target.mIvCheckAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'mIvCheckAlipay'", ImageView.class);
    target.mIvCheckWechatPing = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat_pingpp, "field 'mIvCheckWechatPing'", ImageView.class);
    target.mIvCheckAlipayPing = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay_pingpp, "field 'mIvCheckAlipayPing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePayActivity target = this.target;
    // Clearing is one-shot: target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvPay = null;
    target.mLayoutWeixin = null;
    target.mLayoutAlipay = null;
    target.mLayoutWeixinPing = null;
    target.mLayoutAlipayPing = null;
    target.mIvCheckWechat = null;
    target.mIvCheckAlipay = null;
    target.mIvCheckWechatPing = null;
    target.mIvCheckAlipayPing = null;
  }
}
