/*
 * Lets the user choose a payment method for an already created booking and then pays for it.
 * onCreate reads the booking type, order model and pay data from the launching intent, and it
 * requests the points exchange rule, whose reply fills in how much the user's points can cover.
 * Tapping a payment row only records payType and moves the check mark. The pay button builds a
 * request from payData and the first order id and hands the reply to PayHelper. onPayResult, the
 * PayHelper listener callback, handles the outcome; for a meeting room booking it also sends a
 * room access request before opening the success screen.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.model.PayDataModel;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.ExchangeRateModel;
import com.lanmetro.gclub.network.model.JfModel;
import com.lanmetro.gclub.network.model.MeetingRoom;
import com.lanmetro.gclub.network.model.MeetingRoomOrderModel;
import com.lanmetro.gclub.network.model.OfficeOrderConfirmModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.model.UserModel;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.PreorderSuccessActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.func.Functions;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付方式选择
 */
public class PayOrderConfirmActivity extends BaseActivity implements PayHelper.PayHelperResultListener {
    /**
     * Booking kinds read from EXTRA_PREORDER_TYPE; TYPE_UNKNOWN is the fallback when the extra is
     * absent.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_MEETING_ROOM = 1;
    public static final int TYPE_OFFICE = 2;
    public static final int TYPE_OTHER = 3;

    private static final String EXTRA_PREORDER_TYPE = "preorderType";
    private static final String EXTRA_MEETING_ROOM_ORDER = "meetRoomOrder";
    private static final String EXTRA_ORDERS = "orders";
    private static final String EXTRA_PAY_DATA = "payData";

    /**
     * The views are assigned by PayOrderConfirmActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they stay null before that.
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.rl_pay_integral)
    RelativeLayout rlPayIntegral;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @BindView(R.id.btn_meetingroom_pay)
    Button btnMeetingroomPay;

    private CustomDialog progressDialog;
    private OfficeOrderConfirmModel orderModel;
    private PayHelper payHelper;
    private PayDataModel payData;
    /**
     * This is the first entry of orderModel.order. It is sent as the single order in createOrder
     * and passed to the success screen.
     */
    private String orderId;
    //1:支付宝支付 5:微信支付 12:积分支付
    private int payType = 5;
    /**
     * Read from payData's "total_fee" entry and compared against deductibleAmount after dividing
     * by 100.
     */
    private float totalFee;
    /**
     * Stays 0 until the point rule arrives and an SSO user is stored, so until then any positive
     * total fails the points check.
     */
    private float deductibleAmount;
    private MeetingRoomOrderModel meetRoomOrder;
    private int preorderType;
    private MeetingRoom meetingRoom;

    /**
     * Every payload travels as Serializable, but onCreate casts EXTRA_ORDERS to
     * OfficeOrderConfirmModel and EXTRA_PAY_DATA to PayDataModel. onPayResult casts the meeting
     * room extra to MeetingRoomOrderModel, so callers must pass those types.
     */
    public static void start(Context context, int preorderType, Serializable meetingRoomOrder, Serializable orderModels, Serializable payData) {
        Intent intent = new Intent(context, PayOrderConfirmActivity.class);
        intent.putExtra(EXTRA_PREORDER_TYPE, preorderType);
        intent.putExtra(EXTRA_MEETING_ROOM_ORDER, meetingRoomOrder);
        intent.putExtra(EXTRA_ORDERS, orderModels);
        intent.putExtra(EXTRA_PAY_DATA, payData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_confirm);
        // Binding must follow setContentView so the views exist; the rest of onCreate and the
        // point rule callback use the bound fields.
        ButterKnife.bind(this);

        preorderType = getIntent().getIntExtra(EXTRA_PREORDER_TYPE, TYPE_UNKNOWN);
        loadPointRule();

        payHelper = new PayHelper(this, this, "startup_order_service");

        setupTitle();
        Intent intent = getIntent();
        orderModel = (OfficeOrderConfirmModel) intent.getSerializableExtra(EXTRA_ORDERS);
        payData = (PayDataModel) intent.getSerializableExtra(EXTRA_PAY_DATA);
        // Requires payData and its params to be present, with a Float stored under "total_fee";
        // another boxed type there throws ClassCastException.
        totalFee = (Float) payData.params.get("total_fee");
        // Requires orderModel.order to hold at least one id; only index 0 is ever used.
        orderId = orderModel.order.get(0);

        // Posted so selection and focus are applied after the view is attached and laid out.
        tvIntegral.post(this::focusIntegral);
    }

    private void focusIntegral() {
        tvIntegral.setSelected(true);
        tvIntegral.requestFocus();
    }

    @Override
    protected void setupTitle() {
        getTitleBar().setTitleText(resolveTitle());
    }

    /**
     * Maps the booking type to a title; TYPE_OTHER gives an empty title, and TYPE_UNKNOWN or any
     * unmapped value gives null from SparseArray.get.
     */
    private String resolveTitle() {
        SparseArray<String> sparseArray = new SparseArray<>();
        sparseArray.put(TYPE_MEETING_ROOM, "会议室预订支付");
        sparseArray.put(TYPE_OFFICE, "工位预订支付");
        sparseArray.put(TYPE_OTHER, "");
        return sparseArray.get(preorderType);
    }

