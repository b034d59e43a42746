/*
 * Looks up the seven view fields of GRegisterActivity by id, checks the type of each, and nulls
 * them on unbind; ButterKnife.bind in the activity creates this object.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GRegisterActivity_ViewBinding implements Unbinder {
    private GRegisterActivity target;

    @UiThread
    public GRegisterActivity_ViewBinding(GRegisterActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GRegisterActivity_ViewBinding(GRegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or the view has a
        // different type, and the quoted field description appears in the message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
        target.etGetCode = Utils.findRequiredViewAsType(source, R.id.et_getCode, "field 'etGetCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GRegisterActivity target = this.target;
        // Unbinding twice fails here, because the first call clears target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's TimeCount.onFinish sees a null button and skips its update.
        target.etPhone = null;
        target.btnGetCode = null;
        target.etGetCode = null;
        target.etPwd = null;
        target.btRegister = null;
        target.tvLogin = null;
        target.etInvite = null;
    }
}
