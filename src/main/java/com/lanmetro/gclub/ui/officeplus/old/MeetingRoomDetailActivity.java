/*
 * Shows one meeting room passed in the intent and lets the user build a booking for it. Date and
 * period pickers write into a shared MeetingRoomOrderModel, the invoice and remarks toggles show
 * or hide their text fields, and a checkbox records agreement to the contract. The order button
 * validates these in turn, converts the date and period into begin and end times, and asks the
 * server whether the slot is free. It opens the order confirmation only on a result of 1. A
 * separate button fetches the contract URL for the stored phone number and opens it as a web page.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.MeetingRoom;
import com.lanmetro.gclub.network.model.MeetingRoomOrderModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.WebPageActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.DatePickUtil;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议室详情界面
 */
public class MeetingRoomDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Intent key for the serializable MeetingRoom that start puts in and onCreate reads back.
     */
    public static final String EXTRA_MEETING_ROOM = "meeting_room";
    @BindView(R.id.img_meetingroom)
    ImageView imgMeetingRoom;
    @BindView(R.id.tv_ch_title)
    TextView mTvChTitle;
    @BindView(R.id.rl_ch_back)
    RelativeLayout mRlChBack;

    @BindView(R.id.msv_content)
    ObservableScrollView mMsvContent;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_description)
    TextView mTvDesc;

    @BindView(R.id.tv_price_head)
    TextView mTvPriceHead;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.btn_meetingroom_order)
    AppCompatButton mBtnMeetingRoomOrder;

    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tb_remarks)
    ToggleButton tbRemarks;
    @BindView(R.id.tb_invoice)
    ToggleButton tbInvoice;
    @BindView(R.id.et_invoice)
    EditText etInvoice;
    @BindView(R.id.rb_selecte_contract)
    CheckBox rbSelecteContract;
    @BindView(R.id.bt_contract)
    Button btContract;

    private MeetingRoom room;
    /**
     * Collects every booking choice; it is created in onCreate and filled in by the pickers and
     * the order button before it is sent.
     */
    private MeetingRoomOrderModel orderModel;
    /**
     * Starts empty and is replaced with the room's own periods in onCreate; the period picker
     * offers these.
     */
    private List<String> periods = new ArrayList<>();
    /**
     * Mirrors the invoice toggle; when true, the order needs a non-empty invoice field.
     */
    private boolean invoiceRequired;

    public static void start(Context context, MeetingRoom room) {
        Intent intent = new Intent(context, MeetingRoomDetailActivity.class);
        intent.putExtra(EXTRA_MEETING_ROOM, room);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room_detail);
        ButterKnife.bind(this);
        // Both toggles are raised above their siblings in the layout so they are drawn on top.
        tbInvoice.bringToFront();
        tbRemarks.bringToFront();
        room = (MeetingRoom) getIntent().getSerializableExtra(EXTRA_MEETING_ROOM);
        // Without a room the screen stays open with only a toast, and orderModel is never created.
        if (room == null) {
            ToastUtil.show("数据格式有误");
            return;
        }
        periods = room.periods;
        orderModel = new MeetingRoomOrderModel();
        orderModel.room = room;
        GlideApp.with(mContext).load(ApiUtils.getImageUrl(room.image_large))
                .apply(RequestOptions.errorOf(R.drawable.img_default_ckzone_head))
                .into(imgMeetingRoom);
        setTitle(room.name);
        mTvName.setText(room.name);
        mTvDesc.setText(room.desc);
        // room.price is divided by 100 before formatting, so a price of 12800 is passed on as
        // 128.0; the heading line adds the half-day unit.
        mTvPriceHead.setText(String.format("￥%s/半天", FunctionUtils.formatPrice(room.price / 100.0f)));
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(room.price / 100.0f)));
        //设置滑动渐变效果
        ViewUtil.setupScrollGradient(mMsvContent, getTitleBar(), mRlImage);
        // The activity is the change listener for both toggles, and onCheckedChanged tells them
        // apart by identity.
        tbInvoice.setOnCheckedChangeListener(this);
        tbRemarks.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.rl_ch_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_meetingroom_order)
    void onMeetingRoomOrderClick() {
        // This check comes before any orderModel access, because orderModel is null exactly when
        // room is.
        if (room == null) {
            ToastUtil.show("数据有误, 请稍后重试");
            return;
        }
        // Checks run in a fixed order (date, period, invoice if required, contract) and stop at
        // the first failure with its own toast.
        if (TextUtils.isEmpty(orderModel.date)) {
            ToastUtil.show("请选择预订日期");
            return;
        }
        if (TextUtils.isEmpty(orderModel.period)) {
            ToastUtil.show("请选择预订时段");
            return;
        }
        if (invoiceRequired) {
            if (TextUtils.isEmpty(etInvoice.getText())) {
                ToastUtil.show("请填写发票");
                return;
            }
        }
        if (!rbSelecteContract.isChecked()) {
            ToastUtil.show("请先点击同意电子合同");
            return;
        }
        // TimeUtil turns the chosen date and period into begin and end times; if it returns null,
        // begin and end keep whatever the model already held.
        Map<String, Long> timeMap = TimeUtil.getPeriodRange(orderModel.date, orderModel.period);
        if (timeMap != null) {
            orderModel.begin = timeMap.get("begin");
            orderModel.end = timeMap.get("end");
        }
        // Both texts are trimmed, and an empty field gives an empty string.
        orderModel.invoice = etInvoice.getText().toString().trim();
        orderModel.leave_msg = etRemarks.getText().toString().trim();
        checkAvailability();
    }

    private void checkAvailability() {
        // The slot is checked by the room's project id and room id together with the computed
        // begin and end.
        exec(ApiKt.getMogeApi().getAvailableMeetingRoom(
                orderModel.room.project_id,
                orderModel.room._id,
                orderModel.begin,
                orderModel.end), this::onAvailabilityResult);
    }

    private void onAvailabilityResult(Integer result) {
        // Only a result of exactly 1 means the slot is free; null or any other value shows the
        // already-booked dialog.
        if (result != null && result == 1) {
            // The confirmation screen receives type 1 and the filled order model.
            OfficeOrderConfirmActivity.start(mContext, 1, orderModel);
        } else {
            new CustomDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("该时段已被预订")
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("确定", (di, i) -> di.dismiss())
                    .create().show();
        }
    }

    @OnClick(R.id.tv_time)
    void onPickTimeClick() {
        // The picker offers the room's periods with the current choice preselected and writes the
        // pick back through onPeriodPicked.
        DatePickUtil.showPeriodPicker(this, orderModel.period, periods, this::onPeriodPicked);
    }

    private void onPeriodPicked(String period) {
        orderModel.period = period;
        // Picking either a period or a date resets the count to 1.
        orderModel.num = 1;
        mTvTime.setText(String.format("%s", period));
    }

    @OnClick(R.id.tv_date)
    void onPickDateClick() {
        // The earliest date offered is 24 hours from now.
        DatePickUtil.showDatePicker(this,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)),
                null,
                null,
                this::onDatePicked);
    }

    private void onDatePicked(int year, int month, int day, long target) {
        // Only the target timestamp is used; TimeUtil formats it and the result is stored as the
        // order date.
        orderModel.date = TimeUtil.formatDate(new Date(target));
        orderModel.num = 1;
        tvDate.setText(String.format("%s", orderModel.date));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The invoice toggle also sets invoiceRequired, which the order button checks; the remarks
        // toggle only changes visibility.
        if (buttonView == tbInvoice) {
            if (isChecked) {
                etInvoice.setVisibility(View.VISIBLE);
                invoiceRequired = true;
            } else {
                etInvoice.setVisibility(View.GONE);
                invoiceRequired = false;
            }
        } else if (buttonView == tbRemarks) {
            if (isChecked) {
                etRemarks.setVisibility(View.VISIBLE);
            } else {
                etRemarks.setVisibility(View.GONE);
            }
        } else if (buttonView == rbSelecteContract) {
            if (rbSelecteContract.isChecked()) {
                rbSelecteContract.setChecked(false);
            } else {
                rbSelecteContract.setChecked(true);
            }
        }

    }

    @OnClick(R.id.bt_contract)
    public void onViewClicked() {
        // The contract URL is requested with the stored user phone, and the raw response body goes
        // to openTreatyPage.
        exec(ApiKt.getFeedCheckApi().getTreatyUrl(Settings.get().userTel().get()), this::openTreatyPage);

    }

    private void openTreatyPage(ResponseBody body) {

        try {
            // The response is parsed as JSON and its "data" field is opened as a web page. A parse
            // or read error is logged and shown as a toast, and no page opens.
            WebPageActivity.launchCanDirect(this, (String) new JSONObject(body.string()).get("data"), true);
        } catch (JSONException e) {
            // Both failure kinds show the same toast.
            e.printStackTrace();
            ToastUtil.show("合同加载失败, 请稍后重试");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("合同加载失败, 请稍后重试");
        }
    }
}
