/*
 * Shows one event's details and drives a single action button that either signs the current user
 * up for the event or checks them in. The event comes either as a serialized ActivityItem extra
 * or, when an id extra is given, from a detail request. Both paths end in refreshContent, which
 * fills the views and, for status 0, picks the button label and actionState through
 * updateButtonState. Clicks are routed on actionState to login or signIn, and each of those
 * finishes the screen once its request succeeds or fails. Any received event marks the button as
 * signed up and reloads the stored user.
 */
package com.lanmetro.gclub.ui.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ActivityDetailParent;
import com.lanmetro.gclub.network.model.ActivityItem;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;

public class ActiveDetailsActivity extends BaseActivity {

    /**
     * start stores the item under this key, and startById stores an id under ID_KEY. onCreate
     * checks ID_KEY first, so an id wins when both are present.
     */
    public static final String ACTIVE_MODEL_KEY = "activemodel";
    public static final String ID_KEY = "id";
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    // 1: 立即报名, 3: 签到, 4: 已签到
    private int actionState;
    /**
     * Set to this in onCreate. It is used to start LoginActivity when no user is stored.
     */
    private Context context;
    private ActivityItem activityItem;
    /**
     * Re-read from Settings on every refreshContent. signIn and login take cmmobile from it at
     * click time.
     */
    private SsoUser ssoUser;

    /**
     * Passes the whole item, so onCreate draws it straight away without a network request.
     */
    public static void start(Context context, ActivityItem activityModel) {
        Intent intent = new Intent(context, ActiveDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTIVE_MODEL_KEY, activityModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * onCreate loads the full detail from this id extra.
     */
    public static void startById(Context context, String id) {
        Intent intent = new Intent(context, ActiveDetailsActivity.class);
        intent.putExtra(ID_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_details);
        ButterKnife.bind(this);
        context = this;

        // Without an id, no request is made and the passed activity item, if any, is drawn.
        String activityId = getIntent().getStringExtra(ID_KEY);
        if (activityId == null) {
            activityItem = (ActivityItem) getIntent().getSerializableExtra(ACTIVE_MODEL_KEY);
            refreshContent();
            return;
        }

        // The detail request's result goes to onActivityDetailLoaded, and the views stay empty
        // until it arrives.
        exec(ApiKt.getMogeApi().getActivityDetail(activityId), this::onActivityDetailLoaded);
    }

    private void onActivityDetailLoaded(ActivityDetailParent detail) {
        // If the response has no activity, refreshContent still rebinds the views and sets the
        // listener, then returns before filling anything.
        this.activityItem = detail.activity;
        refreshContent();
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        // The views are rebound and the listener reattached on every refresh, even with no item.
        // With actionState still 0 a click matches no branch and does nothing.
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this::onActionButtonClick);
        ssoUser = Settings.get().ssoUser().get();

        if (activityItem == null) {
            return;
        }

        tvTitle.setText(activityItem.name);
        tvLocation.setText(activityItem.address);
        tvTime.setText(String.format("%s 至 %s", activityItem.start_time, activityItem.end_time));
        // The content field is parsed as HTML, so its markup is rendered rather than shown as
        // text.
        tvDetails.setText(Html.fromHtml(activityItem.content));
        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(activityItem.images), ivLogo, R.drawable.banner_default);
        SsoUser user = Settings.get().ssoUser().get();
        // Uses "" when no user is stored, so the equals calls in updateButtonState never receive a
        // null mobile.
        String mobile = user != null ? user.cmmobile : "";
        if (activityItem == null) {
            return;
        }
        // Only status 0 changes the button; for any other status it keeps its layout label and
        // actionState stays 0.
        if (activityItem.status == 0) {
            // If either apply time is missing, updateButtonState is skipped and actionState keeps
            // its earlier value.
            if (activityItem.apply_start_time != null && activityItem.apply_end_time != null) {
                if (!TimeUtil.isFutureDateTime(activityItem.apply_start_time)) {
                    updateButtonState(activityItem, mobile);
                } else {
                    btnLogin.setText("报名未开始");
                }
            }

            // Runs after the apply check, so an ended event shows the ended label and colour over
            // whatever was set above. actionState keeps its value; for example, a 3 set above
            // still makes a click check in.
            if (activityItem.end_time != null && !TimeUtil.isFutureDateTime(activityItem.end_time)) {
                btnLogin.setText("已结束");
                btnLogin.setBackgroundResource(R.color.active_over_bg);
            }
        }
    }

