/*
 * Binds the password-reset screen's views into the activity's fields, and clears them again. For
 * each of the five fields, bind looks up the view by its layout id and casts it to the field's
 * type; unbind sets the same five fields back to null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class GForgetPwdActivity$$ViewBinder<T extends GForgetPwdActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when the id is not in the source hierarchy, so a layout missing any
     * of these five views fails at bind time rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode'");
        target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.bt_forget_pwd, "field 'btForgetPwd'");
        target.btForgetPwd = finder.castView(view, R.id.bt_forget_pwd, "field 'btForgetPwd'");
        view = finder.findRequiredView(source, R.id.et_getcode, "field 'etGetcode'");
        target.etGetcode = finder.castView(view, R.id.et_getcode, "field 'etGetcode'");
    }

    /**
     * Clearing every bound field drops the activity's references to its views; after this, code
     * that touches the fields must tolerate null.
     */
    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.btnGetCode = null;
        target.etPwd = null;
        target.btForgetPwd = null;
        target.etGetcode = null;
    }
}
