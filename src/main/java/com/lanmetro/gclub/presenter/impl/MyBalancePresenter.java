/*
 * Fetches balance-order history, income-order history and the current balance for the balance
 * screen. Each method passes the caller's params to an ApiClient call. Its callback logs the raw
 * result, parses it into a response model and accepts the model only when it exists and its code
 * is "0". The two order requests send null to the view on any other outcome, while the balance
 * request sends nothing. Every view call is skipped when getRealView() returns null.
 */
package com.lanmetro.gclub.presenter.impl;

import android.content.Context;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.RspBalanceModel;
import com.lanmetro.gclub.network.model.RspBalanceOrdersModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.IMyBalanceView;

/**
 * 负责处理"我的余额"页面的请求
 */
public class MyBalancePresenter extends BasePresenter<IMyBalanceView> {
	/**
	 * Log prefix; the simple class name is joined to the method text with no separator, e.g.
	 * "MyBalancePresenterdoBalanceRequest" followed by the result.
	 */
	private static final String TAG = MyBalancePresenter.class.getSimpleName();

	public MyBalancePresenter() {

	}

	/**
	 * 获取余额历史订单数据
	 */
	public void doBalanceOrderRequest(final Context context,
									  MGRequestParams params) {
		ApiClient.gBalanceOrder(context, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(TAG + "doBalanceOrderRequest:"
						+ response.getResult());
				RspBalanceOrdersModel model = response.getModel(RspBalanceOrdersModel.class);
				// Success needs a non-null model whose code is exactly the string "0"; anything
				// else, a null model included, reaches the else branch and the view gets null.
				if (model != null && model.getCode().equals("0")) {
					if (getRealView() != null) {
						getRealView().showBalanceOrders(model);
					}
				} else {
					if (getRealView() != null) {
						getRealView().showBalanceOrders(null);
					}
				}
			}
		});
	}

	/**
	 * 获取累计收入历史订单数据
	 */
	public void doIncomeOrderRequest(final Context context,
									 MGRequestParams params) {
		ApiClient.gIncomeOrder(context, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(TAG + "doBalanceOrderRequest:"
						+ response.getResult());
				RspIncomeModel model = response.getModel(RspIncomeModel.class);
				if (model != null && model.getCode().equals("0")) {
					if (getRealView() != null) {
						getRealView().showIncomeOrders(model);
					}
				} else {
					if (getRealView() != null) {
						getRealView().showIncomeOrders(null);
					}
				}
			}
		});
	}

	/**
	 * 获取余额
	 */
	public void doBalanceRequest(Context context, MGRequestParams params) {
		ApiClient.getBalance(context, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(TAG + "doBalanceRequest" + response.getResult());
				RspBalanceModel model = response.getModel(RspBalanceModel.class);
				// Unlike the two order requests, a failed balance lookup makes no view call, so
				// the view is never told about the failure.
				if (model != null && model.getCode().equals("0")) {
					if (getRealView() != null) {
						getRealView().showBalance(model);
					}
				}
			}
		});
	}

}
