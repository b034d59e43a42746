/*
 * Shows the result of a payment. It reads the order id, amount and payment-type code from the
 * launching intent, then fills the price, order-number and payment-method labels. It also asks the
 * server for the user's info and stores the reply in Settings. Two buttons leave the screen, one
 * to MainActivity and one to MyGCoffeeActivity, and both finish this activity; the back view only
 * finishes it.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.deprecated.MyGCoffeeActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.btn_look_order)
    Button btnLookOrder;
    @BindView(R.id.btn_backhome)
    Button btnBackHome;

    /**
     * These keep their field defaults when the intent carries no extras: null, 0.0 and 0.
     */
    private String orderId;
    private double totalFee;
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Must come before initView, which reads the bound button and text fields.
        ButterKnife.bind(this);
        initView();
    }

    private void closePage(View v){
        finish();
    }

    @Override
    protected void initClickListeners() {
        getBackView().setOnClickListener((View v) -> {closePage(v);});
    }

    @Override
    protected void initView() {
        super.initView();
        initClickListeners();

        btnBackHome.setOnClickListener(this);
        btnLookOrder.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing keys fall back to "", 0 and 1, so an absent pay_type shows the Alipay
                // label.
                orderId = bundle.getString("order_id", "");
                totalFee = bundle.getDouble("total_fee", 0);
                payType = bundle.getInt("pay_type", 1);
            }
        }

        // For example, a totalFee of 12.5 goes to formatMoney as "12.5", and the result is
        // inserted into the single_price string.
        String str = FunctionUtils.formatMoney(String.valueOf(totalFee));
        tvPayPrice.setText(getString(R.string.single_price, str));

        // isEmpty is true for both null (no extras) and "", so either case shows "---".
        if (TextUtils.isEmpty(orderId)) {
            tvOrderId.setText("---");
        } else {
            tvOrderId.setText(orderId);
        }
        // Codes 5 and 13 both show WeChat. Any code not listed, including 0 when there were no
        // extras, leaves the label's layout text unchanged.
        if (payType == 1) {
            tvPayType.setText("支付宝支付");
        }
        if (payType == 5) {
            tvPayType.setText("微信支付");
        }
        if (payType == 12) {
            tvPayType.setText("积分支付");
        }
        if (payType == 13) {
            tvPayType.setText("微信支付");
        }

        // 刷新用户信息
        loadData();

    }

    private void loadData() {
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The method reference evaluates Settings.get().ssoUser() now, and its set method is later
        // called with the user-info result.
        exec(
                ApiKt.getSsoApi().userInfo(),
                Settings.get().ssoUser()::set
        );
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_backhome:
                AppUtil.startActivity(this, MainActivity.class);
                finish();
                break;
            case R.id.btn_look_order:
                AppUtil.startActivity(this, MyGCoffeeActivity.class);
                finish();
                break;
        }
    }

}
