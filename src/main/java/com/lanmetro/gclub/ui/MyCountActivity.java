/*
 * Shows the signed-in user's account page, with the avatar and nickname loaded from the user-info
 * API. Rows open the avatar upload, nickname and password screens, and a button logs out after
 * confirmation. The profile request runs from initView during onCreate and again in each onResume,
 * so returning from the edit screens reloads it. A successful reply stores the chosen user model
 * as JSON in PersistentData, fills the avatar and nickname views, and keeps the nickname in
 * nick_name for the nickname screen.
 */
package com.lanmetro.gclub.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.view.helper.CustomDialog;

import java.util.LinkedHashMap;

public class MyCountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @Bind(R.id.rl_nick)
    RelativeLayout rlNick;
    @Bind(R.id.rl_account_pwd)
    RelativeLayout rlAccountPwd;
    @Bind(R.id.bt_logout)
    Button btLogout;
    private Button mbtTackPic;

    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    private boolean hasPhoto;
    /**
     * Last nickname received from the server; it stays null until a user-info reply succeeds, and
     * its value is what the nickname screen receives.
     */
    private String nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count);
        // Views must be bound before initView, which registers listeners on them and starts the
        // request whose callback writes into civAvatar and tvNick.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的账户";
        title.setData(data, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        rlAvatar.setOnClickListener(this);
        rlNick.setOnClickListener(this);
        rlAccountPwd.setOnClickListener(this);
        btLogout.setOnClickListener(this);
        initData();

    }

    /**
     * Single entry point for loading screen data, called from initView and onResume; it only runs
     * the user-info request.
     */
    private void initData() {
        doUserInfoRequest();

    }

    private void doUserInfoRequest() {
        String o_token = PersistentData.instance().getOToken();
        MGRequestParams gParams = new MGRequestParams();
        // The timestamp is kept in one variable so the value sent and the value passed to getsign
        // are the same.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        params.put("num", 1);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        ApiClient.gUserInfo(MyCountActivity.this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspGUserModel result = response.getModel(RspGUserModel.class);
                // A null result, a non-zero code or an empty data list leaves the screen unchanged
                // with no message.
                if (result != null && result.getCode().equals("0")) {
                    GUserModel gUserModel = null;
                    if (result.getData().size() > 0) {
                        // getMeModel picks the user's entry from the returned list; a null result
                        // sends the user back to LoginActivity with a prompt to log in again.
                        gUserModel = FunctionUtils.getMeModel(result.getData());
                        if (gUserModel == null) {
                            MGToastUtil.show("请重新登录");
                            MGAppUtil.redirectActivity(MyCountActivity.this, LoginActivity.class);
                        } else {
                            String gUserModelJson = MGJsonHelper.instance().objToJson(gUserModel);
                            // The model is saved as JSON through PersistentData before the views
                            // are filled.
                            PersistentData.instance().setGUserModel(gUserModelJson);
                            // The image path from getCmptname is appended to a fixed host, and
                            // default_avatar is the placeholder resource passed to the loader.
                            ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + gUserModel.getCmptname(), civAvatar, R.drawable.default_avatar);
                            nick_name = gUserModel.getCmname();
                            tvNick.setText(gUserModel.getCmname());
                        }
                    }

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_avatar:
                MGAppUtil.redirectActivity(MyCountActivity.this, UploadAvatarActivity.class);
                break;
            case R.id.rl_nick:
                // The current nick_name is passed under the "nick_name" extra, so tapping before
                // the first reply succeeds sends null.
                Intent intent = new Intent(MyCountActivity.this, ModifyNickActivity.class);
                intent.putExtra("nick_name", nick_name);
                startActivity(intent);
                break;
            case R.id.rl_account_pwd:
                MGAppUtil.redirectActivity(MyCountActivity.this, ModifyPwdActivity.class);
                break;
            case R.id.bt_logout:
                // Logout asks for confirmation first: the negative button only dismisses the
                // dialog, the positive one dismisses it and calls AppApplication.logout, and no
                // screen change follows here.
                new CustomDialog.Builder(MyCountActivity.this)
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        AppApplication.logout(MyCountActivity.this);
                                    }
                                }).setMessage(null)
                        .setTitle("是否确认退出登录").create().show();
                break;
        }


    }

}
