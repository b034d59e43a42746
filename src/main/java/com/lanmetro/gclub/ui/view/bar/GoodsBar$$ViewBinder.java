/*
 * Binds GoodsBar's name, price and count views and its reduce and add icons from the inflated
 * layout, and nulls them on unbind.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GoodsBar$$ViewBinder<T extends GoodsBar> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws for a missing id, so bar_good must define all five; castView
		// casts each view to its field's type.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce'");
		target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
		view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
		target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields releases the view references held by the bar.
		target.tvName = null;
		target.tvPrice = null;
		target.ivReduce = null;
		target.tvNum = null;
		target.ivAdd = null;
	}
}
