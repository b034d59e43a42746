/*
 * Binds the single tv_empty TextView of ParkNoteActivity by id, failing if the layout lacks it,
 * and unbind clears it to null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ParkNoteActivity$$ViewBinder<T extends ParkNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
  }
}
