/*
 * Copies seven views from the activity's layout into GRegisterActivity's bound fields and clears
 * them again. bind looks up each id in source with findRequiredView and casts it with castView to
 * the field's declared type. unbind sets the same seven fields to null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GRegisterActivity$$ViewBinder<T extends GRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so ButterKnife throws if an id is absent from the layout, and the
   * quoted text names the field in that error. Adding a bound field means adding a lookup, a cast
   * and a matching null in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.et_getCode, "field 'etGetCode'");
    target.etGetCode = finder.castView(view, R.id.et_getCode, "field 'etGetCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.et_invite, "field 'etInvite'");
    target.etInvite = finder.castView(view, R.id.et_invite, "field 'etInvite'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnGetCode = null;
    target.etGetCode = null;
    target.etPwd = null;
    target.btRegister = null;
    target.tvLogin = null;
    target.etInvite = null;
  }
}
