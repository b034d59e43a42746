/*
 * Binds the phone input, the submit button and the plain view of ActiveLoginActivity's layout to
 * its fields, and unbind nulls all three.
 */
package com.lanmetro.gclub.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ActiveLoginActivity$$ViewBinder<T extends com.lanmetro.gclub.ui.ActiveLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // A plain View field needs no cast, so the found view is assigned directly.
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.etTel = null;
    target.btnLogin = null;
    target.view = null;
  }
}
