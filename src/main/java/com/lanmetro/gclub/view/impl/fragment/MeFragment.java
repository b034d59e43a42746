/*
 * Drives the member profile screen. Each time it resumes or is shown again, it sends a
 * timestamped, signed member-info request through MePresenter and reloads the avatar from the
 * stored user model. The IMeFragment callbacks take results back in: showMeInfo fills name, points
 * and level image or forces a logout on a null model, showBalance fills the balance, and
 * showGotoHardware opens the hardware screen. Bound views and mContext exist only from initView
 * on, and the views are cleared in onDestroyView. Clicks on the profile rows open the matching
 * activity, a web page, or a QR-code request.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspBalanceModel;
import com.lanmetro.gclub.network.request.CrmMGRequestParams;
import com.lanmetro.gclub.presenter.impl.fragment.MePresenter;
import com.lanmetro.gclub.ui.DeliveryActivity;
import com.lanmetro.gclub.ui.LoginActivity;
import com.lanmetro.gclub.ui.MyCountActivity;
import com.lanmetro.gclub.ui.MyGCoffeeActivity;
import com.lanmetro.gclub.ui.MyHouseActivity;
import com.lanmetro.gclub.ui.ParkNoteActivity;
import com.lanmetro.gclub.ui.ShareHardwareActivity;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.CircleImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.view.IMeFragment;
import com.lanmetro.gclub.view.helper.CustomDialog;
import com.lanmetro.gclub.view.impl.AddAddressActivity;
import com.lanmetro.gclub.view.impl.GHotOrdersActivity;
import com.lanmetro.gclub.view.impl.MyPointsActivity;

import java.util.LinkedHashMap;

/**
 * 我的页面
 */
public class MeFragment extends BaseMVPFragment<IMeFragment, MePresenter> implements IMeFragment {

