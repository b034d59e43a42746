/*
 * Binds the four views of the password-change screen to the activity's fields and clears them
 * again. bind looks up each id in source and casts it to the field's type; unbind nulls the same
 * four fields so the activity no longer holds the views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted field name is the label findRequiredView and castView use in the error raised when
   * a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_again_pwd, "field 'etAgainPwd'");
    target.etAgainPwd = finder.castView(view, R.id.et_again_pwd, "field 'etAgainPwd'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
  }

  @Override public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.btOk = null;
  }
}
