/*
 * Drives a password-reset screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password. The code button starts a 60-second countdown that locks
 * the button and sends the SMS request. Submitting checks the code with the server first and only
 * sends the password change after that check returns status 0. A full success opens the login
 * screen and closes this one. The shared TimeCount is reset by cancel plus a manual onFinish on
 * every failure path and in onPause.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.BaseRsp;
import com.lanmetro.gclub.network.model.OretModel;
import com.lanmetro.gclub.network.model.RspAppInitModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LoginUtils;

import java.util.LinkedHashMap;

public class GForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    public static String Tag = GForgetPwdActivity.class.getSimpleName() + "+:";
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.bt_forget_pwd)
    Button btForgetPwd;
    @Bind(R.id.et_getcode)
    EditText etGetcode;

    private DialogUtil dialogUtil;
    private TimeCount timeCount;
    /**
     * Counts SMS sends that returned a parsable model on this activity instance; the first request
     * sends 0 as "retry".
     */
    private int mRetry = 0;
    /**
     * Set true on every countdown tick and false whenever onFinish runs, including the manual
     * calls.
     */
    private boolean is_ticking = false;//标示是否正在倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gforget_pwd);
        // Binding must come before initView, which attaches listeners to the bound buttons.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;//返回按钮
        data.titleTVContent = "找回密码";
        title.setData(data,this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();

        // 60000 ms total with 1000 ms ticks; with 45500 ms left the button reads 45 seconds,
        // because the integer division drops the fraction.
        timeCount = new TimeCount(60000, 1000);
        btForgetPwd.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        dialogUtil = new DialogUtil();
        // One progress dialog is created here and reused; doCodeVerify shows it and its callback
        // closes it.
        dialogUtil.createProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Requesting a code only needs a valid phone number, enforced inside
            // onCheckCodeAction.
            case R.id.btn_getCode:
                if (checkNetOk()) {
                    onCheckCodeAction();
                }
                break;
            case R.id.bt_forget_pwd:
                if (checkNetOk()) {
                    //1.先验证验证码
                    doCodeVerify();
                }
                break;
        }
    }
    /**
     * Validates all three inputs, sends the typed code as "code" together with the phone, and
     * chains into doForgetPwdRequest only on a non-null result with status 0. Any other outcome
     * shows a toast.
     */
    private void doCodeVerify(){
        if (checkInputValid(false)) {
            dialogUtil.showProgressDialog();
            String p_getCode = etGetcode.getText().toString();
            String p_phone = etPhone.getText().toString();
            MGRequestParams params = new MGRequestParams();
            params.put("code", p_getCode);
            ApiClient.verifyCode(this, p_phone, params, new MGResponseListener() {

                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    dialogUtil.closeProgressDialog();
                    BaseRsp result = response.getModel(BaseRsp.class);
                    if (result !=null && result.getStatus()==0){
                        //验证码验证成功
                        doForgetPwdRequest();
                    }else{
                        MGToastUtil.show("验证码有误");
                    }
                }
            });
        }
    }
    /**
     * Starts the countdown before the request, so the button locks at once. If the send fails, the
     * timer is rolled back.
     */
    private void onCheckCodeAction() {
        if (checkInputValid(true)) {
            timeCount.start();
            String mobile = etPhone.getText().toString().trim();
            MGRequestParams params = new MGRequestParams();
            params.put("source", "login");
            params.put("retry", mRetry);
            ApiClient.getSmsCode(this, mobile, params, new MGResponseListener() {

                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    // A null response is treated as a send failure, but the countdown keeps
                    // running in this case.
                    if (response == null) {
                        MGToastUtil.show(R.string.get_code_error);
                        return;
                    }
                    RspAppInitModel sms_result = response.getModel(RspAppInitModel.class);

                    // Any parsable model counts as a successful send, so mRetry grows by one per
                    // success, for example 0, then 1, then 2 on the third request.
                    if (sms_result != null) {
                        mRetry++;
                        MGToastUtil.show(R.string.send_checkcode_success);
                    } else {
                        MGToastUtil.show(R.string.get_code_error);
                        if(null != timeCount){
                            // CountDownTimer.cancel does not call onFinish, so it is invoked by
                            // hand to restore the button text and clickability.
                            timeCount.cancel();
                            timeCount.onFinish();
                        }
                    }
                }
            });
        }
    }


    /**
     * Leaving the screen stops the countdown and re-enables the code button, so on return the user
     * can request a code again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(null != timeCount){
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * Re-runs full validation, then builds a request whose "params" map keeps insertion order:
     * p_token (the phone), p_type "1", then p_newpwd. Success needs both code "0" and o_ret "0";
     * every other outcome shows a toast and resets the countdown.
     */
    private void doForgetPwdRequest() {
        if (checkInputValid(false)) {
            String p_Type = "1";
            String p_Newpwd = etPwd.getText().toString();
            String p_phone = etPhone.getText().toString();

            MGRequestParams gParams = new MGRequestParams();
            String timestamp = String.valueOf(System.currentTimeMillis());
            gParams.put("timestamp", timestamp);
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_token", p_phone);
            params.put("p_type", p_Type);
            params.put("p_newpwd", p_Newpwd);
            gParams.put("params", params);
            // The signature is computed from the same timestamp sent alongside it, so both must
            // come from this one value.
            gParams.put("sign", FunctionUtils.getsign(timestamp));
            ApiClient.gChangePassword(this, gParams, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    RspOretModel result = response.getModel(RspOretModel.class);
                    if (result != null && result.getCode().equals("0")) {
                        OretModel model = result.getData();
                        if(model != null){
                            // handleLoginCode sees o_ret on every parsed response, before the
                            // success check below.
                            UIHelper.handleLoginCode(model.getO_ret(),GForgetPwdActivity.this);
                            if(model.getO_ret().trim().toString().equals("0")){
                                MGAppUtil.redirectActivity(GForgetPwdActivity.this, LoginActivity.class);
                                MGToastUtil.show("修改成功");
                                finish();
                            }else{
                                MGToastUtil.show(model.getO_retmsg());
                                if(null != timeCount){
                                    timeCount.cancel();
                                    timeCount.onFinish();
                                }
                            }
                        }
                    } else {
                        MGToastUtil.show("服务器有问题，请稍后再试");
                        if(null != timeCount){
                            timeCount.cancel();
                            timeCount.onFinish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks fields in a fixed order: phone, then password, then code. The first failure shows a
     * toast, focuses that field and returns false. With onlyCheckPhone set, only the phone is
     * checked. The code is not trimmed, so input of only spaces counts as filled.
     */
    private boolean checkInputValid(boolean onlyCheckPhone) {
        String phoneNumber = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String p_getCode = etGetcode.getText().toString();
        if (!LoginUtils.matcherLoginId(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_error);
            // requestFocus has no effect on a view that is not focusable, so focusability is set
            // first.
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        } else if (onlyCheckPhone) {
            return true;//验证码只需要验证手机号
        } else if (TextUtils.isEmpty(pwd)) {
            MGToastUtil.show("请输入密码");
            etPwd.setFocusable(true);
            etPwd.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(p_getCode)) {
            MGToastUtil.show("请输入验证码");
            etGetcode.setFocusable(true);
            etGetcode.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Inner class so its callbacks can reach btnGetCode and is_ticking on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-disabled on each tick, keeping the button locked for the whole countdown.
            btnGetCode.setClickable(false);
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            is_ticking = true;
        }

        @Override
        public void onFinish() {
            // The view binder's unbind sets btnGetCode to null, and onFinish can also be called by
            // hand, so the button is checked before use.
            if(null != btnGetCode){
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
            is_ticking = false;
        }
    }
}
