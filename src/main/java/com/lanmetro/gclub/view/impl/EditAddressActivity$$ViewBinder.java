/*
 * Binds the edit-address form's views onto an EditAddressActivity through Butter Knife. bind looks
 * up four EditText fields and one RelativeLayout by id, stores each in the matching field of the
 * activity, and gives each the same click listener, which forwards to target.onClick. unbind
 * clears those fields again.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // and castView fails the same way when the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.et_aea_name, "field 'etAeaName' and method 'onClick'");
    target.etAeaName = (EditText) finder.castView(view, R.id.et_aea_name, "field 'etAeaName'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_aea_mobile, "field 'etAeaMobile' and method 'onClick'");
    target.etAeaMobile = (EditText) finder.castView(view, R.id.et_aea_mobile, "field 'etAeaMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_aea_district, "field 'etAeaDistrict' and method 'onClick'");
    target.etAeaDistrict = (EditText) finder.castView(view, R.id.et_aea_district, "field 'etAeaDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_aea_address, "field 'etAeaAddress' and method 'onClick'");
    target.etAeaAddress = (EditText) finder.castView(view, R.id.et_aea_address, "field 'etAeaAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button shares the single onClick with the four fields, and the activity tells
    // them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.rl_aea_ok, "field 'rlAeaOk' and method 'onClick'");
    target.rlAeaOk = (RelativeLayout) finder.castView(view, R.id.rl_aea_ok, "field 'rlAeaOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay attached to the views.
    target.etAeaName = null;
    target.etAeaMobile = null;
    target.etAeaDistrict = null;
    target.etAeaAddress = null;
    target.rlAeaOk = null;
  }
}
