/*
 * Shows the details of one parking record that arrives as an Intent extra. start() puts a
 * RecordModel into the extra under EXTRA_RECORD_DETAIL, and onCreate inflates the layout, binds
 * the views, sets up the toolbar and then calls showRecordDetail. showRecordDetail reads the
 * record back and fills the text views. Two small lookups turn the integer pay type and pay status
 * into display text, and the status also chooses the color of its text.
 */
package com.lanmetro.gclub.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.RecordModel;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;

public class ParkDetailActivity extends BaseActivity {

    /**
     * start() writes the record under this key and showRecordDetail() reads it back with the same
     * key, so the two must stay identical.
     */
    public static final String EXTRA_RECORD_DETAIL = "recordDetail";
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_park_duration)
    TextView tvParkDuration;
    @BindView(R.id.tv_park_fee)
    TextView tvParkFee;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.layout_pay_time)
    LinearLayout layoutPayTime;
    @BindView(R.id.layout_duration)
    LinearLayout layoutDuration;

    /**
     * The record is read back with getParcelableExtra, so it travels as a Parcelable and the
     * detail screen receives a copy rebuilt from the Intent.
     */
    public static void start(Context context, RecordModel recordModel) {
        Intent intent = new Intent(context, ParkDetailActivity.class);
        intent.putExtra(EXTRA_RECORD_DETAIL, recordModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail);
        // Binding must come after setContentView so the views exist, and before showRecordDetail,
        // which writes into the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        showRecordDetail();
    }

    private void showRecordDetail() {
        RecordModel record = getIntent().getParcelableExtra(EXTRA_RECORD_DETAIL);
        // With no record the screen stays open with the layout's default text and only a toast is
        // shown.
        if (record == null) {
            ToastUtil.show("无法获取到该订单的详情");
            return;
        }
        tvOrderId.setText(record.orderid);
        // 没有更新时间时，不显示支付时间和停车时长
        if (TextUtils.isEmpty(record.updated_at)) {
            layoutPayTime.setVisibility(View.GONE);
            layoutDuration.setVisibility(View.GONE);
        } else {
            layoutPayTime.setVisibility(View.VISIBLE);
            layoutDuration.setVisibility(View.VISIBLE);
            tvPayTime.setText(record.updated_at);
            // The duration runs from the entry time to updated_at, so it only appears when
            // updated_at is present.
            tvParkDuration.setText(TimeUtil.spanBetween(record.detail.enter_time, record.updated_at));
        }
        tvStationName.setText(record.detail.station_name);
        tvCarNumber.setText(record.detail.car);
        tvInTime.setText(record.detail.enter_time);
        tvPayType.setText(payTypeName(record.detail.pay_type));
        // pay_money is divided by 100f, so the stored amount is in hundredths: 1250 becomes 12.5f
        // before formatMoney, and the yuan sign is appended after it.
        tvParkFee.setText(String.format("%s元", FunctionUtils.formatMoney(record.detail.pay_money / 100f)));
        tvPayStatus.setText(payStatusText(record.detail.status));
        // The color follows the same codes as payStatusText: 281 uses the primary color, 291 uses
        // red, and any other status, including 292 and the waiting case, uses black.
        switch (record.detail.status) {
            case 281:
                tvPayStatus.setTextColor(Colors.PRIMARY);
                break;
            case 291:
                tvPayStatus.setTextColor(ContextCompat.getColor(this, R.color.park_status_red));
                break;
            default:
                tvPayStatus.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
    }

    /**
     * A new SparseArray is built on each call. Codes 1 to 3 map to WeChat, Alipay and points
     * payment, and any other code makes get return null, which the TextView shows as empty text.
     */
    private String payTypeName(int type) {
        SparseArray<String> types = new SparseArray<String>();
        types.put(1, "微信支付");
        types.put(2, "支付宝支付");
        types.put(3, "积分支付");
        return types.get(type);
    }

    /**
     * Any code other than 281, 291 and 292 falls through to the waiting text, including codes the
     * server may add later.
     */
    private String payStatusText(int status) {
        switch (status) {
            case 281:// 状态 281 支付成功
                return "支付成功";
            case 291:// 状态 291 支付失败
                return "支付失败";
            case 292:// 状态 292 支付取消
                return "支付取消";
            default:
                return "等待支付";
        }
    }
}
