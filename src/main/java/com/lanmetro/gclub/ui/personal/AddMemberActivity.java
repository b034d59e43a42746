/*
 * Adds a member by phone number after an SMS code check. Tapping the code button starts a
 * 60-second countdown that locks the button and asks the API to send a code, along with a retry
 * count that grows after each successful send. Tapping add first has the server verify the phone
 * and code. Only on success does submitMember validate the inputs and send a merge request that
 * carries the phone and type, and the screen closes when that request succeeds. A failed SMS
 * request stops the countdown and unlocks the button.
 */
package com.lanmetro.gclub.ui.personal;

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
import com.lanmetro.gclub.network.retrofit.CrmParams;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class AddMemberActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_code)
    EditText etGetCode;
    @BindView(R.id.et_phone_number)
    EditText etPhone;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;

    /**
     * Created in setupViews and shared by requestSmsCode, onSmsError and onDestroy.
     */
    private TimeCount timeCount;

    /**
     * Sent as "retry" with each SMS request: the first request sends 0, and after one successful
     * send the next request sends 1.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initToolbar();

        // 60000 ms in total with 1000 ms ticks. Each tick shows the whole seconds left, truncated,
        // so 59500 ms left shows as 59.
        timeCount = new TimeCount(60000, 1000);
        btnGetCode.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                verifyCodeAndSubmit();
                break;
            case R.id.btn_getCode:
                requestSmsCode();
                break;
            default:
                break;
        }
    }

    private void verifyCodeAndSubmit() {
        String code = etGetCode.getText().toString();
        String phone = etPhone.getText().toString();

        // The server checks the untrimmed field text, and the local validation in validateInput
        // only runs after the server reports success.
        exec(ApiKt.getMogeApi().verifyCode(phone, code),
                response -> onVerifySuccess(response),
                th -> onVerifyError(th)
        );
    }

    private void onVerifySuccess(Void response) {
        submitMember();
    }

    /**
     * Every failure, including network errors, shows the same wrong-code toast.
     */
    private static void onVerifyError(Throwable th) {
        ToastUtil.show("验证码有误");
    }

    private void submitMember() {
        // If validation fails here, no merge request is sent, even though the code has already
        // been accepted.
        if (!validateInput()) return;

        String phone = etPhone.getText().toString();
        // The lambda puts the member's phone and c_type into whatever map it receives, and the
        // resulting map is sent to userMerge.
        HashMap<String, Object> map = CrmParams.crmBaseParams(params -> putMemberParams(phone, params));
        exec(ApiKt.getCrmApi().userMerge(map),
                o -> onMemberAdded(),
                th -> ToastUtil.show("邀请失败"));
    }

    private void onMemberAdded() {
        ToastUtil.show("添加成功");
        finish();
    }

    private static void putMemberParams(String phone, Map params) {
        params.put("mobile_hb", phone);
        params.put("c_type", "1");
    }

    private boolean validateInput() {
        String phone = etPhone.getText().toString().trim();
        String inputCode = etGetCode.getText().toString().trim();
        // The checks stop at the first failure, and focus moves to the field that failed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showRes(R.string.phone_number_empty);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtil.showRes(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.show("请输入验证码");
            etGetCode.setFocusable(true);
            etGetCode.requestFocus();
            return false;
        }
        return true;
    }

    private void requestSmsCode() {
        // The countdown starts before the request is sent, so the button stays locked while the
        // request is in flight, and onSmsError unlocks it on failure.
        timeCount.start();
        String phone = etPhone.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("source", "login");
        params.put("retry", retryCount);

        exec(ApiKt.getMogeApi().getSmsCode(phone, params),
                response -> onSmsSent(response),
                th -> onSmsError(th)
        );
    }

    private void onSmsSent(Void response) {
        retryCount++;
        ToastUtil.showRes(R.string.send_checkcode_success);
    }

    private void onSmsError(Throwable th) {
        ToastUtil.showRes(R.string.get_code_error);
        if (timeCount != null) {
            timeCount.cancel();
            // cancel() does not call onFinish on a CountDownTimer, so onFinish is called directly
            // to restore the button's text and clickability.
            timeCount.onFinish();
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach the activity's btnGetCode field.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);
            btnGetCode.setText(String.format("%s秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The null check covers a finish arriving after the bound views have been cleared.
            if (btnGetCode != null) {
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
        }
    }
}
