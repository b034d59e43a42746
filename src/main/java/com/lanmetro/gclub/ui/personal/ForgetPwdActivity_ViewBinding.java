/*
 * Links the five view fields of ForgetPwdActivity to views in its layout by id and clears them
 * again; ButterKnife.bind in the activity creates this object.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // When no source view is given, every lookup uses the activity window's decor view as its
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named type, and the
        // quoted field description appears in the message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btForgetPwd = Utils.findRequiredViewAsType(source, R.id.bt_forget_pwd, "field 'btForgetPwd'", Button.class);
        target.etGetcode = Utils.findRequiredViewAsType(source, R.id.et_getcode, "field 'etGetcode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btnGetCode = null;
        target.etPwd = null;
        target.btForgetPwd = null;
        target.etGetcode = null;
    }
}
