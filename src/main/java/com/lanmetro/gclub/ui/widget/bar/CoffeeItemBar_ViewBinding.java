/*
 * Binds a CoffeeItemBar's image, name and price fields to views found by id in its layout. unbind
 * sets them back to null.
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

public class CoffeeItemBar_ViewBinding implements Unbinder {
    private CoffeeItemBar target;

    @UiThread
    public CoffeeItemBar_ViewBinding(CoffeeItemBar target) {
        // Searches the bar's own view tree, which is the case ButterKnife.bind(this) uses.
        this(target, target);
    }

    @UiThread
    public CoffeeItemBar_ViewBinding(CoffeeItemBar target, View source) {
        this.target = target;

        // Throws, naming the field, when a view is missing or has another type than the one
        // requested.
        target.ivBciCoffee = Utils.findRequiredViewAsType(source, R.id.iv_bci_coffee, "field 'ivBciCoffee'", ImageView.class);
        target.tvBciName = Utils.findRequiredViewAsType(source, R.id.tv_bci_name, "field 'tvBciName'", TextView.class);
        target.tvBciPrice = Utils.findRequiredViewAsType(source, R.id.tv_bci_price, "field 'tvBciPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoffeeItemBar target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBciCoffee = null;
        target.tvBciName = null;
        target.tvBciPrice = null;
    }
}
