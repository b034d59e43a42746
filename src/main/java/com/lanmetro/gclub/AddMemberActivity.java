/*
 * Screen where the user adds a member by phone number after confirming an SMS code. Tapping the
 * code button starts a 60-second countdown on that button and asks the server to send a code.
 * Tapping the add button first sends the typed code to the server for verification. Only when that
 * succeeds are the inputs checked and a merge request sent, signed with a timestamp. A retry
 * counter grows with each code that is sent, and the countdown is cancelled when the activity is
 * destroyed.
 */
package com.lanmetro.gclub;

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
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.BaseRsp;
import com.lanmetro.gclub.network.model.RspAppInitModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.BaseActivity;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LoginUtils;

import java.util.LinkedHashMap;

public class AddMemberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the "retry" parameter of every code request and incremented after each response
     * whose model parses, so the first request sends 0 and the next sends 1.
     */
    private int mRetry = 0;
    /**
     * Created once in initView and started again for each code request; the same instance is
     * cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private boolean is_ticking = false;

    @Bind(R.id.et_code)
    EditText etGetCode;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.bt_add)
    Button btAdd;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // Must come after setContentView so the views exist before initView registers listeners on
        // btnGetCode and btAdd.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick callbacks from updating the button once the screen is
        // going away.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The title flags must be set on data before setData passes them to the title view.
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "添加亲人";
        title.setData(data, this);
    }

    protected void initView() {
        super.initView();
        initTitle();
        // The progress dialog is built before the click listeners are registered, so doCodeVerify
        // can show it on the first tap.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        // Runs for 60 seconds and ticks once per second.
        timeCount = new TimeCount(60000, 1000);
        btnGetCode.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                onCheckCodeAction();
                break;
            case R.id.bt_add:
                doCodeVerify();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog and sends the code together with the phone number to verifyCode.
     * The dialog closes on any response. Status 0 moves on to doAddMemberRequest; a null model or
     * any other status shows an error toast and stops there.
     */
    private void doCodeVerify() {
        dialogUtil.showProgressDialog();
        // Both values are sent as typed, without the trimming that checkInput applies later.
        String p_getCode = etGetCode.getText().toString();
        String p_phone = etPhone.getText().toString();
        final MGRequestParams params = new MGRequestParams();
        params.put("code", p_getCode);
        ApiClient.verifyCode(this, p_phone, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                BaseRsp result = response.getModel(BaseRsp.class);
                if (result != null && result.getStatus() == 0) {
                    doAddMemberRequest();
                } else {
                    MGToastUtil.show("验证码有误");
                }
            }
        });
    }

    private void doAddMemberRequest() {
        // Runs only after the server has accepted the code. An empty or badly formatted phone
        // number, or an empty code, can still stop it here.
        if (!checkInput()) {
            return;
        }

        String et_phone = etPhone.getText().toString();
        MGRequestParams gParams = new MGRequestParams();
        // The same timestamp goes into the request body and into getsign, so the signature matches
        // the time that is sent.
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        // LinkedHashMap iterates token, mobile_hb and c_type in the order they are put.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", PersistentData.instance().getOToken());
        params.put("mobile_hb", et_phone);
        params.put("c_type", "1");
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        MGLogUtil.i(TAG + "会员Hb" + gParams.boundaryString());
        ApiClient.gUserMerge(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspOretModel result = response.getModel(RspOretModel.class);
                // Success means the code string "0"; the activity then closes. Any other result
                // leaves the screen open with a failure toast.
                if (result != null && result.getCode().equals("0")) {
                    MGToastUtil.show("添加成功");
                    AddMemberActivity.this.finish();
                } else {
                    MGToastUtil.show("邀请失败");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: phone empty, phone format by LoginUtils.matcherLoginId, code
     * empty. The first failure shows a toast, focuses that field and returns false. For example, a
     * phone of "  " trims to empty and gets phone_number_empty.
     */
    private boolean checkInput() {
        String phoneNumber = etPhone.getText().toString().trim();

        String et_code = etGetCode.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_empty);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        }

        if (!LoginUtils.matcherLoginId(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(et_code)) {
            MGToastUtil.show("请输入验证码");
            etGetCode.setFocusable(true);
            etGetCode.requestFocus();
            return false;
        }
        return true;
    }

    private void onCheckCodeAction() {
        dialogUtil.closeProgressDialog();
        // The countdown starts before the request returns, so the button is locked while the
        // request is pending.
        timeCount.start();
        String mobile = etPhone.getText().toString().trim();
        MGRequestParams params = new MGRequestParams();
        params.put("source", "login");
        params.put("retry", mRetry);
        ApiClient.getSmsCode(this, mobile, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspAppInitModel sms_result = response.getModel(RspAppInitModel.class);
                if (sms_result != null) {
                    mRetry++;
                    MGToastUtil.show(R.string.send_checkcode_success);
                } else {
                    MGToastUtil.show(R.string.get_code_error);
                    // CountDownTimer.cancel does not invoke onFinish, so onFinish is called
                    // directly to make the button clickable again and restore its label.
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                }
            }
        });
    }

    /**
     * Shows the seconds left on btnGetCode while a code request is cooling down.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);
            // Integer division truncates; for example, 45500 ms left shows "45秒".
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            is_ticking = true;
        }

        @Override
        public void onFinish() {
            // Guards against the bound button field being null.
            if (btnGetCode != null) {
                btnGetCode.setClickable(true);
                btnGetCode.setText("获取验证码");
            }
            is_ticking = false;
        }
    }

    /**
     * Prefix for the log line written in doAddMemberRequest.
     */
    private static String TAG = AddMemberActivity.class.getSimpleName() + "+:";
}
