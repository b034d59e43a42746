/*
 * Runs the start-up work behind the splash screen. It configures a utility and fetches and stores
 * an access token. It then picks the first screen by comparing installed and stored version names,
 * and loads the delivery fee into GlobalConfig.CARRIAGE. Token and destination results reach the
 * view as numeric codes with a message.
 */
package com.lanmetro.gclub.presenter.impl;

import android.content.Context;
import android.os.Handler;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGPackageUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.RspToken;
import com.lanmetro.gclub.network.model.RspInitModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.UmengUtil;
import com.lanmetro.gclub.view.ISplashView;

/**
 * 处理不同进入APP的逻辑
 * 
 */
public class SplashPresenter extends BasePresenter<ISplashView> {
	
	public SplashPresenter() {

	}

	public void init(Context context) {
		// The application context is passed rather than the caller's, so the setup holds no
		// reference to the splash screen.
		UmengUtil.initConfig(context.getApplicationContext());
	}

	/**
	 * 从服务器请求token
	 */
	public void doTokenRequest(final Context context) {
		ApiClient.getAccessToken(context, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
					MGNetworkResponse response) {
				RspToken model = response.getModel(RspToken.class);
				if (model != null && model.getCode().equals("0")) {
					PersistentData.instance().setAccessToken(
							model.getAccess_token());
					// On success the token is stored and the view is told after 500 ms, looked up
					// again when the delay ends. A failure is reported at once with code 7 and the
					// system error string.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (getRealView() != null) {
								getRealView().showDoToken(7, "");
							}
						}
					}, 500);
				} else {
					if (getRealView() != null) {
						getRealView().showDoToken(7,
								context.getString(R.string.error_system));
					}
				}
			}
		}, FunctionUtils.getUnique());
	}

	/**
	 * 获得应该开始启动的的界面
	 */
	public void whereToGo(Context context) {
		String versionName = MGPackageUtil.getVersionName(context);
		// The match ignores case. If stored "1.2" matches installed "1.2", the result is 7. If
		// "1.3" is installed, "1.3" is stored and the result is 6, so only the first start after a
		// version change gets 6.
		if (versionName
				.equalsIgnoreCase(PersistentData.instance().getVersionName())) {
			if (getRealView() != null) {
				getRealView().showWhereToGo(7, "");
			}
		} else {
			PersistentData.instance().setVersionName(versionName);
			if (getRealView() != null) {
				getRealView().showWhereToGo(6, "");
			}
		}
	}

	/**
	 * 获取App初始化数据接口,现在主要是获得运费
	 */
	public void toAppInit(Context context) {
		MGRequestParams params = BaseRequestParams.getAppInitParam();
		ApiClient.getAppInit(context,params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				RspInitModel rspInitModel = response.getModel(RspInitModel.class);

				// Any missing level of the response falls back to a fee of 15 and shows two
				// toasts, one with the raw result and one with the error message.
				if (null == rspInitModel || rspInitModel.getData() == null || rspInitModel.getData().getConfig() == null) {
					GlobalConfig.CARRIAGE = String.valueOf(15);
					MGToastUtil.show("错误信息：运费获取已经失败" + response.getResult());
					MGToastUtil.show("错误信息：运费获取已经失败" + response.getErrorMessage());
				} else {
					GlobalConfig.CARRIAGE = String.valueOf(rspInitModel.getData().getConfig().getDELIVERY_FEE());
				}
			}
		});
	}
}
