/*
 * Shows the outcome of a payment: the amount, order id and payment method taken from the launching
 * intent, plus buttons to view orders or go home. onCreate inflates the layout and binds the views
 * before initView runs. initView sets up the title bar, reads the extras, fills the text views
 * and, as its last step, starts a user-info request. If that response has code "0" and non-empty
 * data, a user model is picked from it. When one is found it is stored as JSON through
 * PersistentData; otherwise the user is sent to LoginActivity. Each button opens another screen
 * and finishes this one.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.LinkedHashMap;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAG
     */
    private static final String Tag = PayResultActivity.class.getSimpleName();

    @Bind(R.id.tv_pay_state)
    TextView tvPayState;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.btn_look_order)
    Button btnLookOrder;
    @Bind(R.id.btn_backhome)
    Button btnBackHome;
    /**
     * 订单ID
     */
    private String order_id;
    /**
     * 订单总价
     */
    private double total_fee;
    /**
     * 支付方式
     */
    private int pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Must run before initView, because initView uses the bound buttons and text views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The title flags and text are set on data before title.setData, which receives them in a
        // single call.
        data.titleTVLVisible = true;
        //返回按钮
        data.backRLLVisible = true;
        data.titleTVContent = "支付结果";
        title.setData(data, this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                MGLogUtil.i(Tag + index);
                switch (index) {
                    // Only index 1 from the title bar acts, by closing this screen; every other
                    // index is ignored.
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        btnBackHome.setOnClickListener(this);
        btnLookOrder.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle extras;
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                order_id = extras.getString("order_id", "");
                total_fee = extras.getDouble("total_fee", 0);
                pay_type = extras.getInt("pay_type", 1);
            }
        }
        // The fee is passed to getMyPrice as its String.valueOf form, for example 12.5 becomes
        // "12.5". The result is then placed into the single_price string resource.
        String new_fee = FunctionUtils.getMyPrice(String.valueOf(total_fee));
        tvPayPrice.setText(getString(R.string.single_price, new_fee));

        if (TextUtils.isEmpty(order_id)) {
            tvOrderId.setText("---");
        } else {
            tvOrderId.setText(order_id);
        }

        // Codes 5 and 13 produce the same label. A code outside 1, 5, 12 and 13 leaves tvPayType
        // with whatever text the layout gave it.
        if (pay_type == 1) {
            tvPayType.setText("支付宝支付");
        }
        if (pay_type == 5) {
            tvPayType.setText("微信支付");
        }
        if (pay_type == 12) {
            tvPayType.setText("积分支付");
        }
        if (pay_type == 13) {
            tvPayType.setText("微信支付");
        }


        // Called last, so the network request starts only after every view has been filled.
        initData();
    }

    private void initData() {
        doUserInfoRequest();
    }

    private void doUserInfoRequest() {
        String o_token = PersistentData.instance().getOToken();
        MGRequestParams gParams = new MGRequestParams();
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        // LinkedHashMap keeps insertion order, so token is put before num inside the "params"
        // entry.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        params.put("num", 1);
        gParams.put("params", params);
        // The sign is computed from the same timestamp string sent in the "timestamp" entry, so
        // both must come from this one value.
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        ApiClient.gUserInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspGUserModel result = response
                        .getModel(RspGUserModel.class);
                // Only a code of "0" with at least one data entry is acted on. A null model,
                // another code or empty data is ignored without any message.
                if (result != null
                        && result.getCode().equals("0")) {
                    if (result.getData().size() > 0) {
                        GUserModel gUserModel = FunctionUtils.getMeModel(result
                                .getData());
                        // If no user model can be picked from the data, the user is told to log in
                        // again and sent to LoginActivity.
                        if (gUserModel == null) {
                            MGToastUtil.show("请重新登录");
                            MGAppUtil.redirectActivity(
                                    PayResultActivity.this,
                                    LoginActivity.class);
                        } else {
                            // The picked model is stored as a JSON string, replacing whatever
                            // PersistentData held before.
                            String gUserModelJson = MGJsonHelper
                                    .instance()
                                    .objToJson(gUserModel);
                            PersistentData.instance().setGUserModel(
                                    gUserModelJson);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons redirect and then finish, so this result screen is not left on the back
        // stack.
        switch (v.getId()) {
            case R.id.btn_look_order:
                MGAppUtil.redirectActivity(this, MyGCoffeeActivity.class);
                finish();
                break;
            case R.id.btn_backhome:
                MGAppUtil.redirectActivity(this, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
