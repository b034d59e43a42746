/*
 * Loads the data for the user's own page through ApiClient callbacks and hands it to the attached
 * IMeFragment. The user-info flow matches HomePresenter.doMeInfoRequest: it checks the session,
 * caches the user and VIP level in PersistentData, and redirects to LoginActivity when the session
 * fails. Unlike that method, it ends by showing the user rather than loading banners. The QR-code
 * request updates the static GlobalConfig.HARDWARE_ELEVATOR before the view reads it, and the
 * balance request shows only successful results.
 */
package com.lanmetro.gclub.presenter.impl.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspBalanceModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.model.RspQrcode;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.LoginActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.IMeFragment;

public class MePresenter extends BasePresenter<IMeFragment> {

    private static final String TAG = "MePresenter";

    /**
     * The branches match HomePresenter's. Code "0" succeeds only with a non-empty list from which
     * a model can be picked. An empty list or no pickable model means a toast and re-login, and
     * code "9" means re-login without a toast.
     */
    public void doMeInfoRequest(final Context context, final MGRequestParams params) {
        ApiClient.gUserInfo(context, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + response.getResult());
                RspGUserModel result = response.getModel(RspGUserModel.class);

                if (result != null && result.getCode().equals("0")) {
                    if (result.getData().size() > 0) {
                        GUserModel gUserModel = FunctionUtils.getMeModel(result.getData());
                        if (gUserModel == null) {
                            MGToastUtil.show("请重新登录");
                            MGAppUtil.redirectActivity(context, LoginActivity.class);
                        } else {
                            // An empty cdmtype leaves the previously stored VIP level in place.
                            if (!TextUtils.isEmpty(gUserModel.getCdmtype())) {
                                PersistentData.instance().setVIPLevel(gUserModel.getCdmtype());
                            }
                            String str = MGJsonHelper.instance().objToJson(gUserModel);
                            PersistentData.instance().setGUserModel(str);
                            PersistentData
                                    .instance()
                                    .setGUserModel(
                                            MGJsonHelper.instance().objToJson(gUserModel));
                            // The view is updated only after the user and the VIP level have been
                            // stored.
                            if (getRealView() != null) {
                                getRealView().showMeInfo(gUserModel);
                            }
                        }
                    } else {
                        MGToastUtil.show("您的账户已在其他地方登录，请重新登录或重置密码");
                        MGAppUtil.redirectActivity(context, LoginActivity.class);
                    }
                } else if (result != null && result.getCode().equals("9")) {
                    MGAppUtil.redirectActivity(context, LoginActivity.class);
                } else if (result != null && result.getMsg() != null
                        && !TextUtils.isEmpty(result.getMsg())) {
                    // Other codes show the server message only when it is non-empty; otherwise
                    // nothing happens.
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(result.getMsg());
                    }
                }
            }
        });
    }

    // 获取二维码信息
    public void doQrCodeReqeust(final Context context) {
        // Fetches the QR-code data, whose parking_fee field fills GlobalConfig.HARDWARE_ELEVATOR.
        ApiClient.getQrcode(context, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspQrcode result = response.getModel(RspQrcode.class);
                if (result != null && result.getStatus() == 0) {
                    // This writes a static field, so the new value is seen by any code that later
                    // reads GlobalConfig, not just by this view.
                    GlobalConfig.HARDWARE_ELEVATOR = result.getData().getParking_fee();
                }
                // The view is called on every response, success or not. On failure it receives
                // whatever HARDWARE_ELEVATOR held before, along with the friends string and true.
                if (getRealView() != null) {
                    getRealView()
                            .showGotoHardware(context
                                            .getString(R.string.friends),
                                    GlobalConfig.HARDWARE_ELEVATOR, true);
                }
            }
        });
    }

    // 获取余额信息
    public void doBalanceRequest(final Context context, final MGRequestParams params) {
        ApiClient.getBalance(context, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "doBalanceRequest" + response.getResult());
                RspBalanceModel result = response.getModel(RspBalanceModel.class);
                // Only code "0" reaches the view, which gets the whole RspBalanceModel. Any other
                // code, or a failed parse, is silently ignored.
                if (result != null && result.getCode().equals("0")) {
                    if (getRealView() != null) {
                        getRealView().showBalance(result);
                    }
                }
            }
        });
    }

}
