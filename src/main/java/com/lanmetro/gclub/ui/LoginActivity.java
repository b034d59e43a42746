/*
 * Login screen: checks the phone and password fields, posts them to the login endpoint, and on
 * success stores the two returned tokens, verifies them with a second request and opens the main
 * screen. The flow is a chain of asynchronous callbacks. onClick checks the network,
 * doLoginRequest validates input and sends the login call, its listener writes tokens to
 * PersistentData and calls doGegeToken, and that listener logs the user into AppApplication. The
 * mobile field carries the trimmed number from the login request to that last step. A registration
 * call to a second service is also started when no user for it is stored yet, and a login failure
 * with code 9003 requests a new access token.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.android.mglibrary.util.MGPackageUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.RspToken;
import com.lanmetro.gclub.network.model.GRspLogin;
import com.lanmetro.gclub.network.model.LoginTokenModel;
import com.lanmetro.gclub.network.model.RspUserModel;
import com.lanmetro.gclub.network.model.tsl.BaseTslRsp;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.network.request.CrmMGRequestParams;
import com.lanmetro.gclub.network.request.TSRequestParams;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LoginUtils;

import java.util.LinkedHashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static String Tag = "LoginActivity";

    @Bind(R.id.et_phone)
    public EditText etPhone;
    @Bind(R.id.et_pwd)
    public EditText etPwd;
    @Bind(R.id.bt_login)
    public Button btLogin;
    @Bind(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @Bind(R.id.tv_register)
    public TextView tvRegister;

    /**
     * Created in initView and closed in onDestroy, so initView must have run before the activity
     * is destroyed.
     */
    public DialogUtil dialogUtil;
    /**
     * Time in ms of the last back press that showed the exit prompt; it starts at 0, so the first
     * press always prompts.
     */
    private long firstClickBackTime = 0;
    /**
     * Set from the phone field when a login request starts and read in doGegeToken's callback to
     * store the user's phone number.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glogin);
        // Binding has to come before initView, which reads the bound views; without it those
        // fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogUtil.closeProgressDialog();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = false;
        data.titleTVContent = "登录";
        title.setData(data, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored version name each time the screen comes back to the foreground.
        String versionName = MGPackageUtil.getVersionName(mContext);
        PersistentData.instance().setVersionName(versionName);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        btLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // The progress dialog is built once here; the login flow only shows and closes it.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // move to the password field once a full 11-digit number is entered
                if (etPhone.getText().toString().length() == 11) {
                    etPwd.requestFocus();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // checkNetOk comes from BaseActivity; the request is sent only when it returns
                // true.
                if (checkNetOk()) {
                    doLoginRequest();
                }
                break;

            case R.id.tv_forget_pwd:
                MGAppUtil.redirectActivity(LoginActivity.this, GForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                MGAppUtil.redirectActivity(LoginActivity.this, GRegisterActivity.class);
                break;
        }
    }

    /**
     * Nothing is sent and no dialog appears when checkInputValid fails. The phone is trimmed
     * before sending but the password is sent as typed, so spaces inside the password are part of
     * it.
     */
    private void doLoginRequest() {
        if (checkInputValid()) {
            dialogUtil.showProgressDialog();
            mobile = etPhone.getText().toString().trim();
            String p_Pwd = etPwd.getText().toString();

            // The shared CRM parameters come from CrmMGRequestParams; the login fields go nested
            // under the params key, and LinkedHashMap keeps them in insertion order.
            CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
            MGRequestParams gParams = cParams.getPubCrmParams();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_mobile", mobile);
            params.put("p_pwd", p_Pwd);
            gParams.put("params", params);
            ApiClient.gLogin(LoginActivity.this, gParams, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    // The dialog is closed before any branch, so it goes away on success and
                    // failure alike.
                    LoginActivity.this.dialogUtil.closeProgressDialog();
                    MGLogUtil.i(Tag + "doLoginRequest" + response.getResult());
                    GRspLogin result = response.getModel(GRspLogin.class);
                    // Success needs two levels: an envelope code of 0, then an o_ret of 0 inside
                    // the data. A non-zero o_ret shows the server's own message, while a null or
                    // non-zero envelope shows a generic failure toast.
                    if (result != null && result.getCode().trim().equals("0")) {
                        LoginTokenModel model = result.getData();
                        if (model.getO_ret().trim().equals("0")) {
                            PersistentData.instance().setOToken(model.getO_token());
                            PersistentData.instance().setOToken2(model.getO_token2());
                            String tslUser = PersistentData.instance().getTslUser();
                            // Registration starts only when no user is stored for the second
                            // service, and it runs in parallel: doGegeToken is sent right away
                            // without waiting for it.
                            if (TextUtils.isEmpty(tslUser)) {
                                toRegisterRequest(mobile);
                            }
                            doGegeToken(mobile, model.getO_token(), model.getO_token2());
                        } else {
                            MGToastUtil.show(model.getO_retmsg());
                        }
                    } else {
                        MGLogUtil.i(Tag + response.getErrorMessage());
                        MGToastUtil.show("登录失败，请重新登录");
                        // Code 9003 only requests a new access token; the login itself is not
                        // retried, so the user must tap login again.
                        if (result != null && result.getCode().equals("9003")) {
                            reGetAccessToken();
                        }
                    }
                }
            });

        }
    }

    /**
     * Fetches a new access token, passing a unique value from FunctionUtils, and stores it only
     * when the response code is 0; any other result is ignored.
     */
    private void reGetAccessToken() {
        ApiClient.getAccessToken(mContext, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspToken result = (RspToken) response.getModel(RspToken.class);
                if(result != null && result.getCode().equals("0")) {
                    PersistentData.instance().setAccessToken(result.getAccess_token());
                }
            }
        }, FunctionUtils.getUnique());
    }

    /**
     * Registers the phone with country code 86 on the second service. Once any non-null response
     * arrives it stores the phone as that service's user, whatever the parsed result says.
     */
    public void toRegisterRequest(final String phone){
        String body = new TSRequestParams(mContext).getRegisterBody("86",phone);
        ApiClient.toTSLRegister(mContext,body,new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                if(response != null){
                    BaseTslRsp model = response.getModel(BaseTslRsp.class);
                    PersistentData.instance().setTslUser(phone);
                }
            }
        });
    }


    /**
     * Sends the phone and both tokens for verification. On status 0 it saves the phone, passes the
     * user data and the response cookie to AppApplication.login and opens MainActivity. Any other
     * result shows a toast and opens LoginActivity again.
     */
    private void doGegeToken(String p_mobile, String o_token, String o_token2) {
        MGRequestParams params = new MGRequestParams();
        params.put("mobile", p_mobile);
        params.put("token", o_token);
        params.put("token2", o_token2);
        ApiClient.checkGegeToken(this, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(Tag + "checktoken+++" + response.getResult());
                RspUserModel model = response.getModel(RspUserModel.class);
                String cookie = response.getCookie();

                if (model != null && model.getStatus() == 0) {
                    // Reads the mobile field, not p_mobile; the two hold the same value for a
                    // single login attempt.
                    PersistentData.instance().setUserTel(mobile);
                    AppApplication.login(model.getData(), cookie);
                    MGAppUtil.redirectActivity(LoginActivity.this, MainActivity.class);
                } else {
                    MGToastUtil.show("服务器故障，请耐心等待~");
                    MGAppUtil.redirectActivity(LoginActivity.this, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Checks run in this order: phone empty, phone format, password empty. The first failure shows
     * its message, focuses the field and returns false. Example: a filled phone with a password of
     * three spaces gives the empty-password toast, because the password is trimmed here.
     */
    private boolean checkInputValid() {
        boolean valid = false;
        String phoneNumber = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_empty);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
        } else if (!LoginUtils.matcherLoginId(phoneNumber)) {
            MGToastUtil.show(R.string.phone_number_error);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            MGToastUtil.show(R.string.pwd_empty);
            etPwd.setFocusable(true);
            etPwd.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;   //标记事件是否被处理了
        // Only the first event of a held key counts; repeats go to the superclass. Example:
        // presses at 10000 and 11500 ms exit the app, since 1500 is not over 2000. Presses at
        // 10000 and 12500 ms only prompt again and reset the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long secondClickBackTime = System.currentTimeMillis();
            if (secondClickBackTime - firstClickBackTime > 2000) {
                MGToastUtil.show(getString(R.string.repeat_quit_confirm));
                firstClickBackTime = secondClickBackTime;
            } else {
                AppApplication.instance().exitApp();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
