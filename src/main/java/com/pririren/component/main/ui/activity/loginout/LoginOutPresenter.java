/*
 * Forwards each contract request to HttpInterface and hands the raw reply string to the matching
 * view callback without inspecting it. checkGatewayStatus is the exception: it parses the reply
 * itself and only reports an offline gateway. Only success callbacks are implemented, so a failed
 * request reaches no view method from here.
 */
package com.pririren.component.main.ui.activity.loginout;

import android.text.TextUtils;

import com.pririren.component.main.utils.mvp.resource.HttpInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutPresenter implements LoginOutContract.Presenter {
    private LoginOutContract.View view;
    private HttpInterface http;

    public LoginOutPresenter(LoginOutContract.View view, HttpInterface httpInterface) {
        this.view = view;
        this.http = httpInterface;
    }

    @Override
    public void detach(Object o) {
        // The given object is passed to http.cancel; the activity passes itself when destroyed.
        http.cancel(o);
    }

    @Override
    public void login(String userName, String pwd) {
        // The grant type "password" and the client id are fixed here; the reply goes to
        // onLoginResult unchanged.
        http.loginRequest(userName, pwd, "password", "YOUR_CLIENT_ID", new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                view.onLoginResult(result);
            }
        });
    }

    @Override
    public void fetchGateways(String userName, String homeId) {
        // The activity passes the access token as homeId.
        http.getGateways(userName, homeId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                view.onGatewayListReceived(result);
            }
        });
    }

    @Override
    public void activate(String homeId, String userName, String token) {
        // The reply string, "1" on success, goes to onBindResult.
        http.activateGateway(homeId, userName, token, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                view.onBindResult(result);
            }
        });
    }

    @Override
    public void checkGatewayStatus(String userName, String homeId) {
        http.checkStatus(userName, homeId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    // A missing status gives an empty string, so only an explicit "offline" shows
                    // the message; invalid JSON is only printed.
                    if (TextUtils.equals(status, "offline")) {
                        view.showMessage("当前网关不在线");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
