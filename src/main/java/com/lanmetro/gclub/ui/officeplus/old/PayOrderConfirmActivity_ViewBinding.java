/*
 * Connects a PayOrderConfirmActivity to its layout. The constructor finds each annotated view by
 * id, stores it in the activity's field, and makes the three payment rows and the pay button
 * forward clicks to onViewClicked. Those four clickable views are also kept here so unbind can
 * detach their listeners after clearing the activity's fields. Binding must run on the UI thread
 * after the content view is set, and unbind may run only once.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PayOrderConfirmActivity_ViewBinding implements Unbinder {
    private PayOrderConfirmActivity target;

    /**
     * Views holding click listeners, kept so unbind can still reach them once the activity's
     * fields are null.
     */
    private View viewMeetingroomPay;
    private View viewPayIntegral;
    private View viewPayAli;
    private View viewPayWeixin;

    @UiThread
    public PayOrderConfirmActivity_ViewBinding(PayOrderConfirmActivity target) {
        // Searches under the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayOrderConfirmActivity_ViewBinding(final PayOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_integral, "field 'rlPayIntegral' and method 'onViewClicked'");
        target.rlPayIntegral = Utils.castView(view, R.id.rl_pay_integral, "field 'rlPayIntegral'", RelativeLayout.class);
        viewPayIntegral = view;
        // The debounced listener ignores a repeat tap until its re-enable runs on the main thread,
        // so a double tap on the pay button sends one order request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onViewClicked'");
        target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
        viewPayWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        view = Utils.findRequiredView(source, R.id.btn_meetingroom_pay, "field 'btnMeetingroomPay' and method 'onViewClicked'");
        target.btnMeetingroomPay = Utils.castView(view, R.id.btn_meetingroom_pay, "field 'btnMeetingroomPay'", Button.class);
        viewMeetingroomPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PayOrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegral = null;
        target.ivIntegral = null;
        target.rlPayIntegral = null;
        target.ivWeixin = null;
        target.rlPayWeixin = null;
        target.ivAli = null;
        target.rlPayAli = null;
        target.btnMeetingroomPay = null;

        viewPayIntegral.setOnClickListener(null);
        viewPayIntegral = null;
        viewPayWeixin.setOnClickListener(null);
        viewPayWeixin = null;
        viewPayAli.setOnClickListener(null);
        viewPayAli = null;
        viewMeetingroomPay.setOnClickListener(null);
        viewMeetingroomPay = null;
    }
}