    /**
     * 按钮点击：报名或签到
     *
     * @param button view
     */
    private void onActionButtonClick(View button) {
        // States 1 and 6 sign up and state 3 checks in. States 0 and 4 fall through and do
        // nothing.
        if (actionState == 1 || actionState == 6) {
            login();
        } else if (actionState == 3) {
            signIn();
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // Reached only with actionState 3, which updateButtonState sets only when the stored
        // mobile equals the apply record's mobile. Success and failure both close the screen.
        exec(ApiKt.getMogeApi().signActivity(activityItem.id, ssoUser.cmmobile), this::onSignInSuccess, this::onSignInFailure);
    }

    private void onSignInSuccess(Void aVoid) {
        ToastUtil.show("签到成功");
        finish();
    }

    private void onSignInFailure(Throwable e) {
        ToastUtil.show("签到失败");
        finish();
    }

    /**
     * 报名活动
     */
    public void login() {
        // With no stored user, the login screen opens on top and this screen stays open.
        if (ssoUser == null) {
            ToastUtil.show("请重新登录");
            AppUtil.startActivity(context, LoginActivity.class);
            return;
        }
        exec(ApiKt.getMogeApi().loginActivity(activityItem.id, ssoUser.cmmobile), this::onLoginSuccess, this::onLoginFailure);
    }

    private void onLoginSuccess(Void aVoid) {
        ToastUtil.show("报名成功");
        finish();
    }

    private void onLoginFailure(Throwable e) {
        ToastUtil.show("报名失败");
        finish();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Any event type takes this path, and the label changes without actionState changing.
        btnLogin.setText("已报名");
        loadUserInfo();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }

    private void loadUserInfo() {
        exec(ApiKt.getSsoApi().userInfo(), this::onUserInfoLoaded);
    }

    /**
     * A null user sends the user to log in. Otherwise the VIP level is updated only for a
     * non-empty cdmtype, so an empty value never overwrites it, and the user is saved.
     */
    private void onUserInfoLoaded(SsoUser ssoUser) {
        if (ssoUser == null) {
            ToastUtil.show("请重新登录");
            AppUtil.startActivity(context, LoginActivity.class);
            return;
        }

        if (!TextUtils.isEmpty(ssoUser.cdmtype)) {
            Settings.get().vipLevel().set(ssoUser.cdmtype);
        }
        Settings.get().ssoUser().set(ssoUser);
    }

    /**
     * Sets the label, colour and actionState from the apply window and the user's apply record.
     * Here mobile is "" when no user is stored. Once apply_end_time has passed: no record gives
     * the closed label and a return; a record under another mobile does the same; a record with a
     * null mobile falls through and gives actionState 1. Worked example: window closed, record
     * mobile equals mobile, sign_in 0 gives the check-in label and state 3, and a nonzero sign_in
     * gives state 4. With the window still open, no record or another mobile gives state 1.
     */
    public void updateButtonState(ActivityItem mActiveModel, String mobile) {
        if (!TimeUtil.isFutureDateTime(mActiveModel.apply_end_time)) {
            if (mActiveModel.apply == null || mActiveModel.apply.mobile == null) {
                if (mActiveModel.apply == null) {
                    btnLogin.setText("报名结束");
                    btnLogin.setBackgroundResource(R.color.dot_red);
                    return;
                }
            } else {
                if (!mobile.equals(mActiveModel.apply.mobile)) {
                    btnLogin.setText("报名结束");
                    btnLogin.setBackgroundResource(R.color.dot_red);
                    return;
                }
            }

        }

        // Every branch below overwrites this label.
        btnLogin.setText("报名中");
        btnLogin.setBackgroundResource(R.color.dot_red);

        if (mActiveModel.apply == null || mActiveModel.apply.mobile == null) {
            //没有报名
            btnLogin.setText("立即报名");
            btnLogin.setBackgroundResource(R.color.dot_red);
            actionState = 1;
        } else {
            if (mobile.equals(mActiveModel.apply.mobile)) {
                btnLogin.setText("已报名");
                btnLogin.setBackgroundResource(R.color.normal_color);
                // Check-in is offered only after the apply window closes. While it is open, a
                // matched user sees the signed-up label and actionState keeps its earlier value.
                if (!TimeUtil.isFutureDateTime(mActiveModel.apply_end_time)) {
                    if (mActiveModel.apply.sign_in == 0) {
                        btnLogin.setText("签到");
                        btnLogin.setBackgroundResource(R.color.btn_yellow);
                        actionState = 3;
                    } else {
                        btnLogin.setText("已签到");
                        actionState = 4;
                        btnLogin.setBackgroundResource(R.color.btn_yellow);
                    }
                }
            } else {
                btnLogin.setText("立即报名");
                btnLogin.setBackgroundResource(R.color.dot_red);
                actionState = 1;
            }
        }

    }

}
