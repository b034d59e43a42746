/*
 * Lets a signed-in user change their password. Tapping the OK button validates the three text
 * fields, then sends the old password and the confirmed new password, with the stored token, to
 * the change-password API. The views are bound in onCreate before initView attaches the click
 * listener. The parsed RspOretModel reply decides whether the screen closes and the session ends
 * or a message is shown. ApiClient and MGResponseListener carry the request and callback, while
 * this class builds the parameters and reacts to the result.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.OretModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.LinkedHashMap;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefix for the log line written with each raw response.
     */
    public static String Tag = "ModifyPwdActivity";
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_again_pwd)
    EditText etAgainPwd;
    @Bind(R.id.bt_ok)
    Button btOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // bind must run after setContentView and before initView, because initView calls
        // setOnClickListener on btOk, which is null until bound.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // data and title come from BaseActivity; the flags are set first and then applied together
        // by title.setData.
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "修改密码";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        btOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener, so bt_ok is the one id handled.
        switch (v.getId()) {
            case R.id.bt_ok:
                doModifyPwdRequest();
                break;
        }
    }

    private void doModifyPwdRequest() {
        boolean isValid = checkInputValid();
        // Nothing is sent when validation fails, because checkInputValid has already shown the
        // reason.
        if (isValid) {
            String p_Type = "0 ";
            final String p_Oldpwd = etOldPwd.getText().toString().trim();
            // The new password is read from the confirmation field, trimmed. Validation compared
            // the trimmed values of this field and the new-password field.
            final String p_Newpwd = etAgainPwd.getText().toString().trim();

            MGRequestParams gParams = new MGRequestParams();
            gParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // LinkedHashMap keeps the parameters in the order they are put: p_token, p_type,
            // p_oldpwd, p_newpwd.
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("p_token", PersistentData.instance().getOToken());
            params.put("p_type", p_Type);
            params.put("p_oldpwd", p_Oldpwd);
            params.put("p_newpwd", p_Newpwd);
            gParams.put("params", params);
            gParams.put("sign", FunctionUtils.getsign());
            ApiClient.gChangePassword(ModifyPwdActivity.this, gParams, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    RspOretModel result = response.getModel(RspOretModel.class);
                    MGLogUtil.i(Tag + response.getResult());
                    // A null model or any code other than "0" ends in the generic failure toast,
                    // and o_ret is read only when the call itself succeeded.
                    if (result != null && result.getCode().equals("0")) {
                        OretModel model = result.getData();
                        // Every o_ret value is passed to UIHelper.handleLoginCode before success
                        // is checked.
                        UIHelper.handleLoginCode(model.getO_ret(), ModifyPwdActivity.this);
                        if (model.getO_ret().trim().toString().equals("0")) {
                            // On success the screen closes, the user is logged out and sent to
                            // LoginActivity; finish only schedules the close, so the following
                            // calls still run.
                            finish();
                            MGToastUtil.show("密码修改成功，请重新登录");
                            AppApplication.logout(ModifyPwdActivity.this);
                            MGAppUtil.redirectActivity(ModifyPwdActivity.this,LoginActivity.class);
                        } else {
                            // Any other o_ret shows the server's own message from o_retmsg.
                            MGToastUtil.show(model.getO_retmsg());
                        }
                    } else {
                        MGToastUtil.show("修改失败");
                    }
                }
            });

        }
    }

    /**
     * Checks the trimmed fields in order and stops at the first failure, showing one toast and,
     * for the field checks, moving focus to that field. Leading and trailing spaces are ignored,
     * so " 123456 " counts as six characters. Example: old 123456, new 654321, again 654321 passes
     * every check and returns true; new 65432 stops at the new-password length check and returns
     * false.
     */
    private boolean checkInputValid() {
        boolean valid = false;
        String old_pwd = etOldPwd.getText().toString().trim();
        String new_pwd = etNewPwd.getText().toString().trim();
        String again_pwd = etAgainPwd.getText().toString().trim();
        if (TextUtils.isEmpty(old_pwd)) {
            MGToastUtil.show(R.string.pwd_empty);
            etOldPwd.setFocusable(true);
            etOldPwd.requestFocus();
        } else if (old_pwd.length() != 6) {
            MGToastUtil.show(R.string.phone_error_old_pwd);
            etOldPwd.setFocusable(true);
            etOldPwd.requestFocus();
        } else if (new_pwd.length() != 6) {
            MGToastUtil.show(R.string.new_pwd_error);
            etNewPwd.setFocusable(true);
            etNewPwd.requestFocus();
        } else if (again_pwd.length() != 6) {
            MGToastUtil.show(R.string.again_pwd_error);
            etAgainPwd.setFocusable(true);
            etAgainPwd.requestFocus();
        } else if (TextUtils.isEmpty(new_pwd)) {
            MGToastUtil.show(R.string.pwd_empty);
            etNewPwd.setFocusable(true);
            etNewPwd.requestFocus();

        } else if (TextUtils.isEmpty(again_pwd)) {
            MGToastUtil.show(R.string.pwd_empty);
            etAgainPwd.setFocusable(true);
            etAgainPwd.requestFocus();
        } else {
            // A mismatch only shows a toast; focus stays where it was.
            if (!(new_pwd.equals(again_pwd))) {
                MGToastUtil.show(R.string.error_pwd_again);
            } else {
                valid = true;
            }
        }
        return valid;
    }


}
