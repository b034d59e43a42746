/*
 * Shows one club activity and drives its sign-up and sign-in button. onCreate takes the activity
 * model from the Intent extras, and initView fills the views. When the model's status is 0 and the
 * sign-up window has opened, checkActiveState compares the apply record's mobile with the stored
 * user's mobile and sets the button label and activeState. onClick reads activeState to call
 * toRegister or toSignIn, and both finish the screen after a response. A sign-up posted from
 * ActiveLoginActivity reaches onEventMainThread, which relabels the button and refreshes the
 * stored user info through doMeInfo.
 */
package com.lanmetro.gclub.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.model.BaseRsp;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

import java.util.LinkedHashMap;

/**
 * 活动详情
 * 
 * 
 */
public class ActiveDetailsActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "ActiveDetailsActivity";
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_location) TextView tvLocation;
	@Bind(R.id.tv_time) TextView tvTime;
	@Bind(R.id.tv_details) TextView tvDetails;
	@Bind(R.id.btn_login) Button btnLogin;
	@Bind(R.id.iv_logo) ImageView ivLogo;

	/**
	 * Read from the extras under "activemodel". It stays null when there are no extras, and
	 * initView then leaves the views unfilled.
	 */
	private SignActiveModel.DataBean.ActivitysBean mActiveModel;
	private Context mContext;
	/**
	 * Same text as TAG. The network callbacks prefix their log lines with this one.
	 */
	private static final String Tag = "ActiveDetailsActivity";
	private int mActiveId;
	/**
	 * Activity id sent with both the sign-up and sign-in requests, copied from mActiveModel in
	 * initView.
	 */
	private int id;
	/**
	 * User read through getGuseRrealModel. Its mobile is what toRegister and toSignIn send, while
	 * the state check compares against tel from the separately stored user JSON.
	 */
	private GUserModel mUserModel;
	// 1 可报名，3 可签到，4 已签到
	private int activeState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_details);
		ButterKnife.bind(this);
		mContext = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			mActiveModel =(SignActiveModel.DataBean.ActivitysBean)bundle.get("activemodel");
			mActiveId = mActiveModel.getId();
		}
		initView();
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();	
		data.titleTVLVisible = true;
		data.backRLLVisible = true;
		data.titleTVContent = "活动详情";
		title.setData(data, this);
	}
	
	@Override
	protected void initView() {
		super.initView();
		initTitle();
		ButterKnife.bind(this);
		btnLogin.setOnClickListener(this);
		mUserModel = PersistentData.instance().getGuseRrealModel();
		if(mActiveModel != null){
			id = mActiveModel.getId();
			tvTitle.setText(mActiveModel.getName());
			tvLocation.setText(mActiveModel.getAddress());
			tvTime.setText(mActiveModel.getStart_time()+" 至 "+mActiveModel.getEnd_time());
			tvDetails.setText(Html.fromHtml(mActiveModel.getContent()));
			// The model's image field is appended to a fixed host prefix, and banner_default is
			// passed to the loader as the fallback drawable.
			ImageLoaderUtil.instance().displayImage("http://admin.club-site.example"+mActiveModel.getImages(),ivLogo,R.drawable.banner_default);

			// tel stays empty when the stored JSON does not parse, so it then equals only an empty
			// apply mobile.
			String ss = PersistentData.instance().getGUserModel();
			GUserModel GuserModel = MGJsonHelper.instance().jsonToModel(ss, GUserModel.class);
			String tel = "";
			if (GuserModel!=null){
				tel = GuserModel.getCmmobile1();
			}
			String s = MGJsonHelper.instance().objToJson(GuserModel);
			MGLogUtil.i(TAG + s);
			if (mActiveModel!=null){
				// Only status 0 gets a state check. For other statuses the button keeps its layout
				// text and activeState stays 0, so taps do nothing.
				if (mActiveModel.getStatus() == 0){
					if (mActiveModel.getApply_start_time()!=null&&mActiveModel.getApply_end_time()!=null){
						// checkActiveState runs only once the apply window has opened. Before that
						// activeState stays 0, so a click does nothing.
						if (!TimeUtil.compareToNow(mActiveModel.getApply_start_time())){
							checkActiveState(mActiveModel,tel);
						}
					}
					// Runs after checkActiveState, so an ended activity replaces whatever label
					// that set. Only the text and background change, and activeState keeps its
					// value.
					if (mActiveModel.getEnd_time()!=null){

						if (!TimeUtil.compareToNow(mActiveModel.getEnd_time())){
							btnLogin.setText("已结束");
							btnLogin.setBackgroundResource(R.color.active_over_bg);
						}
					}

				}
			}
		}
	}

	/**
	 * Chooses the button label and activeState from the apply window and the apply record. When
	 * compareToNow is false for the apply end time, sign-up is closed, so a record belonging to
	 * another mobile, or no record at all, shows 报名结束 and returns with activeState unchanged. The
	 * user's own record, or a record without a mobile, falls through to the checks below.
	 */
	public void checkActiveState(SignActiveModel.DataBean.ActivitysBean mActiveModel, String tel) {
		if (!TimeUtil.compareToNow(mActiveModel.getApply_end_time())){
			//已结束
			if (mActiveModel!=null&&mActiveModel.getApply()!=null&&mActiveModel.getApply().getMobile()!=null){
				if (!tel.equals(mActiveModel.getApply().getMobile())){
					//未报名直接进来别人的
					btnLogin.setText("报名结束");
					btnLogin.setBackgroundResource(R.color.dot_red);
					return;
				}
			}else if (mActiveModel.getApply()==null){
				btnLogin.setText("报名结束");
				btnLogin.setBackgroundResource(R.color.dot_red);
				return;
			}

		}
		//报名中
		btnLogin.setText("报名中");
		btnLogin.setBackgroundResource(R.color.dot_red);
		// Example: tel "A" and apply mobile "A" with sign_in 0, and compareToNow false for the
		// apply end, give 签到 and activeState 3. With sign_in 1 the result is 已签到 and 4. If
		// compareToNow is true, the label is 已报名 and activeState is left as it was.
		if (mActiveModel!=null&&mActiveModel.getApply()!=null&&mActiveModel.getApply().getMobile()!=null){
			if (tel.equals(mActiveModel.getApply().getMobile())){
				btnLogin.setText("已报名");
				btnLogin.setBackgroundResource(R.color.normal_color);
				if (!TimeUtil.compareToNow(mActiveModel.getApply_end_time())){
					if (mActiveModel.getApply().getSign_in() ==0){
						btnLogin.setText("签到");
						btnLogin.setBackgroundResource(R.color.btn_yellow);
						activeState = 3;
					}else{
						btnLogin.setText("已签到");
						activeState = 4;
						btnLogin.setBackgroundResource(R.color.btn_yellow);
					}

				}
			}else{
				//报名这个手机号的不是当前登录的手机号
				btnLogin.setText("立即报名");
				btnLogin.setBackgroundResource(R.color.dot_red);
				activeState = 1;

			}

		}else{
			// No apply record, or one without a mobile, so the user may still sign up.
			btnLogin.setText("立即报名");
			btnLogin.setBackgroundResource(R.color.dot_red);
			activeState = 1;
		}
	}

	@Override
	public void onClick(View v) {
		// activeState 1 sends a sign-up and 3 sends a sign-in, while 0 and 4 do nothing.
		switch (v.getId()){
			case R.id.btn_login:
				if (activeState ==1||activeState ==6){
                    toRegister();
				}else if (activeState ==3){
					toSignIn();
				}
				break;
		}
	}
	//签到
	private void toSignIn(){
		// Sends the logged-in user's mobile to the sign-in endpoint for id. Status 0 toasts
		// success and anything else toasts failure. The screen finishes in both cases, but not
		// when response is null.
		MGRequestParams params = new MGRequestParams();
		params.put("mobile",mUserModel.getCmmobile1());
		ApiClient.gegeActiveSign(mContext,id, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
				if (response!=null){
					MGLogUtil.i(Tag+response.getResult());
					BaseRsp rsp = response.getModel(BaseRsp.class);
					if (rsp!=null&&rsp.getStatus()==0){
						MGToastUtil.show("签到成功");
					}else{
						MGToastUtil.show("签到失败");
					}
					finish();
				}

			}
		});
	}
	// 报名
	public void toRegister() {
		// Without a stored user, the method redirects to login instead of sending. Otherwise it
		// mirrors toSignIn against the sign-up endpoint.
		if (mUserModel == null) {
			MGToastUtil.show("请重新登录");
			MGAppUtil.redirectActivity(mContext, LoginActivity.class);
			return;
		}
		MGRequestParams params = new MGRequestParams();
		params.put("mobile",mUserModel.getCmmobile1());
		ApiClient.gegeActiveLogin(mContext, id, params, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
				if (response!=null){
					MGLogUtil.i(Tag+response.getResult());
					  BaseRsp rsp = response.getModel(BaseRsp.class);
					if (rsp!=null&&rsp.getStatus()==0){
						MGToastUtil.show("报名成功");
					}else{
						MGToastUtil.show("报名失败");
					}
					finish();
				}

			}
		});
	}

	public void getUpdateActiveInfo(){

	}

	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
		// Expects every object delivered here to be an ActiveLoginEvent, and any other type makes
		// this cast throw. The label changes to 已报名 at once, without waiting for doMeInfo's
		// response.
		Event.ActiveLoginEvent event = (Event.ActiveLoginEvent)object;
		String tel = event.getTel();
		String s1 = "onEventMainThread收到了消息：" + tel;
		btnLogin.setText("已报名");
		doMeInfo();
	}

	private void doMeInfo() {
		String o_token = PersistentData.instance().getOToken();
		MGRequestParams gParams = new MGRequestParams();
		// The sign is derived from this same timestamp, so it matches the value placed in the
		// request.
		String timestamp = String.valueOf(System.currentTimeMillis());
		gParams.put("timestamp", timestamp);
		// LinkedHashMap keeps token before num whenever the map is iterated.
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("token", o_token);
		params.put("num", 1);
		gParams.put("params", params);
		gParams.put("sign", FunctionUtils.getsign(timestamp));
		ApiClient.gUserInfo(mContext, gParams, new MGResponseListener() {
			@Override
			public void onResponse(MGNetworkRequest request,
								   MGNetworkResponse response) {
				MGLogUtil.i(Tag + response.getResult());
				RspGUserModel rsp = response.getModel(RspGUserModel.class);
				// Code "0" with data stores the parsed user and its VIP level when cdmtype is
				// non-empty, or sends the user to login if parsing yields null. Code "0" with
				// empty data and code "9" both redirect to login. Any other code only toasts a
				// non-empty msg.
				if (rsp != null && rsp.getCode().equals("0")) {
					if (rsp.getData().size() > 0) {
						// 解析用户信息
						GUserModel item = FunctionUtils.getMeModel(rsp.getData());
						if (item == null) {
							MGToastUtil.show("请重新登录");
							// 跳转到登录界面
							MGAppUtil.redirectActivity(mContext,
									LoginActivity.class);
						} else {
							if (!TextUtils.isEmpty(item.getCdmtype())) {
								PersistentData.instance().setVIPLevel(
										item.getCdmtype());
							}
							String ss = MGJsonHelper.instance().objToJson(item);
							PersistentData.instance().setGUserModel(ss);
						}
					} else {
						MGToastUtil.show("您的账户已在其他地方登录，请重新登录或重置密码");
						// 跳转到登录界面
						MGAppUtil.redirectActivity(mContext,
								LoginActivity.class);
					}
				} else if (rsp != null && rsp.getCode().equals("9")) {
					//超时，跳转到登录界面
					MGAppUtil.redirectActivity(mContext,
							LoginActivity.class);
				} else if (rsp != null && rsp.getMsg() != null
						&& !TextUtils.isEmpty(rsp.getMsg())) {
					MGToastUtil.show(rsp.getMsg());
				}
			}
		});
	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
	}
}
