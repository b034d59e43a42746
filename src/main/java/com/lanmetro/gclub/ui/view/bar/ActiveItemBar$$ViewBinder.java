/*
 * Fills the six @Bind fields of an ActiveItemBar from its inflated layout and clears them again.
 * It serves ButterKnife.bind(this) in ActiveItemBar's initView.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ActiveItemBar$$ViewBinder<T extends ActiveItemBar> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from source, so each id must exist in
		// bar_active2. castView then casts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.activityImage, "field 'activityImage'");
		target.activityImage = finder.castView(view, R.id.activityImage, "field 'activityImage'");
		view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
		view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
		target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
		view = finder.findRequiredView(source, R.id.locationText, "field 'locationText'");
		target.locationText = finder.castView(view, R.id.locationText, "field 'locationText'");
		view = finder.findRequiredView(source, R.id.state, "field 'state'");
		target.state = finder.castView(view, R.id.state, "field 'state'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the bar's references to its views; they must be bound again
		// before setData can use them.
		target.activityImage = null;
		target.titleText = null;
		target.timeText = null;
		target.locationText = null;
		target.state = null;
		target.llContent = null;
	}
}
