/*
 * Confirms a completed preorder payment and offers two buttons, one to go back and one to view the
 * order. onCreate reads the order id from the intent and fetches the order detail asynchronously.
 * The detail button opens PreorderDetailActivity only after that fetch has stored the order;
 * before then a tap does nothing.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.ToastUtil;

public class PreorderSuccessActivity extends BaseActivity {

    /**
     * The key is private, so start is the only shown way to supply the id.
     */
    private static final String orderIdKey = "orderId";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, PreorderSuccessActivity.class);
        intent.putExtra(orderIdKey, orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_back_order)
    Button mBtnBackOrder;
    @BindView(R.id.btn_look_detail)
    Button mBtnLookDetail;
    private MyPreorderModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preorder_success);
        ButterKnife.bind(this);

        initToolbar();

        String orderId = getIntent().getStringExtra(orderIdKey);
        // A null or empty id shows a data error toast and skips the fetch, which leaves the detail
        // button inert.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show("数据有误");
        } else {
            // The response is only stored by setOrder; nothing on this screen is filled from it.
            exec(ApiKt.getMogeApi().getPreorderDetail(orderId), this::setOrder);
        }
    }

    private void setOrder(MyPreorderModel result) {
        order = result;
    }

    @OnClick(R.id.btn_back_order)
    public void onBack() {
        // Behaves like the system back action.
        onBackPressed();
    }

    @OnClick(R.id.btn_look_detail)
    void onToDetailClick() {
        // Finishing after opening the detail screen keeps this confirmation off the back stack.
        if (order != null) {
            PreorderDetailActivity.start(this, order);
            finish();
        }
    }
}
