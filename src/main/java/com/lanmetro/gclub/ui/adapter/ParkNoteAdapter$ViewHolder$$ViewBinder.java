/*
 * Binds the four text views of a parking record row (licence, amount paid, car park and entry
 * time) to ParkNoteAdapter.ViewHolder, and nulls them in unbind. Each view is required, so a
 * missing id or a view of the wrong type stops binding with an error naming the field.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ParkNoteAdapter$ViewHolder$$ViewBinder<T extends ParkNoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_license, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tv_license, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tv_have_pay, "field 'tvHavePay'");
    target.tvHavePay = finder.castView(view, R.id.tv_have_pay, "field 'tvHavePay'");
    view = finder.findRequiredView(source, R.id.tv_park, "field 'tvPark'");
    target.tvPark = finder.castView(view, R.id.tv_park, "field 'tvPark'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvInTime'");
    target.tvInTime = finder.castView(view, R.id.tv_in_time, "field 'tvInTime'");
  }

  @Override public void unbind(T target) {
    target.tvLicense = null;
    target.tvHavePay = null;
    target.tvPark = null;
    target.tvInTime = null;
  }
}
