/*
 * Loads points information for the points screen: queryPointsInfo sends the caller's params
 * through ApiClient, logs the raw result and passes the parsed model to the view if one is
 * attached.
 */
package com.lanmetro.gclub.presenter.impl;

import android.content.Context;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.RspPointsModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.IMyPointsView;

/**
 * 负责处理"我的积分"页面的逻辑
 */
public class MyPointsPresenter extends BasePresenter<IMyPointsView> {
	private static final String TAG = MyPointsPresenter.class.getSimpleName();

	public MyPointsPresenter() {
	}

	public void queryPointsInfo(Context context, MGRequestParams params) {
		ApiClient.gIntegralInfo(context, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(TAG + "queryPointsInfo" + response.getResult());
				RspPointsModel model = response.getModel(RspPointsModel.class);
				if (getRealView() != null) {
					// The model is forwarded without the null and code checks the other presenters
					// apply, so the view must judge success itself.
					getRealView().showGetPointsData(model);
				}
			}
		});
	}

}
