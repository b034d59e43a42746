/*
 * Resets a forgotten password by phone: the user requests an SMS code, the server checks the code,
 * and only after that check succeeds is the new password sent to the SSO reset call. Button clicks
 * pass canHandleClick and then reach requestSmsCode or verifyCode, and each server call goes to
 * exec with a success and an error callback. A 60-second TimeCount locks the code button after
 * each request and is reset when sending fails, when the reset fails, and on pause.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.bt_forget_pwd)
    Button btForgetPwd;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.et_getcode)
    EditText etGetcode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    private TimeCount timeCount;

    /**
     * A non-empty phone extra is shown read-only, and a non-empty title replaces the screen title;
     * null or empty extras leave the defaults.
     */
    public static void start(Context context, String phone, String title) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phone);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gforget_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        // 60000 ms total with a tick every 1000 ms, so the button shows the whole seconds left;
        // this one instance is restarted for every request.
        timeCount = new TimeCount(60000, 1000);
        btForgetPwd.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);

        String phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setText(phoneNum);
            etPhone.setEnabled(false);
        }

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.bt_forget_pwd:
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

    /**
     * When true, validateInput skips every check, and verifyCode goes straight to resetPassword
     * without another server verification.
     */
    boolean codeVerified = false;

    private void verifyCode() {
        String code = etGetcode.getText().toString();
        String phone = etPhone.getText().toString();
        if (codeVerified) {
            if (!validateInput(false)) {
                return;
            }

            resetPassword();
        } else {
            // Field checks are left to resetPassword, which runs only after the server accepts
            // this phone and code; a rejected code shows an error toast and leaves the form
            // unchanged.
            exec(ApiKt.getMogeApi().verifyCode(phone, code),
                    this::onVerifyCodeSuccess,
                    ForgetPwdActivity::onVerifyCodeError);
        }
    }

    /**
     * resetPassword validates the fields again before sending.
     */
    private void onVerifyCodeSuccess(Void aVoid) {
        resetPassword();
    }

    private static void onVerifyCodeError(Throwable throwable) {
        ToastUtil.show("验证码有误");
    }

    /**
     * Goes up only after a send succeeds and is passed as the retry parameter, so the first
     * request sends 0 and the next sends 1.
     */
    private int retryCount = 0;

    private void requestSmsCode() {
        // Only the phone is checked here, because the code and password are not needed yet.
        if (!validateInput(true)) {
            return;
        }

        // The timer starts before the request so the button locks at once; onSmsCodeError undoes
        // this if the send fails.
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
            // CountDownTimer.cancel does not call onFinish, so onFinish is called directly to make
            // the button clickable again and restore its label.
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面暂停时停止TimeCount
        if (this.timeCount != null) {
            // Leaving the screen stops the countdown and re-enables the button, so a new code can
            // be requested as soon as the user returns.
            this.timeCount.cancel();
            this.timeCount.onFinish();
        }
    }

    private void resetPassword() {
        if (!validateInput(false)) {
            return;
        }

        String pwd = etPwd.getText().toString();
        String phone = etPhone.getText().toString();
        exec(ApiKt.getSsoApi().resetPassword(phone, pwd),
                this::onResetSuccess,
                this::onResetError);
    }

    private void onResetSuccess(Object o) {
        AppUtil.startActivity(this, LoginActivity.class);
        ToastUtil.show("修改成功");
        finish();
    }

    private void onResetError(Throwable throwable) {
        if (throwable == null || throwable.getMessage() == null) {
            ToastUtil.show("重置失败");
        }else {
            ToastUtil.show(throwable.getMessage());
        }
        //重置失败恢复按钮
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * With ignoreCode true, only the phone is checked. Otherwise the password and the code must be
     * non-empty, and the password must not equal characters 5 to 10 of the trimmed phone; for
     * 13800138000 those characters are 138000. Each failure shows a toast and returns false, and
     * most failures also focus the field involved.
     */
    private boolean validateInput(boolean ignoreCode) {
        if (codeVerified) {
            return true;
        }

        String strMobile = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String checkcode = etGetcode.getText().toString();
        if (!ValidateUtils.isMobileNumber(strMobile)) {
            ToastUtil.show(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        } else if (ignoreCode) {
            return true;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            etPwd.setFocusable(true);
            etPwd.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(checkcode)) {
            ToastUtil.show(R.string.pwd_empty);
            etGetcode.setFocusable(true);
            etGetcode.requestFocus();
            return false;
        } else if (pwd.equals(strMobile.substring(5, 11))) {
            ToastUtil.show("请不要使用手机号后六位作为密码");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码计时器
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is set again on every tick, so the button stays locked for the whole
            // countdown; 59500 ms left shows as 59 through integer division.
            btnGetCode.setClickable(false);
            btnGetCode.setText(String.format("%s秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The button reference may already be null after unbinding, and onFinish is also
            // called directly from the error and pause paths.
            if (btnGetCode != null) {

                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
        }
    }
}
