/*
 * Shows one preorder from a MyPreorderModel that start places in the intent. Only the first goods
 * entry is shown, and its goodsid decides which row groups become visible and how time, count and
 * price are written. The contact name, phone and payment type are filled in every case.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;

public class PreorderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.ll_unit_price)
    LinearLayout llUnitPrice;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ll_order_number)
    LinearLayout llOrderNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_about)
    LinearLayout llPayAbout;
    @BindView(R.id.tv_order_time_gym)
    TextView tvOrderTimeGym;
    @BindView(R.id.tv_order_number_gym)
    TextView tvOrderNumberGym;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_gym)
    LinearLayout llGym;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    /**
     * Read from the intent in onCreate; launching without EXTRA_PREORDER_MODEL leaves it null, and
     * the next use of goods then throws.
     */
    MyPreorderModel preorderModel;

    public static final String EXTRA_PREORDER_MODEL = "my_preorder_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preorder_detail);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because the switch below writes into bound views.
        preorderModel = (MyPreorderModel) getIntent().getSerializableExtra(EXTRA_PREORDER_MODEL);
        initClickListeners();

        // Expects goods to hold at least one entry; any entries after the first are not shown.
        MyPreorderModel.GoodsEntity goodsEntity = preorderModel.goods.get(0);
        tvName.setText(goodsEntity.name);
        tvContactName.setText(preorderModel.contact_name);
        tvContactPhone.setText(preorderModel.contact_number);
        tvPayType.setText(PayHelper.getPayTypeName(preorderModel.pay_type));
        // A switch on a String throws NullPointerException if goodsid is null.
        switch (goodsEntity.goodsid) {
            case "fitness_center":
                llGym.setVisibility(View.VISIBLE);
                // begin is multiplied into milliseconds, and the L suffix keeps the product long:
                // 1,700,000,000 becomes 1,700,000,000,000 instead of overflowing int.
                tvOrderTimeGym.setText(TimeUtil.formatDate(goodsEntity.begin * 1000L));
                tvOrderNumberGym.setText(String.valueOf(goodsEntity.num));
                // Status 0 shows "booked"; any other value shows "completed".
                tvOrderState.setText(preorderModel.status == 0 ? "已预约" : "已完成");
                break;
            case "work_station":
                llUnitPrice.setVisibility(View.VISIBLE);
                llOrderTime.setVisibility(View.VISIBLE);
                llOrderNumber.setVisibility(View.VISIBLE);
                llPayAbout.setVisibility(View.VISIBLE);
                // fee is divided by 100 before display, so a stored 2500 is formatted from 25.0.
                tvUnitPrice.setText(String.format("￥%s/位/天", FunctionUtils.formatFloat(goodsEntity.fee / 100f)));
                tvOrderTime.setText(String.format("%s~%s", TimeUtil.formatDate(goodsEntity.begin * 1000L), TimeUtil.formatDate(goodsEntity.end * 1000L)));
                tvOrderNumber.setText(String.format("%s个", goodsEntity.num));
                tvPrice.setText(String.format("￥%s", FunctionUtils.formatFloat(preorderModel.total_fee / 100f)));
                break;
            // Every other goodsid shows the price per half-day with a date-time range, and no
            // order-number row.
            default:
                llUnitPrice.setVisibility(View.VISIBLE);
                llOrderTime.setVisibility(View.VISIBLE);
                llPayAbout.setVisibility(View.VISIBLE);
                tvUnitPrice.setText(String.format("￥%s/半天", FunctionUtils.formatFloat(goodsEntity.fee / 100f)));
                tvOrderTime.setText(TimeUtil.formatDateTimeRange(goodsEntity.begin * 1000L, goodsEntity.end * 1000L));
                tvPrice.setText(String.format("￥%s", FunctionUtils.formatFloat(preorderModel.total_fee / 100f)));
                break;
        }
    }

    /**
     * Puts the model in the intent under EXTRA_PREORDER_MODEL, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, MyPreorderModel preorderModel) {
        Intent intent = new Intent(context, PreorderDetailActivity.class);
        intent.putExtra(EXTRA_PREORDER_MODEL, preorderModel);
        context.startActivity(intent);
    }
}
