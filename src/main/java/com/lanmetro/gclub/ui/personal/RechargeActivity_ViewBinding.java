/*
 * Connects RechargeActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks each view up by id under the given root, stores it into the activity's field,
 * and for the four clickable ids installs a DebouncingOnClickListener that forwards to
 * RechargeActivity.onClick. It keeps its own references to those four views so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

public class RechargeActivity_ViewBinding implements Unbinder {

    private RechargeActivity target;

    private View viewRlPayWeixin;
    private View viewRlPayAli;
    private View viewLlPaytype;
    private View viewBtRecharge;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.grvDeno = Utils.findRequiredViewAsType(source, R.id.grv_deno, "field 'grvDeno'", GRecyclerView.class);
        // The lookup fails with an error carrying this description if the id is absent, so each
        // listed view must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onClick'");
        target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
        viewRlPayWeixin = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'onClick'");
        target.rlPayAli = Utils.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'", RelativeLayout.class);
        viewRlPayAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_paytype, "field 'llPaytype' and method 'onClick'");
        target.llPaytype = Utils.castView(view, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
        viewLlPaytype = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
        target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
        viewBtRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // target is cleared before anything else, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grvDeno = null;
        target.rlPayWeixin = null;
        target.rlPayAli = null;
        target.llPaytype = null;
        target.btRecharge = null;
        target.ivAli = null;
        target.ivWeixin = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        viewRlPayWeixin.setOnClickListener(null);
        viewRlPayWeixin = null;
        viewRlPayAli.setOnClickListener(null);
        viewRlPayAli = null;
        viewLlPaytype.setOnClickListener(null);
        viewLlPaytype = null;
        viewBtRecharge.setOnClickListener(null);
        viewBtRecharge = null;
    }
}
