/*
 * Connects an OfficeOrderConfirmActivity to the views of its layout. The constructor looks up each
 * view by id and stores it in the activity's matching field. It gives the four payment rows and
 * the pay button a click listener that forwards to the activity's onClick. The five clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * Binding must happen on the UI thread after the layout is set, and unbind may run only once,
 * after which every bound field on the activity is null.
 */
package com.lanmetro.gclub.ui.officeplus.old;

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

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as cleared.
 */
public class OfficeOrderConfirmActivity_ViewBinding implements Unbinder {
    private OfficeOrderConfirmActivity target;

    /**
     * These are the views that received click listeners. They are kept apart from the activity
     * fields so unbind can still reach them after those fields are nulled.
     */
    private View viewPayWeixin;
    private View viewPayAli;
    private View viewPayBalance;
    private View viewPayIntegral;
    private View viewMeetingRoomPay;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public OfficeOrderConfirmActivity_ViewBinding(OfficeOrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficeOrderConfirmActivity_ViewBinding(final OfficeOrderConfirmActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for each clickable view between its lookup and its
        // listener setup.
        View view;
        target.mTvMeetingRoomName = Utils.findRequiredViewAsType(source, R.id.tv_meetingroom_name, "field 'mTvMeetingRoomName'", TextView.class);
        target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
        target.mIvWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'mIvWeixinIcon'", ImageView.class);
        target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
        // Clickable rows are fetched as a plain View first, so the same reference can be cast into
        // the typed field, remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'mRlPayWeixin' and method 'onClick'");
        target.mRlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'mRlPayWeixin'", RelativeLayout.class);
        viewPayWeixin = view;
        // ButterKnife's DebouncingOnClickListener shares one static enabled flag across all
        // debounced views. A click clears that flag, and it is set again by a runnable posted to
        // the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to this single handler, which receives the clicked
                // view and can branch on its id.
                target.onClick(v);
            }
        });
        target.mIvAliIcon = Utils.findRequiredViewAsType(source, R.id.iv_ali_icon, "field 'mIvAliIcon'", ImageView.class);
        target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_ali, "field 'mRlPayAli' and method 'onClick'");
        target.mRlPayAli = Utils.castView(view, R.id.rl_pay_ali, "field 'mRlPayAli'", RelativeLayout.class);
        viewPayAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvBalanceIcon = Utils.findRequiredViewAsType(source, R.id.iv_balance_icon, "field 'mIvBalanceIcon'", ImageView.class);
        target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_balance, "field 'mRlPayBalance' and method 'onClick'");
        target.mRlPayBalance = Utils.castView(view, R.id.rl_pay_balance, "field 'mRlPayBalance'", RelativeLayout.class);
        viewPayBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAliIntegral = Utils.findRequiredViewAsType(source, R.id.iv_ali_integral, "field 'mIvAliIntegral'", ImageView.class);
        target.mTvIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'mTvIntegralName'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mIvIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'mIvIntegral'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_integral, "field 'mRlPayIntegral' and method 'onClick'");
        target.mRlPayIntegral = Utils.castView(view, R.id.rl_pay_integral, "field 'mRlPayIntegral'", RelativeLayout.class);
        viewPayIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pay button is wired the same way as the payment rows but is cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_meetingroom_pay, "field 'mBtnMeetingRoomPay' and method 'onClick'");
        target.mBtnMeetingRoomPay = Utils.castView(view, R.id.btn_meetingroom_pay, "field 'mBtnMeetingRoomPay'", Button.class);
        viewMeetingRoomPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.layoutOrderNumber = Utils.findRequiredViewAsType(source, R.id.layout_order_number, "field 'layoutOrderNumber'", LinearLayout.class);
        // maskView keeps the plain View type, so only its presence is checked and not its class.
        target.maskView = Utils.findRequiredView(source, R.id.view_mask, "field 'maskView'");
        target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
        target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
    }

    /**
     * Reads target and clears it first, so a second call throws instead of running again. It then
     * nulls every view field on the activity and detaches the five listeners so the views no
     * longer reference the activity through them.
     */
    @CallSuper
    @Override
    public void unbind() {
        OfficeOrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMeetingRoomName = null;
        target.mTvUnitPrice = null;
        target.mTvOrderTime = null;
        target.mTvPrice = null;
        target.mEtName = null;
        target.mEtPhoneNumber = null;
        target.mIvWeixinIcon = null;
        target.mIvWeixin = null;
        target.mRlPayWeixin = null;
        target.mIvAliIcon = null;
        target.mIvAli = null;
        target.mRlPayAli = null;
        target.mIvBalanceIcon = null;
        target.mIvBalance = null;
        target.mRlPayBalance = null;
        target.mIvAliIntegral = null;
        target.mTvIntegralName = null;
        target.mTvIntegral = null;
        target.mIvIntegral = null;
        target.mRlPayIntegral = null;
        target.mBtnMeetingRoomPay = null;
        target.mTvOrderNumber = null;
        target.layoutOrderNumber = null;
        target.maskView = null;
        target.tvOrderInvoice = null;
        target.tvOrderRemarks = null;

        // Listeners are removed through the saved views because the activity's own fields were
        // already set to null above.
        viewPayWeixin.setOnClickListener(null);
        viewPayWeixin = null;
        viewPayAli.setOnClickListener(null);
        viewPayAli = null;
        viewPayBalance.setOnClickListener(null);
        viewPayBalance = null;
        viewPayIntegral.setOnClickListener(null);
        viewPayIntegral = null;
        viewMeetingRoomPay.setOnClickListener(null);
        viewMeetingRoomPay = null;

    }
}