    @Override
    public void onPayResult(int code, String msg) {
        // 100 means success and 300 means cancelled; any other code is treated as failure.
        if (code == 100) {
            EventBus.getDefault().post(new Event.PaySuccess());
            if (!TextUtils.isEmpty(orderId)) {
                if (preorderType == TYPE_MEETING_ROOM) {
                    // The meeting room order is read from the intent only at this point, just
                    // before the access request that needs it.
                    meetRoomOrder = (MeetingRoomOrderModel) getIntent().getSerializableExtra(EXTRA_MEETING_ROOM_ORDER);
                    authorizeMeetingRoom();
                }
                PreorderSuccessActivity.start(context, orderId);
            } else {
                ToastUtil.show("支付成功, 无法获取订单 ID, 请到我的 - 我的预订中查看订单");
            }
            // On success the screen closes whether or not an order id was available.
            finish();
        } else if (code == 300) {
            ToastUtil.show("取消支付");
            // For meeting room and office bookings the screen stays open after a cancel or
            // failure, so the user can pick another method and pay again.
            closeIfOther();
        } else {
            ToastUtil.show("支付失败");
            closeIfOther();
        }
    }

    private void closeIfOther() {
        if (preorderType == TYPE_OTHER) {
            finish();
        }
    }

    private void authorizeMeetingRoom() {
        String employeeId = ((UserModel) Settings.get().userInfo().get()).getUsername();
        String macAddress = meetRoomOrder.room.mac_addr;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // begin and end are multiplied by 1000L, so the arithmetic is done in long milliseconds.
        // The timestamps are formatted in the device's default time zone.
        String startTime = formatter.format(new Date(meetRoomOrder.begin * 1000L));
        String endTime = formatter.format(new Date(meetRoomOrder.end * 1000L));

        exec(
                ApiKt.getAuthApi().authResource(employeeId, macAddress, startTime, endTime),
                PayOrderConfirmActivity::handleAuthResult
        );
    }

    /**
     * The reply to the access request is deliberately discarded; nothing on screen depends on it.
     */
    private static void handleAuthResult(Object result) {
        Functions.ignore(result);
    }

    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali, R.id.btn_meetingroom_pay, R.id.rl_pay_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                // Clears all three check marks before checking the chosen one, so only one method
                // ever appears selected.
                resetPayIcons();
                payType = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                resetPayIcons();
                payType = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.btn_meetingroom_pay:
                createOrder();
                break;
            case R.id.rl_pay_integral:
                resetPayIcons();
                payType = 12;
                ivIntegral.setImageResource(R.drawable.icon_checked);
                break;
            default:
                break;
        }
    }

    private void loadPointRule() {
        exec(
                ApiKt.getMogeApi().getPointRule(),
                this::onPointRuleLoaded
        );
    }

    private void onPointRuleLoaded(ExchangeRateModel model) {
        // Assumes the rule list is not empty and uses only its first rule.
        JfModel jf = model.getRules().get(0);
        float exchangeRate = jf.getRate();
        Settings.get().scoreRule().set(exchangeRate);

        SsoUser userInfo = (SsoUser) Settings.get().ssoUser().get();
        if (userInfo != null) {
            float totalIntegral = Float.valueOf(userInfo.cmtotjf);
            // Points divided by the rate give the money they can cover; for example, 5000 points
            // at a rate of 100 give 50.
            deductibleAmount = totalIntegral / exchangeRate;
            tvIntegral.setText(String.format("(现有积分%s可抵扣%s元)",
                    FunctionUtils.formatNumber(totalIntegral),
                    FunctionUtils.formatNumber(deductibleAmount)));
        }
    }

    private void createOrder() {
        // The redirect notice is skipped for TYPE_OTHER bookings.
        if (payType == 5 && preorderType != TYPE_OTHER) {
            ToastUtil.show("正在跳转微信支付");
        }
        // The comparison divides totalFee by 100. With totalFee 2500 the threshold is 25.0, so a
        // deductibleAmount of 30 passes and 20 is stopped before any request is sent.
        if (payType == 12 && deductibleAmount < (totalFee / 100)) {
            ToastUtil.show("积分不足, 请尝试其他支付方式");
            return;
        }

        Map<String, Object> params = payData.params;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("service", "startup_order_service_two");
        paramsMap.put("pay_type", payType);
        // total_fee and total_num are copied as the original objects from payData rather than from
        // the float field.
        paramsMap.put("total_fee", params.get("total_fee"));
        List<Map<String, String>> orders = new ArrayList<>();
        paramsMap.put("orders", orders);
        Map<String, String> order = new LinkedHashMap<>();
        // The list always carries exactly one order, built from orderId.
        orders.add(order);
        order.put("orderid", orderId);
        paramsMap.put("total_num", params.get("total_num"));
        paramsMap.put("device_info", BaseRequestParams.getDeviceInfoObject(context));

        exec(
                ApiKt.getPayApi().createOrder(paramsMap),
                this::startPayment,
                this::onCreateOrderError
        );
    }

    /**
     * This activity was given to PayHelper as its result listener, and onPayResult is that
     * listener's callback.
     */
    private void startPayment(PayResultModel model) {
        dismissDialog();
        payHelper.dispatchPayResult(model);
    }

    /**
     * A failure hides the dialog and shows a toast so the user can try again.
     */
    private void onCreateOrderError(Throwable throwable) {
        dismissDialog();
        ToastUtil.show("下单失败, 请重试");
    }

    private void dismissDialog() {
        // Null-checked because no dialog may have been created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void resetPayIcons() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
        ivIntegral.setImageResource(R.drawable.icon_check);
    }
}
