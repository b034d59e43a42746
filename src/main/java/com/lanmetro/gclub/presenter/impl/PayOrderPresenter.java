/*
 * Drives the payment screen. It reads the cached delivery address and fetches the points rule,
 * either to show redeemable points or to decide whether points cover an order. It also checks the
 * login token, caching the member model, and creates a server order that PayHelper then pays on
 * the client. Both points methods store the fetched rate in PersistentData. Session failures in
 * toCheckMeInfo redirect to LoginActivity.
 */
package com.lanmetro.gclub.presenter.impl;

import android.app.Activity;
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
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGAddressModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.model.RspJfRuleModel;
import com.lanmetro.gclub.network.model.RspPayResultModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.LoginActivity;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.IPayOrderView;

/**
 * 负责处理支付界面的逻辑
 */
public class PayOrderPresenter extends BasePresenter<IPayOrderView> {
	private static final String TAG = "PayOrderPresenter:";

	public PayOrderPresenter() {

	}

	/**
	 * 查找缓存中的收货人信息
	 */
	public void toGetAddressFromCache() {
		// No network call: whatever PersistentData returns for the selected address is passed
		// straight to the view.
		RspGAddressModel.DataBean.AddressBean model = PersistentData.instance().getSelectedAddress();
		getRealView().showAddress(model);
	}

	/**
	 * 到服务器查询积分规则
	 */
	public void toGetJfRuleRequest(Context context, boolean isWaresPay,
								   final GUserModel gUserModel) {
		ApiClient.gegeGetHotJfRule(context, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				RspJfRuleModel result = response.getModel(RspJfRuleModel.class);
				if (result != null && result.getStatus() == 0) {
					// Only the first rule's rate is used, as points per unit of fee: with cmtotjf
					// "500" and rate 100, the view gets 500 points worth 5.0.
					float rate = result.getData().getRules().get(0).getRate();
					PersistentData.instance().setJfRule(rate);
					// Without a user model the rate is still cached, but the view is not updated.
					if (gUserModel != null) {
						String smycanjf = gUserModel.getCmtotjf();
						float myCanjf = Float.valueOf(smycanjf);
						float mycanyuan = myCanjf / rate;
						if (getRealView() != null) {
							getRealView().showIntegralInfo(myCanjf, mycanyuan);
						}
					}
				} else {
					if (getRealView() != null) {
						getRealView().showIntegralInfo(0, 0);
					}
				}
			}
		});
	}

	/**
	 * 到服务器检查积分是否足够
	 */
	public void toCreateJFRequest(Context context, final GUserModel gUserModel,
								  final double total_fee) {
		ApiClient.gegeGetHotJfRule(context, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				RspJfRuleModel result = response.getModel(RspJfRuleModel.class);
				if (result != null && result.getStatus() == 0) {
					float rate = result.getData().getRules().get(0).getRate();
					PersistentData.instance().setJfRule(rate);
					String smycanjf = gUserModel.getCmtotjf();
					float myCanjf = Float.valueOf(smycanjf);
					// Points needed are total_fee times rate and must be strictly below the
					// balance: with rate 100 and 500 points, a fee of 4.0 needs 400 and passes,
					// but 5.0 needs exactly 500 and is refused.
					if (total_fee * rate < myCanjf) {
						if (getRealView() != null) {
							getRealView().showJfCreateOrder(true);
						}
					} else {
						if (getRealView() != null) {
							getRealView().showJfCreateOrder(false);
						}
						MGToastUtil.show("积分不足,请选用其它方式支付");
					}
				} else {
					// A failed rule lookup resets the points display and reports a pay error.
					if (getRealView() != null) {
						getRealView().showIntegralInfo(0, 0);
						// Code 0 here matches the code toCreateOrder sends for a failed order; the
						// server message is used when a response was parsed, otherwise an empty
						// string.
						getRealView().showCreateOrderRsp(0, result != null ? result.getMsg() : "");
					}
				}
			}
		});
	}

	/**
	 * 检查token合法性，及获取会员卡信息
	 */
	public void toCheckMeInfo(final Context context) {
		MGRequestParams gParams = BaseRequestParams.getParams();
		ApiClient.gUserInfo(context, gParams, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(TAG + "toCheckMeInfo:" + response.getResult());
				final RspGUserModel result = response.getModel(RspGUserModel.class);
				// Code "0" with data sends 1 to the view and then 2 if getMeModel finds no member,
				// so a miss produces both calls. Code "0" with an empty list toasts and goes to
				// login. Code "9" goes straight to login. Any other code only toasts a non-empty
				// message.
				if (result != null && result.getCode().equals("0")) {// token合法
					if (result.getData().size() > 0) {
						if (getRealView() != null) {
							getRealView().showMeInfoRsp(1);
						}
						GUserModel meModel = FunctionUtils.getMeModel(result.getData());
						if (meModel == null) {
							if (getRealView() != null) {
								getRealView().showMeInfoRsp(2);
							}
						} else {
							// An empty card type leaves the stored VIP level as it was rather than
							// clearing it.
							if (!TextUtils.isEmpty(meModel.getCdmtype())) {
								PersistentData.instance().setVIPLevel(meModel.getCdmtype());
							}
							String gmeUseStr = MGJsonHelper.instance()
									.objToJson(meModel);
							PersistentData.instance().setGUserModel(gmeUseStr);
							String model = MGJsonHelper.instance()
									.objToJson(meModel);
							PersistentData.instance().setGUserModel(model);
						}
					} else {
						MGToastUtil.show("您的账户已在其他地方登录，请重新登录或重置密码");
						MGAppUtil.redirectActivity(context, LoginActivity.class);
					}
				} else if (result != null && result.getCode().equals("9")) {// token非法，自动跳转登錄頁面
					MGAppUtil.redirectActivity(context, LoginActivity.class);
				} else {
					if (result != null && result.getMsg() != null && !TextUtils.isEmpty(result.getMsg())) {
						MGToastUtil.show(result.getMsg());
					}
				}
			}
		});
	}

	/**
	 * 到服务器创建订单
	 */
	public void toCreateOrder(final Activity activity, MGRequestParams params) {
		ApiClient.createOrder(activity, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				RspPayResultModel result = response.getModel(RspPayResultModel.class);
				MGLogUtil.i(TAG + "获得支付单" + response.getResult());
				MGLogUtil.i(TAG + "获得支付单" + MGJsonHelper.instance().objToJson(result));
				if (result != null && result.getStatus() == 0) {
					// On status 0 the order data goes to PayHelper under
					// "select_goods_order_service". Its listener maps result 100 to view code 1
					// with the returned data, 300 to 3 with a fixed message, and anything else to
					// 0 with an empty string.
					PayHelper payHelper = new PayHelper(activity,
							new PayHelper.PayHelperResultLinstener() {
								@Override
								public void onPayResult(int result, String data) {
									// The view is looked up again when the pay result arrives, and
									// the result is dropped if none is attached.
									if (getRealView() == null) {
										return;
									}
									if (result == 100) {
										getRealView().showCreateOrderRsp(1, data);
									} else if (result == 300) {
										getRealView().showCreateOrderRsp(3, "取消支付成功");
									} else {
										getRealView().showCreateOrderRsp(0, "");
									}
								}
							}, "select_goods_order_service");
					payHelper.realPayByClient(result.getData());
				} else {
					if (getRealView() != null) {
						getRealView().showCreateOrderRsp(0, result != null ? result.getMsg() : "");
					}
				}
			}
		});
	}
}
