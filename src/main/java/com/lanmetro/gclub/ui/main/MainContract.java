/*
 * Defines the main screen's view callbacks and a presenter that runs its startup network work.
 * loadAppInit sets the global delivery fee from the server and falls back to a fixed value on
 * failure. checkLoginAndRefresh requests a token again only when a phone, a device id and a ticket
 * are all present, and then logs the user in. Location runs either directly through locateByCoords
 * or after checkUserAndLocate confirms an SSO user, and the city result or the no-coordinate case
 * is reported back through the View. Each request goes through the inherited exec with handlers
 * defined here.
 */
package com.lanmetro.gclub.ui.main;

import android.text.TextUtils;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.LoginState;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CityLocationModel;
import com.lanmetro.gclub.network.model.InitModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.model.UserModel;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;

import java.text.DecimalFormat;

public class MainContract {

    /**
     * Callbacks the presenter uses to hand location results back to the screen.
     */
    public interface View extends IBaseView {
        void showCityLocation(CityLocationModel city);

        void showLocationError();
    }

    public static class Presenter extends BasePresenter<MainContract.View> {

        //检查初始化配置, 其中配送费用从服务器取
        void loadAppInit() {
            exec(ApiKt.getMogeApi().getAppInit(BaseRequestParams.getAppInitParam()),
                    Presenter::applyInitConfig,
                    Presenter::applyDefaultDeliveryFee);
        }

        private static void applyInitConfig(InitModel model) {
            // The server value replaces the global fee in its string form.
            GlobalConfig.DELIVERY_FEE = String.valueOf(model.config.DELIVERY_FEE);
        }

        private static void applyDefaultDeliveryFee(Throwable ignored) {
            // When the init request fails, the fee is set to "15" so the global value is still
            // filled.
            GlobalConfig.DELIVERY_FEE = "15";
        }

        //根据本地缓存token和userTel, 获取token并保存
        void checkLoginAndRefresh() {
            String userTel = Settings.get().userTel().get();
            String deviceId = FunctionUtils.getDeviceId();
            String ticket = Settings.get().ticket().get();
            // If any of the three values is empty, no request is made and nothing is reported.
            if (!TextUtils.isEmpty(userTel)
                    && !TextUtils.isEmpty(deviceId)
                    && !TextUtils.isEmpty(ticket)) {
                refreshToken(userTel, deviceId, ticket);
            }
        }

        private void refreshToken(String userTel, String deviceId, String ticket) {
            exec(ApiKt.getMogeApi().getTokenNG(userTel, deviceId, ticket),
                    model -> saveUserAndLogin(userTel, model));
        }

        private static void saveUserAndLogin(String phone, UserModel model) {
            // The phone is saved before LoginState.login receives the returned user model.
            Settings.get().userTel().set(phone);
            LoginState.login(model);
        }

        private void showErrorIfNeeded(int errCode, String error) {
            // Only error code 6 shows its message as a toast; any other code stays silent.
            if (errCode == 6) {
                ToastUtil.show(error);
            }
        }

        /**
         * 定位城市
         *
         * @param latitude  纬度
         * @param longitude 经度
         */
        void locateByCoords(double latitude, double longitude) {
            // Formatting with up to 8 decimals turns 31.23 into "31.23" and 0.0 into "0"; a tiny
            // value such as 0.000000001 also rounds to "0".
            DecimalFormat df = new DecimalFormat("#");
            df.setMaximumFractionDigits(8);
            String lat = df.format(latitude);
            String lng = df.format(longitude);
            // Both coordinates being zero is treated as having no location fix, so the view gets
            // an error and no request is sent.
            if ("0".equals(lat) && "0".equals(lng)) {
                getView().showLocationError();
                return;
            }
            // The area lookup takes longitude before latitude.
            exec(ApiKt.getCommunityApi().getAreaName(lng, lat), this::onCityLocated);
        }

        private void onCityLocated(CityLocationModel cityModel) {
            getView().showCityLocation(cityModel);
        }

        //查询用户
        void checkUserAndLocate(double latitude, double longitude) {
            // The location lookup runs only after the user-info request returns.
            exec(ApiKt.getSsoApi().userInfo(), (ssoUser) -> onUserChecked(latitude, longitude, ssoUser));
        }

        private void onUserChecked(double latitude, double longitude, SsoUser ssoUser) {
            // A null user skips locating and sets the application's needCheckUser flag instead.
            if (ssoUser != null) {
                locateByCoords(latitude, longitude);
            } else {
                AppApplication.getInstance().needCheckUser = true;
            }
        }
    }

}
