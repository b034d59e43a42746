/*
 * Shows the account page: the login state, the current host name, and entries to member
 * management, help, settings and logout. On data init it copies stored values from the "loginInfo"
 * preferences into Const and calls CoreService.login. The result arrives later as a
 * ResponseAuthEvent on the EventBus, which redraws the header the same way onResume does. A
 * ResponseCancelEvent with result 0 wipes the stored password and switches the header to the
 * logged-out look. All views are found through the host activity's view tree, not the fragment's
 * own root.
 */
package com.pririren.component.main.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.ResponseAuthEvent;
import com.pririren.component.main.model.ResponseCancelEvent;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.HelpFeedBackActivity;
import com.pririren.component.main.ui.activity.MineSettingActivity;
import com.pririren.component.main.ui.activity.loginout.LoginOutActivity;
import com.pririren.component.main.ui.activity.usermanage.UserManageActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    /**
     * CoreService singleton, fetched in initView. Every click handler, onResume and the event
     * handlers read login state from it, so initView must run before any of them.
     */
    private CoreService coreService;
    private ImageView headerImage;
    private TextView phoneText;
    private TextView zigbeeText;
    private TextView logoutView;

    /**
     * The arguments bundle is empty; the fragment takes all its state from CoreService and
     * preferences instead.
     */
    public static MineFragment newInstance() {
        MineFragment sceneFragment = new MineFragment();
        Bundle b = new Bundle();
        sceneFragment.setArguments(b);
        return sceneFragment;
    }

    @Override
    protected boolean useEventBus() {
        // Tells BaseFragment to use the event bus; the three @Subscribe handlers below depend on
        // this.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_mine;
    }


    @Override
    protected void initView() {
        coreService = CoreService.getInstance();
        headerImage = getHostActivity().findViewById(R.id.id_header_face);
        phoneText = getHostActivity().findViewById(R.id.tv_phone);
        zigbeeText = getHostActivity().findViewById(R.id.tv_zigbee);
        // The same lay_out view gets the logout click handler below. Its visibility is switched by
        // onResume and the event handlers, so logout is hidden while logged out.
        logoutView = getHostActivity().findViewById(R.id.lay_out);
        getHostActivity().findViewById(R.id.lay_family_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A LAN login blocks member management with a toast instead of opening the
                // activity.
                if (coreService.isLanLogin()) {
                    ToastUtils.showLongDirect("内网登陆无法查看");
                } else {
                    openActivity(UserManageActivity.class);
                }
            }
        });
        getHostActivity().findViewById(R.id.lay_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HelpFeedBackActivity.class);
            }
        });
        getHostActivity().findViewById(R.id.lay_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MineSettingActivity.class);
            }
        });
        getHostActivity().findViewById(R.id.lay_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: saved login data is cleared first, then the service logs out,
                // then LoginOutActivity opens. When not logged in, only a toast is shown.
                if (coreService.isLoggedIn()) {
                    AppUtils.clearLoginData();
                    coreService.logout();
                    openActivity(LoginOutActivity.class);
                } else {
                    ToastUtils.showLongDirect("还未登陆");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        getHostActivity().findViewById(R.id.mine_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OsMainActivity) getActivity()).finish();
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("name", "");
        String password = sharedPreferences.getString("password", "");
        // Auto-login runs only when the stored name differs from the fixed string "00000000000"
        // and a password is stored. After responseCancel blanks the password, a later initData
        // skips login even though the name is still saved.
        if (!"00000000000".equals(name) && !TextUtils.isEmpty(password)) {
            // These four Const fields are filled from their preference keys, as named here, before
            // login is called. Missing keys give 0 or "".
            Const.counter = sharedPreferences.getInt("port", 0);
            Const.cachedToken = sharedPreferences.getString("mac", "");
            Const.cachedHomeId = sharedPreferences.getString("accessToken", "");
            Const.cachedHost = sharedPreferences.getString("refreshToken", "");
            coreService.login(name, password);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so login changes made while another activity was on top show up
        // here.
        if (coreService.isLoggedIn()) {
            // A LAN login shows a fixed label and the stored serverAlias. Otherwise it shows the
            // account passed through formatAccount with 3 and the stored macName.
            if (coreService.isLanLogin()) {
                phoneText.setText("内网用户");
                SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                String serverAlias = sharedPreferences.getString("serverAlias", "");
                zigbeeText.setText("当前主机：" + serverAlias);
                headerImage.setImageResource(R.mipmap.ic_header_login);
            } else {
                phoneText.setText(AppUtils.formatAccount(coreService.account, 3));
                SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                String macName = sharedPreferences.getString("macName", "");
                zigbeeText.setText("当前主机：" + macName);
                headerImage.setImageResource(R.mipmap.ic_header_login);
            }
            logoutView.setVisibility(View.VISIBLE);
        } else {
            // Logged-out look: prompt text, empty host line, the logout header image and a hidden
            // logout row.
            phoneText.setText("请登录");
            zigbeeText.setText("");
            headerImage.setImageResource(R.mipmap.ic_header_logout);
            logoutView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void responseAuth(ResponseAuthEvent event) {
        // Only result 0 updates the header, using the same branches as onResume; any other result
        // leaves the header as it was.
        if (event.getResult() == 0) {
            if (coreService.isLanLogin()) {
                phoneText.setText("内网用户");
                SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

                String serverAlias = sharedPreferences.getString("serverAlias", "");
                zigbeeText.setText("当前主机：" + serverAlias);
                headerImage.setImageResource(R.mipmap.ic_header_login);
            } else {
                phoneText.setText(AppUtils.formatAccount(coreService.account, 3));
                SharedPreferences sharedPreferences = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                String macName = sharedPreferences.getString("macName", "");
                zigbeeText.setText("当前主机：" + macName);
                headerImage.setImageResource(R.mipmap.ic_header_login);
            }
            logoutView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCancel(ResponseCancelEvent event) {
        // Only the password is blanked; the name stays in preferences. This is what stops the
        // auto-login in initData next time.
        if (event.getResult() == 0) {
            SharedPreferences.Editor edit = getHostActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit();
            edit.putString("password", "");
            edit.apply();
            phoneText.setText("请登录");
            zigbeeText.setText("");
            headerImage.setImageResource(R.mipmap.ic_header_logout);
            logoutView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent event) {
        if ("0".equals(event.getResult())) {
            JSONObject data = event.getData();
            "userInfo".equals(data.optString("queryInfo"));
        }
    }
}
