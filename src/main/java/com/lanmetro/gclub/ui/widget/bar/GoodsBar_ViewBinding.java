/*
 * Binds a GoodsBar's name, price and count fields and its two icon fields to views found by id.
 * unbind clears them so the bar stops holding its views.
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

public class GoodsBar_ViewBinding implements Unbinder {
    private GoodsBar target;

    @UiThread
    public GoodsBar_ViewBinding(GoodsBar target) {
        // Uses the bar itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public GoodsBar_ViewBinding(GoodsBar target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is missing or the view has another
        // type, so a layout without one of these ids fails when the binding is built.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsBar target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.ivReduce = null;
        target.tvNum = null;
        target.ivAdd = null;
    }
}
