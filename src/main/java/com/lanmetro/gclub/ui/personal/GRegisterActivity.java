/*
 * Registers a new account by phone: the user requests an SMS code, all inputs are checked, the
 * server verifies the code, and register then creates the account through the SSO API and opens
 * the login screen. Button clicks pass canHandleClick and reach requestSmsCode or verifyCode,
 * while the login link opens the login screen directly. A 60-second TimeCount locks the code
 * button after each request and is reset if sending fails.
 */
package com.lanmetro.gclub.ui.personal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.RegisterModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class GRegisterActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "GRegisterActivity+:";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.et_getCode)
    EditText etGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_invite)
    EditText etInvite;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gregister);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        // 60000 ms total, ticking every 1000 ms; this one instance is reused for every code
        // request.
        timeCount = new TimeCount(60000, 1000);
        tvLogin.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_login:
                AppUtil.startActivity(GRegisterActivity.this, LoginActivity.class);
                break;
            case R.id.bt_register:
                if (canHandleClick()) {
                    verifyCode();
                }
                break;
            case R.id.btn_getCode:
                if (canHandleClick()) {
                    requestSmsCode();
                }
                break;
        }
    }

    private void verifyCode() {
        // Phone, password and code are all validated before the code goes to the server for
        // checking.
        if (!validateInput(false)) {
            return;
        }

        String code = etGetCode.getText().toString();
        String phone = etPhone.getText().toString();

        exec(ApiKt.getMogeApi().verifyCode(phone, code),
                this::onVerifyCodeSuccess,
                GRegisterActivity::onVerifyCodeError);
    }

    private void onVerifyCodeSuccess(Void aVoid) {
        register();
    }

    private static void onVerifyCodeError(Throwable throwable) {
        ToastUtil.show("验证码有误");
    }

    /**
     * Goes up only after a send succeeds and is passed as the retry parameter, so the first
     * request sends 0.
     */
    private int retryCount = 0;

    private void requestSmsCode() {
        if (!validateInput(true)) {
            return;
        }

        // The timer starts before the request so the button locks at once; onSmsCodeError cancels
        // it and restores the button.
        timeCount.start();

        String strMobile = etPhone.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("source", "login");
        params.put("retry", retryCount);
        exec(ApiKt.getMogeApi().getSmsCode(strMobile, params),
                this::onSmsCodeSent,
                this::onSmsCodeError);
    }

    private void onSmsCodeSent(Void aVoid) {
        ++retryCount;
        ToastUtil.show(R.string.send_checkcode_success);
    }

    private void onSmsCodeError(Throwable throwable) {
        ToastUtil.show(R.string.get_code_error);
        //获取验证码失败恢复按钮
        if (timeCount != null) {
            timeCount.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called directly to restore
            // the button.
            timeCount.onFinish();
        }
    }

    private void register() {
        // Inputs are checked again because register runs later, from the verification callback.
        if (!validateInput(false)) {
            return;
        }

        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        // The nickname is a fixed prefix plus the last four characters when the phone is longer
        // than 10 characters, so 13800138000 gives the prefix followed by 8000; an empty or
        // shorter phone gets the prefix alone.
        String nickName = "会员" + (TextUtils.isEmpty(phone) || phone.length() <= 10 ?
                "" : phone.substring(phone.length() - 4, phone.length()));
        String invite = etInvite.getText().toString();
        // The third and fifth arguments are fixed values and are passed as they stand.
        exec(ApiKt.getSsoApi().register(phone, nickName, "F", pwd, "4001", invite),
                this::onRegisterResult);
    }

    private void onRegisterResult(RegisterModel registerModel) {
        // A return code of 0 shows a success toast and opens the login screen without closing this
        // one. Any other code shows the server message if it is non-empty; otherwise nothing is
        // shown.
        if (registerModel.getO_ret() == 0) {
            ToastUtil.show("注册成功！");
            AppUtil.startActivity(GRegisterActivity.this, LoginActivity.class);
        } else if (registerModel.getO_retmsg() != null &&
                !TextUtils.isEmpty(registerModel.getO_retmsg())) {
            ToastUtil.show(registerModel.getO_retmsg());
        }
    }

    /**
     * With ignorePwd true, checking stops after the phone checks. Otherwise the password and the
     * code must be non-empty, and the password must not equal characters 5 to 10 of the phone; for
     * 13800138000 those characters are 138000.
     */
    private boolean validateInput(boolean ignorePwd) {
        String strMobile = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String checkcode = etGetCode.getText().toString();
        if (TextUtils.isEmpty(strMobile)) {
            ToastUtil.show(R.string.phone_number_empty);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        } else if (!ValidateUtils.isMobileNumber(strMobile)) {
            ToastUtil.show(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        } else if (ignorePwd) {
            return true;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(R.string.pwd_empty);
            etPwd.setFocusable(true);
            etPwd.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(checkcode)) {
            ToastUtil.show("请输入验证码");
            etGetCode.setFocusable(true);
            etGetCode.requestFocus();
            return false;
        } else if (pwd.equals(strMobile.substring(5, 11))) {
            ToastUtil.show("请不要使用手机号后六位作为密码");
            return false;
        }
        return true;
    }

    private void clearInputs() {
        etPhone.setText("");
        etPwd.setText("");
    }

    /**
     * 获取验证码计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the whole seconds left through integer division, so 42300 ms shows 42;
            // clickability is set again on each tick.
            btnGetCode.setClickable(false);
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Skips the update when the button reference has been cleared, since onFinish is also
            // called directly.
            if (btnGetCode != null) {
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
        }
    }
}
