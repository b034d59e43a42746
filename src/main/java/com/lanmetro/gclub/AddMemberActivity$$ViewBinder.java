/*
 * Binds the four views used by AddMemberActivity when bind is called and releases them when unbind
 * is called. For each id, bind looks up the view in the given source and casts it into the target
 * field of matching type.
 */
package com.lanmetro.gclub;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class AddMemberActivity$$ViewBinder<T extends com.lanmetro.gclub.AddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.et_code, "field 'etGetCode'");
    target.etGetCode = finder.castView(view, R.id.et_code, "field 'etGetCode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same four fields that bind set, so the activity stops holding those views.
    target.etGetCode = null;
    target.etPhone = null;
    target.btAdd = null;
    target.btnGetCode = null;
  }
}
