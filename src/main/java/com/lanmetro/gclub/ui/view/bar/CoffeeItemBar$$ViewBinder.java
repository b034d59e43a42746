/*
 * Binds CoffeeItemBar's image, name and price views from its inflated layout, and nulls them on
 * unbind.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class CoffeeItemBar$$ViewBinder<T extends CoffeeItemBar> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup throws if its id is missing, so bar_coffee_item must define all three;
		// castView converts each view to its field's type.
		view = finder.findRequiredView(source, R.id.iv_bci_coffee, "field 'ivBciCoffee'");
		target.ivBciCoffee = finder.castView(view, R.id.iv_bci_coffee, "field 'ivBciCoffee'");
		view = finder.findRequiredView(source, R.id.tv_bci_name, "field 'tvBciName'");
		target.tvBciName = finder.castView(view, R.id.tv_bci_name, "field 'tvBciName'");
		view = finder.findRequiredView(source, R.id.tv_bci_price, "field 'tvBciPrice'");
		target.tvBciPrice = finder.castView(view, R.id.tv_bci_price, "field 'tvBciPrice'");
	}

	@Override
	public void unbind(T target) {
		target.ivBciCoffee = null;
		target.tvBciName = null;
		target.tvBciPrice = null;
	}
}
