/*
 * Lets a signed-in user change their password. The caller opens the screen through start,
 * optionally with a title, and tapping the confirm button runs submit. submit proceeds only when
 * validateInput accepts the trimmed entries, then passes the old and confirmed new password to the
 * SSO API through exec. On success onPasswordChanged closes the screen, clears the login state and
 * opens the login screen.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.LoginState;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.ToastUtil;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key that start writes and initTitle reads.
     */
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_again_pwd)
    EditText etAgainPwd;

    @BindView(R.id.bt_ok)
    Button btOk;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set, and initView then uses btOk, so these three calls must stay in this order.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        // A missing or empty extra leaves the current title unchanged, as happens when a launch
        // sets no title extra.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (!validateInput()) {
            return;
        }
        // Both values are trimmed, matching the copies that validateInput checked. The
        // new password comes from the confirmation field, which validation required to equal the
        // new-password field.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etAgainPwd.getText().toString().trim();
        // exec is given the call together with onPasswordChanged as the handler for its result;
        // the null and 0 arguments are passed as they stand.
        exec(ApiKt.getSsoApi().changePassword(null, 0, oldPwd, newPwd), this::onPasswordChanged);
    }

    private void onPasswordChanged(Object data) {
        // finish only schedules the close, so the activity is still usable as the context for the
        // logout and for starting the login screen below.
        finish();
        ToastUtil.show("密码修改成功，请重新登录");
        LoginState.logout(this);
        AppUtil.startActivity(this, LoginActivity.class);
    }

    private boolean validateInput() {
        // Checks stop at the first failure, after trimming, so spaces never count toward the
        // six-character length: an empty old password fails first, and a five-character new
        // password fails at the new-password length check even when the old one is correct.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String againPwd = etAgainPwd.getText().toString().trim();
        // 判空处理
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(R.string.pwd_empty);
            etOldPwd.setFocusable(true);
            etOldPwd.requestFocus();
            return false;
        } else if (oldPwd.length() != 6) {
            ToastUtil.show(R.string.phone_error_old_pwd);
            etOldPwd.setFocusable(true);
            etOldPwd.requestFocus();
            return false;
        } else if (newPwd.length() != 6) {
            ToastUtil.show(R.string.new_pwd_error);
            etNewPwd.setFocusable(true);
            etNewPwd.requestFocus();
            return false;
        } else if (againPwd.length() != 6) {
            ToastUtil.show(R.string.again_pwd_error);
            etNewPwd.setFocusable(true);
            etNewPwd.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(R.string.pwd_empty);
            etNewPwd.setFocusable(true);
            etNewPwd.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(againPwd)) {
            ToastUtil.show(R.string.pwd_empty);
            etAgainPwd.setFocusable(true);
            etAgainPwd.requestFocus();
            return false;
        }
        // 判断两次输入的密码是否一致
        if (!newPwd.equals(againPwd)) {
            ToastUtil.show(R.string.error_pwd_again);
            return false;
        }
        // 判断密码是否为手机号后6位
        String userTel = Settings.get().userTel().get();
        // substring(5, 11) takes the characters at indices 5 through 10, so an 11-character number
        // such as 12345678901 yields 678901; when no number is stored this check is skipped.
        if (userTel != null && newPwd.equals(userTel.substring(5, 11))) {
            ToastUtil.show("请不要使用手机号后六位作为密码");
            return false;
        }
        return true;
    }
}
