/*
 * Looks up the five login-screen views by resource id in the given source and assigns them to
 * LoginActivity's public fields, then clears them on unbind. ButterKnife.bind(activity) resolves
 * this binder. The quoted field name passed with each lookup appears in the error raised when a
 * required view is missing from the layout.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
  }

  /**
   * After this the five fields are null, so the click and text listeners must not touch them.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
    target.btLogin = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
  }
}
