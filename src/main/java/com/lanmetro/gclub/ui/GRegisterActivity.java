/*
 * Runs the phone sign-up screen: it requests an SMS code, checks that code, registers the member
 * and then registers the phone with a second service. Pressing register chains verifyCode,
 * gRegiste and toTSLRegister, and each call starts only from the previous call's success callback.
 * The get-code button starts a 60 second countdown that disables the button, and the countdown is
 * undone if the SMS reply cannot be parsed. checkInputValid guards each step by reading the same
 * bound EditText fields the request builders use.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.BaseRsp;
import com.lanmetro.gclub.network.model.RegisterModel;
import com.lanmetro.gclub.network.model.RspAppInitModel;
import com.lanmetro.gclub.network.model.RspRegister;
import com.lanmetro.gclub.network.model.tsl.BaseTslRsp;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.network.request.TSRequestParams;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LoginUtils;

import java.util.LinkedHashMap;

public class GRegisterActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "GRegisterActivity" + "+:";
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    @Bind(R.id.et_getCode)
    EditText etGetCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.bt_register)
    Button btRegister;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.et_invite)
    EditText etInvite;
    private DialogUtil dialogUtil;
    /**
     * Counts SMS replies that parsed into a model on this screen and is sent as the retry
     * parameter of the next code request, so the first request sends 0.
     */
    private int mRetry = 0;
    private TimeCount timeCount;
    private boolean is_ticking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gregister);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It must also precede initView, which attaches click listeners to the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "绿地会账号注册";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        // Created once and reused, so each get-code press restarts the same 60000 ms timer, which
        // ticks every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        tvLogin.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                if (checkNetOk())
                    onCheckCodeAction();
                break;
            case R.id.bt_register:
                if (checkNetOk()) {
                    doCodeVerify();
                }
                break;
            case R.id.tv_login:
                MGAppUtil.redirectActivity(this, LoginActivity.class);
                break;
        }
    }

    /**
     * First step of registration. It requires phone, password and code, then posts the code to
     * verifyCode. Only a parsed BaseRsp with status 0 moves on to doRegisterRequest; a null model
     * or any other status shows a toast and sends no account request.
     */
    private void doCodeVerify() {
        if (checkInputValid(false)) {
            dialogUtil.showProgressDialog();
            final String p_getCode = etGetCode.getText().toString();
            String p_phone = etPhone.getText().toString();
            MGRequestParams params = new MGRequestParams();
            params.put("code", p_getCode);
            ApiClient.verifyCode(this, p_phone, params, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    // The dialog is closed before the result is checked, so it also goes away when
                    // verification fails.
                    dialogUtil.closeProgressDialog();
                    BaseRsp result = response.getModel(BaseRsp.class);

                    if (result != null && result.getStatus() == 0) {
                        doRegisterRequest();
                    } else {
                        MGToastUtil.show("验证码有误");
                    }
                }
            });

        }
    }

    /**
     * Checks only the phone field, then starts the countdown before the request is sent, so the
     * button is already disabled while the reply is awaited.
     */
    private void onCheckCodeAction() {
        if (checkInputValid(true)) {
            dialogUtil.closeProgressDialog();
            timeCount.start();
            String mobile = etPhone.getText().toString().trim();
            MGRequestParams params = new MGRequestParams();
            params.put("source", "login");
            params.put("retry", mRetry);
            ApiClient.getSmsCode(this, mobile, params, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    MGLogUtil.i(TAG + (response == null ? null : response.getResult()));
                    if (response == null) {
                        MGToastUtil.show(R.string.get_code_error);
                    } else {
                        RspAppInitModel sms_result = response.getModel(RspAppInitModel.class);
                        if (sms_result != null) {
                            mRetry += 1;
                            MGToastUtil.show(R.string.send_checkcode_success);
                        } else {
                            MGToastUtil.show(R.string.get_code_error);

                            if (timeCount != null) {
                                // cancel does not call onFinish on a CountDownTimer, so onFinish
                                // is called by hand to re-enable the button and restore its label
                                // at once.
                                timeCount.cancel();
                                timeCount.onFinish();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Validates the inputs again because the fields can be edited while the verify call is in
     * flight.
     */
    private void doRegisterRequest() {
        if (checkInputValid(false)) {
            final String p_Mobile = etPhone.getText().toString();
            String p_Pwd = etPwd.getText().toString();
            String p_Name = "";
            // Default member name uses the last four digits of the phone number
            if (!TextUtils.isEmpty(p_Mobile) && p_Mobile.length() > 10) {
                // For 13812345678 the substring runs from index 7 to 11 and gives 5678. A number
                // of 10 characters or fewer leaves the suffix empty, so the name is the prefix
                // alone.
                p_Name = p_Mobile.substring(p_Mobile.length() - 4, p_Mobile.length());
            }
            p_Name = "会员" + p_Name;
            String p_Sex = "F";
            MGRequestParams gParams = new MGRequestParams();
            // The same timestamp is sent as a field and passed to getsign, so both must come from
            // this one value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            gParams.put("timestamp", timestamp);
            // LinkedHashMap keeps its keys in put order, so the nested params iterate in the order
            // written below.
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("p_mobile", p_Mobile);
            params.put("p_name", p_Name);
            params.put("p_sex", p_Sex);
            params.put("p_pwd", p_Pwd);
            params.put("p_mkt", "4001");
            params.put("p_referee", etInvite.getText().toString());
            gParams.put("params", params);
            gParams.put("sign", FunctionUtils.getsign(timestamp));
            ApiClient.gRegiste(this, gParams, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    RspRegister result = response.getModel(RspRegister.class);
                    // Success needs an outer code of "0" and an inner o_ret of 0. On an inner
                    // failure a message is shown only when o_retmsg is non-empty.
                    if (result != null && result.getCode().equals("0")) {
                        RegisterModel model = result.getData();
                        if (model.getO_ret() == 0) {
                            MGToastUtil.show("注册成功！");
                            // The second registration does not wait for its own reply, and the
                            // screen switches to login right away.
                            toRegisterRequest(p_Mobile);
                            MGAppUtil.redirectActivity(GRegisterActivity.this, LoginActivity.class);
                        } else {
                            if (model.getO_retmsg() != null && !TextUtils.isEmpty(model.getO_retmsg())){
                                MGToastUtil.show(model.getO_retmsg());
                            }
                        }
                    } else {
                        MGToastUtil.show(R.string.error_register);
                    }
                }
            });
        }
    }

    /**
     * Registers the phone with country code 86. Any non-null response stores the phone as the TSL
     * user in PersistentData, whatever the response contains.
     */
    public void toRegisterRequest(final String phone) {
        String body = new TSRequestParams(mContext).getRegisterBody("86", phone);
        ApiClient.toTSLRegister(mContext, body, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                if (response != null) {
                    BaseTslRsp model = response.getModel(BaseTslRsp.class);
                    PersistentData.instance().setTslUser(phone);
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast and
     * focusing that field. The order is empty phone, phone rejected by matcherLoginId, then,
     * unless onlyCheckPhone is set, empty trimmed password and empty code. For example, a valid
     * phone with onlyCheckPhone true passes even when the password is empty.
     */
    private boolean checkInputValid(boolean onlyCheckPhone) {
        boolean isValid = false;
        //判断用户名
        String phoneNumber = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String p_getCode = etGetCode.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_empty);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
        } else if (!LoginUtils.matcherLoginId(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
        } else if (onlyCheckPhone) {
            isValid = true;
        } else if (TextUtils.isEmpty(pwd)) {//不能为空
            MGToastUtil.show(R.string.pwd_empty);
            etPwd.setFocusable(true);
            etPwd.requestFocus();
        } else if (TextUtils.isEmpty(p_getCode)) {//不能为空
            MGToastUtil.show("请输入验证码");
            etGetCode.setFocusable(true);
            etGetCode.requestFocus();
        } else {
            isValid = true;
        }

        return isValid;
    }


    private void clearEdit() {
        etPhone.setText("");
        etPwd.setText("");
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // btnGetCode becomes null once the view binder's unbind has run, so the finish
            // callback checks it before touching the view.
            if (btnGetCode != null) {
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
            is_ticking = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnGetCode.setClickable(false);
            // Shows the whole seconds left, truncated, so 59400 ms is shown as 59.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            is_ticking = true;
        }
    }


}
