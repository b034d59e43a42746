/*
 * Loads the home screen's sections through ApiClient callbacks and forwards each parsed result to
 * the attached IHomeFragment. The user-info request checks the session and caches the user as
 * JSON, plus the VIP level, in PersistentData. Only after that does it start the banner query, so
 * banners load only after a successful user lookup. The hot goods, coffee and activity requests
 * are independent of each other. Each view call is guarded against a null view, and failures
 * either redirect to LoginActivity or show an error on the view.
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
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.GoodsModel;
import com.lanmetro.gclub.network.model.RspBanner;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.model.RspGhotSelectModel;
import com.lanmetro.gclub.network.model.RspGoodsModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.LoginActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.IHomeFragment;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeFragment> {

    private static final String TAG = "HomePresenter:";


    /**
     * Fetches the current user with the caller's params. The result code is a string, so "0" and
     * "9" are compared with equals.
     */
    public void doMeInfoRequest(final Context context, final MGRequestParams params) {

        ApiClient.gUserInfo(context, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "meinfo:" + response.getResult());
                RspGUserModel result = response.getModel(RspGUserModel.class);

                // Code "0" is the success path, but it still needs at least one entry in the data
                // list and a model picked from that list by FunctionUtils.getMeModel.
                if (result != null && result.getCode().equals("0")) {
                    if (result.getData().size() > 0) {
                        GUserModel gUserModel = FunctionUtils.getMeModel(result.getData());
                        // If no user model can be picked from the list, the user is sent back to
                        // login with a toast.
                        if (gUserModel == null) {
                            MGToastUtil.show("请重新登录");
                            MGAppUtil.redirectActivity(context, LoginActivity.class);
                        } else {
                            // The VIP level is only overwritten when cdmtype is non-empty, so an
                            // empty value keeps whatever level was stored before.
                            if (!TextUtils.isEmpty(gUserModel.getCdmtype())) {
                                PersistentData.instance().setVIPLevel(gUserModel.getCdmtype());
                            }
                            // The user is stored as JSON text produced by MGJsonHelper, not as an
                            // object.
                            String str = MGJsonHelper.instance().objToJson(gUserModel);
                            PersistentData.instance().setGUserModel(str);
                            PersistentData
                                    .instance()
                                    .setGUserModel(
                                            MGJsonHelper.instance().objToJson(gUserModel));

                            // The banner request is issued only here, after the user has been
                            // cached, so a failed user lookup leaves the banner unloaded.
                            doBannerQuery(context);
                        }
                    } else {
                        // An empty data list under code "0" leads to a toast and then a redirect
                        // to login.
                        MGToastUtil.show("您的账户已在其他地方登录，请重新登录或重置密码");
                        MGAppUtil.redirectActivity(context, LoginActivity.class);
                    }
                } else if (result != null && result.getCode().equals("9")) {
                    // Code "9" redirects to login directly, with no toast.
                    MGAppUtil.redirectActivity(context, LoginActivity.class);
                } else if (result != null && result.getMsg() != null
                        && !TextUtils.isEmpty(result.getMsg())) {
                    // Any other code shows the server's own message, but only when it is
                    // non-empty. A null result or a blank message leaves the screen unchanged.
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(result.getMsg());
                    }
                }
            }
        });
    }



    //获取广告图片
    public void doBannerQuery(Context context) {
        // Only the recommend0 list inside the returned data is used.
        ApiClient.getBanner(context, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "bannerinfo:" +response.getResult());
                RspBanner banner_result = response.getModel(RspBanner.class);
                // Status 0 with null data or a null recommend0 list falls through both branches,
                // so the view receives neither banners nor null.
                if (banner_result != null && banner_result.getStatus() == 0) {
                    RspBanner.DataBean data = banner_result.getData();
                    if (data != null && data.getRecommend0() != null) {
                        List<RspBanner.DataBean.Recommend0Bean> bannerImages = data.getRecommend0();
                        if (getRealView() != null) {
                            getRealView().showBanner(bannerImages);
                        }
                    }
                } else {
                    if (getRealView() != null) {
                        // On a parse failure or a non-zero status the view gets null instead of a
                        // list, so showBanner has to accept null.
                        getRealView().showBanner(null);
                    }
                }

            }
        });
    }

    /**
     * 获取gclub热销推荐商品数据
     */
    public void toGetGhotData(Context context) {
        // Requests the hot-selling goods and passes only the goods list of the data to the view.
        ApiClient.getGhotSelect(context, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "ghotssinfo" + response.getResult());
                 RspGhotSelectModel result = response.getModel(RspGhotSelectModel.class);

                // Success also needs non-null data here, because getGoods is called on it; the
                // goods list itself may still be null.
                if (result != null && result.getStatus() == 0 && result.getData() != null) {

                    List<RspGhotSelectModel.DataBean.GoodsBean> gGoodsList = result.getData().getGoods();
                    if (getRealView() != null) {
                        getRealView().showGhot(gGoodsList);
                    }

                } else {
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(R.string.error_system);
                    }
                }

            }
        });
    }

    //获取 COFFEE商品列表
    public void doCoffeeQuery(Context context) {
        // The second argument is fixed to an empty string here.
        ApiClient.getGCoffee(context,"", new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "coffeesinfo" + response.getResult());
                RspGoodsModel result = response.getModel(RspGoodsModel.class);
                // Status 0 passes the whole GoodsModel to showCoffee even when getData returned
                // null.
                if (result != null && result.getStatus() == 0) {
                    GoodsModel goodsModel = result.getData();
                    if (getRealView() != null) {
                        getRealView().showCoffee(goodsModel);
                    }
                } else {
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(R.string.error_system);
                    }
                }

            }
        });
    }

    /**
     * 获取g club 活动列表
     */

    public void doActiveList(Context context) {
        // Always starts from an empty cursor, unlike ActivePresenter.doActiveList, which takes the
        // cursor from its caller. The result goes to showActiveList.
        ApiClient.getActiveList(context,"", new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(TAG + "activeinfo" + response.getResult());

                SignActiveModel result = response.getModel(SignActiveModel.class);

                if (result != null && result.getStatus() == 0) {
                    SignActiveModel.DataBean model = result.getData();
                    if (getRealView() != null) {
                        getRealView().showActiveList(model);
                    }
                } else {
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(R.string.error_system);
                    }
                }

            }
        });
    }


}
