/*
 * Drives a username and password login that continues into choosing a gateway or, when the account
 * has none, into finding and activating one on the local network. The sure button sends the
 * credentials through the presenter. onLoginResult stores the tokens in Const and the "loginInfo"
 * preferences and asks for the gateway list. onGatewayListReceived then starts a domainHelper
 * search, logs straight into CoreService, or posts a message for UiHandle to show a picker.
 * CoreService answers with a ResponseAuthEvent on the main thread, and the dialogs are built
 * inside UiHandle from three message codes.
 */
package com.pririren.component.main.ui.activity.loginout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.ResponseAuthEvent;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.socket.PrepareDomainHelper;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.ShakeActivity;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.utils.mvp.Injection;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutActivity extends BaseActivity implements PrepareDomainHelper.NetCallBack, LoginOutContract.View {

    EditText nameInput;

    EditText pwdInput;

    Button sureButton;
    /**
     * Set by onGatewayListReceived and read later by UiHandle, so a picker position indexes back
     * into this same array.
     */
    private JSONArray gatewayArray;
    private PrepareDomainHelper domainHelper;
    /**
     * Starts odd, so the first successful domain result shows the bind dialog.
     */
    private int retryCount = 3;
    private LoadingDialog loadingDialog;
    private UiHandle uiHandler;
    private AlertView gatewayAlert;
    private AlertView activateAlert;
    private AlertView failAlert;
    private CoreService coreService;

    private LoginOutPresenter presenter;

    private String userName;
    private String password;
    /**
     * Chooses what a successful auth does: finish this screen, or bring up OsMainActivity.
     */
    private boolean rememberLogin;

    @Override

    protected int getLayoutId() {
        return R.layout.os_activity_login_out;
    }

    @Override
    protected void loadIntentExtras(Intent intent) {
        // Writes into nameInput and pwdInput, so the views must already be bound when this runs.
        if (intent != null) {
            userName = intent.getStringExtra("name");
            password = intent.getStringExtra("password");
            // Both extras must be non-empty before either field is filled.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                nameInput.setText(userName);
                pwdInput.setText(password);
            }

            // Defaults to false when the extra is absent.
            rememberLogin = intent.getBooleanExtra("isCheck", false);
        }
    }

    private void bindViews() {
        nameInput = findViewById(R.id.et_name);
        pwdInput = findViewById(R.id.et_pwd);
        sureButton = findViewById(R.id.btn_sure);
    }
    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, so an empty name shows only the name toast even if
                // the password is empty too.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtils.showLongDirectRes(R.string.not_yet_input_username);
                    return;
                }
                if (TextUtils.isEmpty(pwdInput.getText().toString())) {
                    ToastUtils.showLongDirectRes(R.string.not_yet_input_pwd);
                    return;
                }
                // The dialog stays up across the login and gateway requests; the failure paths in
                // the callbacks dismiss it.
                loadingDialog.show();
                presenter.login(nameInput.getText().toString(), pwdInput.getText().toString());
            }
        });

        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("type", "1");
            }
        });

        findViewById(R.id.tv_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.tv_fast_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ShakeActivity.class);
            }
        });
    }

    @Override
    protected void initialize() {
        // Registers before the first request can run so responseAuth can receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        bindViews();
        bindListeners();
        coreService = CoreService.getInstance();
        presenter = new LoginOutPresenter(this, Injection.provide(getApplicationContext()));
        loadingDialog = new LoadingDialog(this);
        uiHandler = new UiHandle(this);
        domainHelper = new PrepareDomainHelper(getApplicationContext());
        // Routes search results to onDomainResult.
        domainHelper.setCallBack(this);

        // Prefills the name saved in earlier sessions, or an empty field when none is stored.
        SharedPreferences loginPreferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
        String name = loginPreferences.getString("name", "");
        // The all-zero account name is not shown to the user
        if ("00000000000".equals(name)) {
            nameInput.setText("");
        } else {
            nameInput.setText(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseAuth(ResponseAuthEvent event) {
        // Only result 0 is handled; any other result does nothing in this method.
        if (event.getResult() == 0x00) {
            SharedPreferences.Editor editor = getSharedPreferences("loginInfo", MODE_PRIVATE).edit();
            // macName takes Const.pendingValue, the alias chosen in onGatewayListReceived or in
            // the picker.
            editor.putString("serverAlias", "");
            editor.putString("macName", Const.pendingValue);
            editor.apply();
            loadingDialog.dismiss();
            if (rememberLogin) {
                finish();
            } else {
                Intent intent = new Intent();
                // CLEAR_TOP with SINGLE_TOP drops activities above an existing OsMainActivity and
                // delivers the intent to that instance instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(this, OsMainActivity.class);
                LoginOutActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with data carries credentials; other results leave the fields as
        // they are.
        if (requestCode == 200 && data != null) {
            userName = data.getStringExtra("username");
            password = data.getStringExtra("password");
            nameInput.setText(userName);
            pwdInput.setText(password);
        }
    }

    @Override
    public void onLoginResult(String result) {
        // The server signals failure with bare strings: "1" for a wrong account or password, "2"
        // for an unregistered number. Anything else is parsed as a JSON token object. A parse
        // failure is logged and closes the loading dialog.
        if (result.equals("1")) {
            loadingDialog.dismiss();
            ToastUtils.showLongDirectRes(R.string.account_pwd_error);
        } else if (result.equals("2")) {
            loadingDialog.dismiss();
            ToastUtils.showLongDirect("未注册手机号");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string for a missing key, so a reply without tokens
                // still goes on to fetch gateways.
                Const.cachedHomeId = jsonObject.optString("access_token");
                Const.cachedHost = jsonObject.optString("refresh_token");
                SharedPreferences loginPreferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
                // Both tokens are persisted so later sessions can read them from "loginInfo".
                loginPreferences.edit().putString("accessToken", Const.cachedHomeId).apply();
                loginPreferences.edit().putString("refreshToken", Const.cachedHost).apply();
                // The same cachedHomeId is later prefixed with "Bearer " when activating a
                // gateway.
                presenter.fetchGateways(nameInput.getText().toString(), Const.cachedHomeId);
            } catch (JSONException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onGatewayListReceived(final String result) {
        try {
            // Branches on the count: zero starts a local search, one logs in directly, and more
            // than one is handed to UiHandle as message 0x3e8.
            gatewayArray = new JSONArray(result);
            if (gatewayArray.length() == 0) {
                domainHelper.startSearch();
            } else if (gatewayArray.length() == 1) {
                // An "inactive" role ends the flow here with a toast and no CoreService login.
                if ("inactive".equals(gatewayArray.optJSONObject(0).optString("roleName"))) {
                    loadingDialog.dismiss();
                    ToastUtils.showLongDirect("绑定成功，请联系管理员同意请求后重新登陆");
                } else {
                    // zigbeeId is kept in Const.cachedToken, which the activation request also
                    // sends.
                    Const.cachedToken = gatewayArray.optJSONObject(0).optString("zigbeeId");
                    // The literal string "null" is treated like an empty name and gets the default
                    // alias.
                    if (TextUtils.isEmpty(gatewayArray.optJSONObject(0).optString("gatewayName")) || gatewayArray.optJSONObject(0).optString("gatewayName").equals("null")) {
                        Const.pendingValue = "未设置别名";
                    } else {
                        Const.pendingValue = gatewayArray.optJSONObject(0).optString("gatewayName");
                    }
                    // Uses the current field text, not the stored userName and password; the
                    // answer comes back as a ResponseAuthEvent.
                    coreService.login(nameInput.getText().toString(), pwdInput.getText().toString());
                }
            } else {
                uiHandler.sendEmptyMessage(0x3e8);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBindResult(String result) {
        // "1" means the bind worked; fetching the list again sends the new gateway through
        // onGatewayListReceived.
        if (result.equals("1")) {
            presenter.fetchGateways(nameInput.getText().toString(), Const.cachedHomeId);
            ToastUtils.showLongDirect("绑定成功");
        } else {
            loadingDialog.dismiss();
            ToastUtils.showLongDirect("绑定失败");
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLongDirect(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Hands this activity to the presenter, which passes it on to the HTTP layer's cancel.
            presenter.detach(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDomainResult(int result, String gatewayToken) {
        // Any result other than 0 shows the failure dialog through message 0x3eb.
        if (result == 0) {
            // Only every other successful result prompts the bind dialog
            if (retryCount % 2 == 1) {
                ++retryCount;
                uiHandler.sendEmptyMessage(0x3e9);
            } else {
                ++retryCount;
            }
        } else {
            uiHandler.sendEmptyMessage(0x3eb);
        }
    }

    @Override
    protected void onPostInit() {
    }

    /**
     * Static, holding the activity through a WeakReference, so a queued message does not keep a
     * destroyed activity alive; once it is collected, messages are dropped.
     */
    private static class UiHandle extends Handler {
        private WeakReference<LoginOutActivity> activityRef;

        public UiHandle(LoginOutActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final LoginOutActivity activity = activityRef.get();
            if (activity != null) {
                // The loading dialog is dismissed for every code before any dialog appears.
                activity.loadingDialog.dismiss();
                if (msg.what == 0x3e8) {
                    // Labels follow gatewayArray order, so the position passed to onItemClick
                    // matches the array index.
                    final String[] strings = new String[activity.gatewayArray.length()];
                    for (int i = 0; i < activity.gatewayArray.length(); i++) {
                        if (TextUtils.isEmpty(activity.gatewayArray.optJSONObject(i).optString("gatewayName")) || activity.gatewayArray.optJSONObject(i).optString("gatewayName").equals("null")) {
                            strings[i] = "未设置别名";
                        } else {
                            strings[i] = activity.gatewayArray.optJSONObject(i).optString("gatewayName");
                        }
                    }

                    // Action sheet with a cancel button and one item per gateway; cancelling
                    // starts no request.
                    activity.gatewayAlert = new AlertView("请选择网关", null, "取消", null, strings, activity, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Shown first and dismissed again at once for an inactive gateway.
                            activity.loadingDialog.show();
                            if ("inactive".equals(activity.gatewayArray.optJSONObject(position).optString("roleName"))) {
                                activity.loadingDialog.dismiss();
                                ToastUtils.showLongDirect("绑定成功，请联系管理员同意请求后重新登陆");
                            } else {
                                Const.cachedToken = activity.gatewayArray.optJSONObject(position).optString("zigbeeId");
                                if (TextUtils.isEmpty(activity.gatewayArray.optJSONObject(position).optString("gatewayName")) || activity.gatewayArray.optJSONObject(position).optString("gatewayName").equals("null")) {

                                    Const.pendingValue = "未设置别名";
                                } else {
                                    Const.pendingValue = activity.gatewayArray.optJSONObject(position).optString("gatewayName");
                                }
                                // Same path as a single gateway: the alias and token are set
                                // before the CoreService login.
                                activity.coreService.login(activity.nameInput.getText().toString(), activity.pwdInput.getText().toString());
                            }
                        }
                    });
                    activity.gatewayAlert.show();
                } else if (msg.what == 0x3e9) {
                    activity.activateAlert = new AlertView("首次激活", "当前网络下发现可用网关，立即绑定？", "取消", new String[]{"确定"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                activity.loadingDialog.show();
                                // Passes whatever Const.cachedToken holds at this moment; the
                                // reply arrives in onBindResult.
                                activity.presenter.activate("Bearer " + Const.cachedHomeId, activity.nameInput.getText().toString(), Const.cachedToken);
                            }
                        });
                    activity.activateAlert.show();
                } else if (msg.what == 0x3eb) {
                    // Only a confirm button, and its click does nothing, so the dialog just
                    // closes.
                    activity.failAlert = new AlertView("首次激活", "当前网络下未发现可用网关，激活失败", null, new String[]{"确定"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    });
                    activity.failAlert.show();
                }
            }
        }
    }
}
