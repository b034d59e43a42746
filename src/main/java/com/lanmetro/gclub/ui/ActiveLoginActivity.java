/*
 * Collects a mobile number and signs it up for the activity whose id arrives as the "id" Intent
 * extra. Tapping the plain view closes the screen, and tapping btnLogin runs checkInputValid
 * before sending the sign-up request. On status 0 the number is posted on EventBus as an
 * ActiveLoginEvent, the type ActiveDetailsActivity.onEventMainThread casts to. The screen finishes
 * after every response.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.BaseRsp;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.util.LoginUtils;

import de.greenrobot.event.EventBus;

/**
 * 活动报名页面
 * 
 * 
 */
public class ActiveLoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_tel) EditText etTel;
    @Bind(R.id.btn_login) Button btnLogin;
    @Bind(R.id.view) View view;
    private String Tag = "ActiveLoginActivity+;";
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_login);
        ButterKnife.bind(this);
        // A touch outside the window does not close it. Only the view tap or a finished request
        // does.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        intent.getBundleExtra("active");
        // -1 marks a missing id, and checkInputValid then refuses to submit.
        id = intent.getIntExtra("id", -1);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        view.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view:
                finish();
                overridePendingTransition(R.anim.push_bottom_out,R.anim.push_bottom_in);
                break;
            case R.id.btn_login:
                doActiveLoginAction();
                break;
        }
    }

    private void doActiveLoginAction(){
        if (checkInputValid()){
            // Held as final so the callback can post exactly the number that was submitted.
            final String tel = etTel.getText().toString();
            MGRequestParams params = new MGRequestParams();
            params.put("mobile",tel);
            ApiClient.gegeActiveLogin(mContext,id, params, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    MGLogUtil.i(Tag+response.getJSONObject());
                    BaseRsp rsp = response.getModel(BaseRsp.class);
                    if (rsp!=null&&rsp.getStatus()==0){
                        MGToastUtil.show("报名成功");

                            // Posts tel, the number that was sent with the request.
                            EventBus.getDefault().post(new Event.ActiveLoginEvent(tel));
                        overridePendingTransition(R.anim.push_bottom_out,R.anim.push_bottom_in);

                    }else{
                        MGToastUtil.show("报名失败");
                    }
                    // Runs for success and failure alike. The details screen learns of a success
                    // only through the posted event.
                    finish();
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty number toasts 请输入手机号, a number
     * LoginUtils rejects toasts the phone error, and a valid number with id -1 toasts 报名ID有误. Only
     * the two phone failures move focus back to the input.
     */
    private boolean checkInputValid() {
        boolean valid = false;
        String telephone = etTel.getText().toString();
        if (TextUtils.isEmpty(telephone)) {
            MGToastUtil.show("请输入手机号");
            etTel.setFocusable(true);
            etTel.requestFocus();
        } else if (!LoginUtils.matcherLoginId(telephone)) {
            MGToastUtil.show(R.string.phone_number_error);
            etTel.setFocusable(true);
            etTel.requestFocus();
        } else if (id ==-1 ) {
            MGToastUtil.show("报名ID有误");
        }else{
            valid = true;
        }
        return valid;
    }
}
