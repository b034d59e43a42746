/*
 * Binds GPayOrderActivity's twelve annotated fields to views under a source view, in the
 * ButterKnife style. It sets no listeners, because the activity registers its own in initViews.
 * unbind nulls every field and may run only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GPayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the binding is already released.
     */
    private GPayOrderActivity target;

    @UiThread
    public GPayOrderActivity_ViewBinding(GPayOrderActivity target) {
        // Searches from the decor view, so every view of the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GPayOrderActivity_ViewBinding(GPayOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, naming the
        // field in the message, so a mismatched layout fails at bind time rather than on first
        // use.
        target.lvShopgoods = Utils.findRequiredViewAsType(source, R.id.lv_shopgoods, "field 'lvShopgoods'", ListView.class);
        target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
        target.tvPayTrue = Utils.findRequiredViewAsType(source, R.id.tv_pay_true, "field 'tvPayTrue'", TextView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.rlPayWeixin = Utils.findRequiredViewAsType(source, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        target.rlPayAli = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rlPayAli'", RelativeLayout.class);
        target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
        target.rlPayIntegral = Utils.findRequiredViewAsType(source, R.id.rl_pay_integral, "field 'rlPayIntegral'", RelativeLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
        target.rlPayBalance = Utils.findRequiredViewAsType(source, R.id.rl_pay_balance, "field 'rlPayBalance'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GPayOrderActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and any later use of them in the
        // activity throws NullPointerException.
        target.lvShopgoods = null;
        target.btPay = null;
        target.tvPayTrue = null;
        target.ivWeixin = null;
        target.rlPayWeixin = null;
        target.ivAli = null;
        target.rlPayAli = null;
        target.ivIntegral = null;
        target.rlPayIntegral = null;
        target.tvIntegral = null;
        target.ivBalance = null;
        target.rlPayBalance = null;
    }
}
