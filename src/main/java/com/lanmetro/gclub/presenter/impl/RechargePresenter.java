/*
 * Creates a recharge order on the server, then starts client payment through PayHelper under
 * "recharge_order_service", reporting the outcome to the view through showCreateOrderRsp.
 */
package com.lanmetro.gclub.presenter.impl;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.RspPayResultModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.view.IRechargeView;
import com.lanmetro.gclub.view.impl.RechargeActivity;

/**
 * 负责处理"充值"页面的请求
 */
public class RechargePresenter extends BasePresenter<IRechargeView> {
	private static final String TAG = RechargePresenter.class.getSimpleName();

	public RechargePresenter() {

	}

	/**
	 * 到服务器创建订单
	 */
	public void toCreateRechageOrder(final RechargeActivity activity,
			MGRequestParams params) {
		ApiClient.createOrder(activity, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
					MGNetworkResponse response) {
				MGLogUtil.i(TAG + "获得支付单" + response.getResult());
				RspPayResultModel result = response.getModel(RspPayResultModel.class);
				// Every failure reaches the view as code 0 with an empty string; unlike
				// PayOrderPresenter, the server message is not passed on.
				if (result != null && result.getStatus() == 0) {
					PayHelper payHelper = new PayHelper(activity,
							new PayHelper.PayHelperResultLinstener() {
								@Override
								public void onPayResult(int result,
										String data) {
									// Checked when the pay result arrives, which is after the
									// order request has already returned.
									if (getRealView() == null) {
										return;
									}
									// Result 100 becomes view code 1 with PayHelper's data, 300
									// becomes 3 with a fixed message, and anything else becomes 0.
									if (result == 100) {
										getRealView().showCreateOrderRsp(1,
												data);
									} else if (result == 300) {
										getRealView().showCreateOrderRsp(3,
												"取消支付成功");
									} else {
										getRealView().showCreateOrderRsp(0, "");
									}
								}
							}, "recharge_order_service");
					payHelper.realPayByClient(result.getData());
				} else {
					if (getRealView() != null) {
						getRealView().showCreateOrderRsp(0, "");
					}
				}
			}
		});
	}
}