    /**
     * Filled by ButterKnife.bind in initView and set to null by ButterKnife.unbind in
     * onDestroyView, so outside that span every bound view field is null; showMeInfo checks
     * several of them for that reason.
     */
    @Bind(R.id.iv_fm_header)
    CircleImageView ivFmHeader;
    @Bind(R.id.tv_fm_name)
    TextView tvFmName;
    @Bind(R.id.iv_fm_level)
    ImageView ivFmLevel;
    @Bind(R.id.ll_modify)
    LinearLayout llModify;
    @Bind(R.id.tv_points)
    TextView tvPoints;
    @Bind(R.id.rl_points)
    LinearLayout rlPoints;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.ll_balance)
    LinearLayout llBalance;
    @Bind(R.id.rl_fm_house)
    RelativeLayout rlFmHouse;
    @Bind(R.id.rl_fm_delivery)
    RelativeLayout rlFmDelivery;
    @Bind(R.id.rl_fm_address)
    RelativeLayout rlFmAddress;
    @Bind(R.id.rl_fm_gcoffee)
    RelativeLayout rlFmGcoffee;
    @Bind(R.id.rl_fm_ghot)
    RelativeLayout rlFmGhot;
    @Bind(R.id.rl_fm_park)
    RelativeLayout rlFmPark;
    @Bind(R.id.rl_fm_friends)
    RelativeLayout rlFmFriends;
    @Bind(R.id.rl_fm_gclub)
    RelativeLayout rlFmGclub;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * The host activity, captured in initView; every request built here passes it to the
     * presenter, so a request sent before initView would carry null.
     */
    private Context mContext;

    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public IMeFragment createViewer() {
        return this;
    }

    /**
     * Creates the fragment with no arguments bundle; its data comes from PersistentData and the
     * presenter at resume time.
     */
    public static BaseFragment newInstance() {
        return new MeFragment();
    }

    private static final String TAG = "MeFragment";

    @Override
    protected int getViewId() {
        return R.layout.fragment_me;
    }

    /**
     * super.initView runs first, then ButterKnife.bind fills the view fields from the inflated
     * view, so display callbacks after this point can write to them.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        mContext = getActivity();
    }

    /**
     * Refreshes on every resume. initData sends the member-info request. The avatar is then loaded
     * from the stored user model, with getCmptname appended to the fixed host and default_avatar
     * handed to the loader. With no stored model the header image keeps what it showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        GUserModel gUserModel = PersistentData.instance().getGuseRrealModel();
        if (gUserModel != null) {
            ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + gUserModel.getCmptname(), ivFmHeader, R.drawable.default_avatar);
        }
    }

    /**
     * onResume is not called when a fragment is only shown or hidden inside its activity, so the
     * same refresh is repeated here. It branches on isVisible() rather than the hidden flag, so an
     * unhidden fragment that is not added or has no attached view does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            //页面是显示状态
            initData();
            GUserModel gUserModel = PersistentData.instance().getGuseRrealModel();
            if (gUserModel != null) {
                ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + gUserModel.getCmptname(), ivFmHeader, R.drawable.default_avatar);
            }
            MGLogUtil.i("MeFragmentonHidden isVisible");
        } else {
            MGLogUtil.i("MeFragmentonHidden ");
            //页面是隐藏状态
        }
    }

    /**
     * After unbind the view fields are null, so any reply handled later must not write to them
     * unchecked.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {
        doMeInfo();
    }

    /**
     * Builds the balance request from the common CRM parameters of CrmMGRequestParams, with the
     * stored token nested in a map under the key params, and hands it to the presenter.
     * showBalance is where a balance result is written to the screen.
     */
    private void doBalanceInfo() {
        String o_token = PersistentData.instance().getOToken();
        //获取公共参数
        CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
        MGRequestParams gParams = cParams.getPubCrmParams();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        //自定义参数
        gParams.put("params", params);
        mPresenter.doBalanceRequest(mContext, gParams);
    }

    //二维码信息
    private void doQrCodeInfo() {
        mPresenter.doQrCodeReqeust(mContext);
    }

    /**
     * Builds the member-info payload as {timestamp, params: {token, num: 1}, sign}. The timestamp
     * string is computed once so the same value goes into the payload and into
     * FunctionUtils.getsign; reading the clock twice could give two different values. Unlike
     * doBalanceInfo, it starts from an empty MGRequestParams rather than the CRM common
     * parameters.
     */
    private void doMeInfo() {
        String o_token = PersistentData.instance().getOToken();
        //获取公共参数
        MGRequestParams gParams = new MGRequestParams();
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        //自定义参数
        params.put("num", 1);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        mPresenter.doMeInfoRequest(mContext, gParams);
    }


    /**
     * Routes a click by view id. Both ll_modify and tv_fm_name open the account screen, and most
     * rows open their own activity through MGAppUtil.redirectActivity. The address row builds its
     * own Intent, the friends row only asks the presenter for QR-code data, and the club row opens
     * a fixed web page.
     */
    @OnClick({R.id.ll_modify, R.id.tv_fm_name, R.id.rl_points, R.id.ll_balance, R.id.rl_fm_house, R.id.rl_fm_delivery, R.id.rl_fm_address, R.id.rl_fm_gcoffee, R.id.rl_fm_ghot, R.id.rl_fm_park, R.id.rl_fm_friends, R.id.rl_fm_gclub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify:
            case R.id.tv_fm_name:
                MGAppUtil.redirectActivity(mContext, MyCountActivity.class);
                break;

            case R.id.rl_points:
                MGAppUtil.redirectActivity(mContext, MyPointsActivity.class);
                break;
            case R.id.rl_fm_house:
                MGAppUtil.redirectActivity(mContext, MyHouseActivity.class);
                break;
            case R.id.rl_fm_delivery:
                MGAppUtil.redirectActivity(mContext, DeliveryActivity.class);
                break;
            // Built by hand instead of with redirectActivity so it can carry the extra from with
            // the value person to the address screen.
            case R.id.rl_fm_address:
                Intent intent = new Intent();
                intent.putExtra("from", "person");
                intent.setClass(mContext, AddAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_fm_gcoffee:
                MGAppUtil.redirectActivity(getActivity(), MyGCoffeeActivity.class);
                break;
            case R.id.rl_fm_ghot:
                MGAppUtil.redirectActivity(getActivity(), GHotOrdersActivity.class);
                break;
            case R.id.rl_fm_park:
                MGAppUtil.redirectActivity(getActivity(), ParkNoteActivity.class);
                break;

            // Opens nothing directly; doQrCodeInfo only sends a QR-code request with the context.
            case R.id.rl_fm_friends:
                doQrCodeInfo();
                break;
            case R.id.rl_fm_gclub:
                UIHelper.showUrlRedirect(mContext, "http://wechat.portal.example/html5/about/index.html");
                break;
            default:
                break;
        }
    }


    /**
     * 跳转共享硬件页面
     */
    @Override
    public void showGotoHardware(String title, String code, boolean share) {
        // Title, code and the share flag travel as extras under keys of the same names. The intent
        // is built with getActivity() but started through the base class's activity field.
        Intent intent = new Intent(getActivity(), ShareHardwareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        intent.putExtra("share", share);
        activity.startActivity(intent);
    }

    /**
     * Only the first data entry is used: its getCmlczhye value becomes a string, is stored with
     * PersistentData.setMyBalance and is shown in tvBalance. A null result, a null data list or an
     * empty list changes nothing.
     */
    @Override
    public void showBalance(RspBalanceModel result) {
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            String balance = String.valueOf(result.getData().get(0).getCmlczhye());
            PersistentData.instance().setMyBalance(balance);
            tvBalance.setText(balance);
        }
    }

    @Override
    public void showMeInfo(GUserModel model) {
        if (model == null) {
            // A null model is treated as a session taken over by a login elsewhere. The dialog has
            // that message as its title and one confirm button, which dismisses it, calls
            // AppApplication.logout and opens LoginActivity.
            CustomDialog customDialog = new CustomDialog.Builder(getActivity())
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppApplication.logout(getActivity());
                            MGAppUtil.redirectActivity(getActivity(), LoginActivity.class);
                        }
                    }).setMessage(null).setTitle("您的账户已在其他地方登录，请重新登录或重置密码").create();
            if (customDialog != null) {
                customDialog.show();
            }
        } else {
            MGJsonHelper.instance().objToJson(model);
            // Each view is null-checked because this can run after onDestroyView has cleared the
            // bound fields.
            if (tvFmName != null) {
                tvFmName.setText(model.getCmname());
            }
            if (tvPoints != null) {
                // Null or empty points text leaves the view as it is.
                if (model != null && !TextUtils.isEmpty(model.getCmtotjf())) {
                    String pStr = model.getCmtotjf();
                    // Points text is parsed as a float and truncated toward zero: "123.9" gives
                    // 123.9f and then 123, and "-2.5" gives -2. Large values lose float precision,
                    // so "16777217" shows as 16777216. Text that is not a number makes
                    // Float.valueOf throw NumberFormatException.
                    float pFloat = Float.valueOf(pStr);
                    int pInt = new Float(pFloat).intValue();
                    tvPoints.setText(pInt + "");
                }
            }

            if (ivFmLevel != null) {
                // Only "01" to "04" set an image. Any other code keeps whatever image the view
                // already had, a null code included.
                if ("01".equals(model.getCdmtype())) {
                    ivFmLevel.setImageResource(R.drawable.level1);
                }
                if ("02".equals(model.getCdmtype())) {
                    ivFmLevel.setImageResource(R.drawable.level2);

                }
                if ("03".equals(model.getCdmtype())) {
                    ivFmLevel.setImageResource(R.drawable.level3);

                }
                if ("04".equals(model.getCdmtype())) {
                    ivFmLevel.setImageResource(R.drawable.level4);

                }
            }

        }

    }


}
