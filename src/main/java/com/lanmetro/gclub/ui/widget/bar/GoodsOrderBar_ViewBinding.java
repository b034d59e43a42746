/*
 * Binds a GoodsOrderBar's name, price and count fields and its two icon fields to views found by
 * id in its layout. unbind clears them so the bar stops holding its views.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GoodsOrderBar_ViewBinding implements Unbinder {
    private GoodsOrderBar target;

    @UiThread
    public GoodsOrderBar_ViewBinding(GoodsOrderBar target) {
        // The bar serves as both the binding target and the view tree that is searched.
        this(target, target);
    }

    @UiThread
    public GoodsOrderBar_ViewBinding(GoodsOrderBar target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at this point, with the field named in the
        // message, so the whole binding fails.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsOrderBar target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.ivReduce = null;
        target.tvNum = null;
        target.ivAdd = null;
    }
}
