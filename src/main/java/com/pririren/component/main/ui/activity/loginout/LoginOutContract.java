/*
 * Declares both sides of the login screen's MVP pair: presenter requests for login, gateway list,
 * activation and status, and the view callbacks those requests report back through.
 */
package com.pririren.component.main.ui.activity.loginout;

import com.pririren.component.main.utils.mvp.BasePresenter;
import com.pririren.component.main.utils.mvp.BaseView;

public interface LoginOutContract {
    interface Presenter extends BasePresenter {
        void login(String userName, String pwd);

        void activate(String homeId, String userName, String token);

        void fetchGateways(String userName, String homeId);

        void checkGatewayStatus(String userName, String homeId);
    }

    interface View extends BaseView<Presenter> {
        void onLoginResult(String result);

        void onGatewayListReceived(String result);

        void onBindResult(String result);

        void showMessage(String message);
    }
}
