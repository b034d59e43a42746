/*
 * Confirms a booking for a meeting room, a work station or the fitness center, using the type and
 * order model passed in by start. For meeting rooms and work stations, onCreate binds the order to
 * the views and the user picks a payment method and enters contact details. Tapping pay then makes
 * submitOrder post the order, and onOrderConfirmed hands the new order id and the request data to
 * PayOrderConfirmActivity. Fitness center orders are submitted from onCreate behind a progress
 * dialog, and their order id goes straight into onPayResult as a success. preorderType, set once
 * in onCreate, picks which order field is used and which branch runs in every later step; orderId
 * is written by the response callbacks and read when the dialog closes and when the payment result
 * arrives.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.model.PayDataModel;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.FitnessCenterModel;
import com.lanmetro.gclub.network.model.MeetingRoom;
import com.lanmetro.gclub.network.model.MeetingRoomOrderModel;
import com.lanmetro.gclub.network.model.OfficeOrderConfirmModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.model.UserModel;
import com.lanmetro.gclub.network.model.WorkStationModel;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.PreorderSuccessActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;
import com.lanmetro.gclub.util.func.Functions;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements PayHelper.PayHelperResultListener so payment outcomes arrive through onPayResult,
 * which the fitness flow also calls directly.
 */
public class OfficeOrderConfirmActivity extends BaseActivity implements PayHelper.PayHelperResultListener {

    /**
     * These values travel as the EXTRA_PREORDER_TYPE intent extra, key the title lookup and are
     * compared with preorderType; TYPE_NONE is the fallback when the extra is missing.
     */
    public static final int TYPE_MEETING_ROOM = 1;
    public static final int TYPE_WORK_STATION = 2;
    public static final int TYPE_FITNESS_CENTER = 3;
    public static final int TYPE_NONE = -1;

    /**
     * Kept only in source and has no members, so it marks which ints should hold the TYPE_ values
     * but restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreOrderType {

    }

    @PreOrderType
    private int preorderType;

    private static final String EXTRA_PREORDER_TYPE = "preorderType";
    /**
     * Holds the Serializable order model for every type; onCreate casts it according to the
     * EXTRA_PREORDER_TYPE value.
     */
    private static final String EXTRA_ORDER = "meetRoomOrder";

    @BindView(R.id.iv_ali_icon)
    ImageView mIvAliIcon;
    @BindView(R.id.iv_weixin_icon)
    ImageView mIvWeixinIcon;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.iv_balance_icon)
    ImageView mIvBalanceIcon;
    @BindView(R.id.iv_ali_integral)
    ImageView mIvAliIntegral;
    @BindView(R.id.tv_integral_name)
    TextView mTvIntegralName;
    @BindView(R.id.tv_meetingroom_name)
    TextView mTvMeetingRoomName;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.et_phoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    @BindView(R.id.tv_order_invoice)
    TextView tvOrderInvoice;
    @BindView(R.id.rl_pay_balance)
    RelativeLayout mRlPayBalance;
    @BindView(R.id.layout_order_number)
    LinearLayout layoutOrderNumber;
    @BindView(R.id.view_mask)
    View maskView;
    /**
     * Only the model that matches preorderType is assigned in onCreate; the other two stay null.
     */
    private MeetingRoomOrderModel meetingRoomOrder;

    private WorkStationModel workStationOrder;
    private FitnessCenterModel fitnessCenterOrder;

    @BindView(R.id.tv_ordertime)
    TextView mTvOrderTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.iv_integral)
    ImageView mIvIntegral;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout mRlPayAli;
    @BindView(R.id.rl_pay_integral)
    RelativeLayout mRlPayIntegral;
    @BindView(R.id.rl_pay_weixin)
    RelativeLayout mRlPayWeixin;
    @BindView(R.id.btn_meetingroom_pay)
    Button mBtnMeetingRoomPay;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    /**
     * Code sent as pay_type: the weixin row sets 5, ali 1, integral 12 and balance 13. The initial
     * 5 is the same code the weixin row sets, and fitness orders override it with 12 in
     * submitOrder.
     */
    private int payType = 5;
    private CustomDialog progressDialog;
    /**
     * Empty until a create-order response arrives; onProgressDismissed and onPayResult use
     * emptiness to tell whether an order exists.
     */
    private String orderId;

    /**
     * The order must be the model for the given type: MeetingRoomOrderModel, WorkStationModel or
     * FitnessCenterModel. Any other pairing makes the cast in onCreate throw ClassCastException.
     */
    public static void start(Context context, @PreOrderType int type, Serializable order) {
        Intent intent = new Intent(context, OfficeOrderConfirmActivity.class);
        intent.putExtra(EXTRA_PREORDER_TYPE, type);
        intent.putExtra(EXTRA_ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room_preorder);
        ButterKnife.bind(this);
        //19后支持透明状态栏
        if (Build.VERSION.SDK_INT > 18) {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Sets the translucent status bar flag, and the tint manager below paints colorPrimary
            // behind the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            //自定义顶部颜色
            tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // A missing extra gives TYPE_NONE, which reaches the default branch and leaves every order
        // field null.
        preorderType = getIntent().getIntExtra(EXTRA_PREORDER_TYPE, TYPE_NONE);
        // Runs after preorderType is read, because getTitleText looks up the title by that type.
        initTitleBar();
        switch (preorderType) {
            case TYPE_MEETING_ROOM:
                meetingRoomOrder = (MeetingRoomOrderModel) getIntent().getSerializableExtra(EXTRA_ORDER);
                tvOrderRemarks.setText(meetingRoomOrder.leave_msg);
                tvOrderInvoice.setText(meetingRoomOrder.invoice);
                if (meetingRoomOrder == null) {
                    mBtnMeetingRoomPay.setEnabled(false);
                    ToastUtil.show("数据有误");
                    return;
                }

                // Fills the name, unit price, time and total views from the room and booking
                // numbers.
                bindMeetingRoomOrder(meetingRoomOrder);
                break;
            case TYPE_WORK_STATION:
                workStationOrder = (WorkStationModel) getIntent().getSerializableExtra(EXTRA_ORDER);
                tvOrderRemarks.setText(workStationOrder.leave_msg);
                tvOrderInvoice.setText(workStationOrder.invoice);
                if (workStationOrder == null) {
                    mBtnMeetingRoomPay.setEnabled(false);
                    ToastUtil.show("数据有误");
                    return;
                }
                // Also writes the computed day count into workStationOrder, which submitOrder
                // later reads.
                bindWorkStationOrder(workStationOrder);
                break;
            case TYPE_FITNESS_CENTER:
                // 健身中心订单直接提交, 不需要用户确认
                maskView.setVisibility(View.GONE);
                // No payment choice is offered here, so submitOrder sends the fitness branch with
                // pay_type fixed at 12.
                fitnessCenterOrder = (FitnessCenterModel) getIntent().getSerializableExtra(EXTRA_ORDER);
                if (fitnessCenterOrder != null) {
                    // The dialog's dismiss listener finishes the activity, so each response
                    // callback that dismisses it also ends this screen.
                    showProgressDialog();
                    submitOrder();
                } else {
                    ToastUtil.show("数据有误");
                    finish();
                }
                break;

            case TYPE_NONE:
            default:
                break;
        }

        // Prefills the name and phone fields from the stored SSO user for every type. For fitness
        // orders submitOrder overwrites contact_name and contact_number with the model's values,
        // so the prefill has no effect on that request.
        IgnoredNull.of(OfficeOrderConfirmActivity::currentSsoUser)
            .ifPresent(this::fillUserInfo);

    }

    /**
     * Reads the stored SSO user from Settings.
     */
    private static SsoUser currentSsoUser() {
        return Settings.get()
            .ssoUser()
            .get();
    }

    private void fillUserInfo(SsoUser user) {
        mEtName.setText(user.cmname);
        mEtPhoneNumber.setText(user.cmmobile);
    }

    /**
     * Builds the dialog once and reuses it. It cannot be cancelled, so only dismissProgressDialog
     * closes it, and closing it triggers onProgressDismissed.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessage("正在预约...")
                .create();
            progressDialog.setCancelable(false);
            progressDialog.setOnDismissListener(this::onProgressDismissed);
        }
        progressDialog.show();
    }

    /**
     * Finishes the screen whenever the progress dialog closes. The failure toast appears only when
     * no order id was stored, as on the onOrderError path.
     */
    private void onProgressDismissed(DialogInterface di) {
        finish();
        if (TextUtils.isEmpty(orderId))
            ToastUtil.show("预约失败");
    }

    /**
     * The dialog exists only after showProgressDialog, which only the fitness flow calls, so a
     * null check is needed before dismissing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the order-number row, because meeting rooms are booked per half-day slot. Prices are
     * in cents: a room price of 15000 with num 2 passes 150.0 to formatPrice for the unit price
     * and 300.0 for the total.
     */
    private void bindMeetingRoomOrder(MeetingRoomOrderModel order) {
        layoutOrderNumber.setVisibility(View.GONE);
        MeetingRoom room = order.room;
        mTvMeetingRoomName.setText(room.name);
        mTvUnitPrice.setText(String.format("￥%s/半天", FunctionUtils.formatPrice(room.price / 100f)));
        mTvOrderTime.setText(String.format("%s %s", order.date, order.period));
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(room.price / 100f * order.num)));
    }

    /**
     * begin and end are in seconds, so they are multiplied by 1000 before date formatting.
     */
    private void bindWorkStationOrder(WorkStationModel order) {
        mTvMeetingRoomName.setText(order.name);
        mTvUnitPrice.setText(String.format("￥%s/位/天", FunctionUtils.formatPrice(order.price / 100f)));
        mTvOrderTime.setText(String.format("%s ~ %s", TimeUtil.formatDate(order.begin * 1000L), TimeUtil.formatDate(order.end * 1000L)));

        // Counts whole days, including both ends. With end two days after begin, 172800 / 86400 +
        // 1 = 3 days. Integer division drops a partial day, so a 1.5-day span counts as 2 days.
        long days = (order.end - order.begin) / (24 * 60 * 60) + 1;
        order.days = (int) days;
        mTvOrderNumber.setText(String.valueOf(order.orderNumber));
        // Total equals unit price × seats × days: 5000 cents, 2 seats and 3 days show 300.0.
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(order.price / 100f * order.orderNumber * days)));
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleText(getTitleText());
    }

    /**
     * Looks the title up by preorderType. TYPE_NONE has no entry, so the lookup returns null, and
     * the fitness title is empty.
     */
    private String getTitleText() {
        SparseArray array = new SparseArray();
        array.put(TYPE_MEETING_ROOM, "会议室预订确定");
        array.put(TYPE_WORK_STATION, "工位预订确定");
        array.put(TYPE_FITNESS_CENTER, "");
        return (String) array.get(preorderType);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Each payment row clears all four check icons and then checks its own, so exactly one method
     * appears selected and matches payType. The pay button submits only after validateInput
     * passes, and this path shows no progress dialog.
     */
    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali, R.id.rl_pay_integral, R.id.rl_pay_balance, R.id.btn_meetingroom_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                resetPayIcons();
                payType = 5;
                mIvWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                resetPayIcons();
                payType = 1;
                mIvAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_integral:
                resetPayIcons();
                payType = 12;
                mIvIntegral.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_balance:
                resetPayIcons();
                payType = 13;
                mIvBalance.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.btn_meetingroom_pay:
                if (validateInput()) {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks that both fields are non-empty before checking the phone format. A bad phone number
     * moves focus to the phone field.
     */
    private boolean validateInput() {
        if (mEtName.length() == 0 || mEtPhoneNumber.length() == 0) {
            ToastUtil.show("姓名和电话为必填项");
            return false;
        }
        if (!ValidateUtils.isMobileNumber(mEtPhoneNumber.getText()
            .toString())) {
            ToastUtil.show("请输入正确的手机号");
            mEtPhoneNumber.setFocusable(true);
            mEtPhoneNumber.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Builds the request: top-level service, pay_type and device_info, plus an orders list holding
     * one order map, which holds a goods list with one goods map. The LinkedHashMaps keep their
     * keys in insertion order.
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("service", "startup_order_service");
        params.put("pay_type", payType);
        params.put("device_info", BaseRequestParams.getDeviceInfoObject(context));
        List orderList = new ArrayList();
        params.put("orders", orderList);
        Map<String, Object> orders = new LinkedHashMap<>();
        orderList.add(orders);
        List goodsList = new ArrayList();

        Map<String, Object> goods = new LinkedHashMap<>();
        goodsList.add(goods);
        // Remarks and invoice come from the text views that onCreate filled from the order model.
        orders.put("leave_msg", tvOrderRemarks.getText().toString().trim());//备注

        orders.put("invoice", tvOrderInvoice.getText().toString().trim());//发票
        orders.put("user_level", Settings.get()
            .vipLevel()
            .get());//会员等级
        orders.put("contact_name", mEtName.getText()
            .toString());//联系人姓名
        orders.put("contact_number", mEtPhoneNumber.getText()
            .toString());//联系人手机号
        // The user id and name sent with the order come from the stored UserModel, not from the
        // edited contact fields.
        UserModel mUserModel = Settings.get()
            .userInfo()
            .get();
        orders.put("userid", mUserModel.getUsername());
        orders.put("username", mUserModel.getNickname());
        orders.put("goods", goodsList);
        // Fees stay in cents. A room price of 15000 with num 2 sends total_fee 30000: as a float
        // at the top level and as an int in the order.
        if (preorderType == TYPE_MEETING_ROOM) {
            MeetingRoom room = meetingRoomOrder.room;
            params.put("total_fee", (float) (room.price * meetingRoomOrder.num));
            params.put("total_num", meetingRoomOrder.num);
            orders.put("project_id", room.project_id);
            orders.put("total_fee", room.price * meetingRoomOrder.num);
            orders.put("total_num", meetingRoomOrder.num);

            goods.put("fee", room.price);
            goods.put("name", room.name);
            goods.put("goodsid", room._id);
            // begin and end are added only when TimeUtil returns a range for the date and period.
            Map<String, Long> map = TimeUtil.getPeriodRange(meetingRoomOrder.date, meetingRoomOrder.period);
            if (map != null) {
                goods.put("begin", map.get("begin"));
                goods.put("end", map.get("end"));
            }
            goods.put("num", meetingRoomOrder.num);
        }

        if (preorderType == TYPE_FITNESS_CENTER) {
            int price = fitnessCenterOrder.price;
            int orderNumber = fitnessCenterOrder.orderNumber;
            params.put("pay_type", 12);
            params.put("total_fee", 1);
            params.put("total_num", fitnessCenterOrder.orderNumber);
            goods.put("fee", fitnessCenterOrder.price);
            goods.put("name", "房屋租赁");
            goods.put("goodsid", "fitness_center");
            goods.put("num", fitnessCenterOrder.orderNumber);
            goods.put("begin", fitnessCenterOrder.mChosenDate);
            orders.put("project_id", fitnessCenterOrder.mProjectId);
            orders.put("total_fee", 1);
            orders.put("total_num", fitnessCenterOrder.orderNumber);
            orders.put("contact_name", fitnessCenterOrder.mContactName);
            orders.put("contact_number", fitnessCenterOrder.mContactNumber);
        }

        // Relies on days set by bindWorkStationOrder. With price 5000, orderNumber 2 and days 3,
        // total_fee is 30000 and total_num is 6, while goods num stays 2.
        if (preorderType == TYPE_WORK_STATION) {
            params.put("total_fee", (float) (workStationOrder.price * workStationOrder.orderNumber * workStationOrder.days));
            params.put("total_num", workStationOrder.orderNumber * workStationOrder.days);
            goods.put("fee", workStationOrder.price);
            goods.put("name", workStationOrder.name);
            goods.put("goodsid", "work_station");
            goods.put("num", workStationOrder.orderNumber);
            goods.put("begin", workStationOrder.begin);
            goods.put("end", workStationOrder.end);
            goods.put("days", workStationOrder.days);
            orders.put("project_id", workStationOrder.projectId);
            orders.put("total_fee", workStationOrder.price * workStationOrder.orderNumber * workStationOrder.days);
            orders.put("total_num", workStationOrder.orderNumber * workStationOrder.days);
        }

        // The same params map is wrapped here and passed to PayOrderConfirmActivity along with the
        // server response.
        final PayDataModel payDataModel = new PayDataModel();
        payDataModel.params = params;
        // The fitness order goes to the pay API with both success and error handlers. Other types
        // use getMogeApi with only a success handler, so this file shows no reaction to their
        // failures.
        if (preorderType == TYPE_FITNESS_CENTER) {
            exec(ApiKt.getPayApi()
                    .createOrder(params),
                this::onOrderIdsReceived,
                this::onOrderError
            );
        } else {
            exec(ApiKt.getMogeApi()
                    .createOrder(params),
                (OfficeOrderConfirmModel order) -> onOrderConfirmed(payDataModel, order)
            );
        }
    }

    /**
     * Dismisses the dialog, stores the first returned id, and for fitness reports a success code
     * of 100 straight to onPayResult.
     */
    private void onOrderIdsReceived(PayResultModel result) {
        dismissProgressDialog();
        orderId = result.getOrder_ids()
            .get(0);
        if (preorderType == TYPE_FITNESS_CENTER) {
            onPayResult(100, orderId);
        }
    }

    /**
     * Dismissing with orderId still empty makes onProgressDismissed finish the screen and show the
     * failure toast.
     */
    private void onOrderError(Throwable throwable) {
        dismissProgressDialog();
    }

    /**
     * Keeps the first order id, then opens the payment confirmation screen with the type, the
     * order model, the response and the request data, and closes this screen.
     */
    private void onOrderConfirmed(PayDataModel payDataModel, OfficeOrderConfirmModel orderModel) {
        orderId = orderModel.order.get(0);
        if (preorderType == TYPE_MEETING_ROOM) {
            PayOrderConfirmActivity.start(context, TYPE_MEETING_ROOM, meetingRoomOrder, orderModel, payDataModel);
            finish();
        } else if (preorderType == TYPE_WORK_STATION) {
            PayOrderConfirmActivity.start(context, TYPE_WORK_STATION, workStationOrder, orderModel, payDataModel);
            finish();
        }
    }

    private void resetPayIcons() {
        mIvWeixin.setImageResource(R.drawable.icon_check);
        mIvAli.setImageResource(R.drawable.icon_check);
        mIvIntegral.setImageResource(R.drawable.icon_check);
        mIvBalance.setImageResource(R.drawable.icon_check);
    }

    /**
     * After a cancelled or failed payment, only fitness orders close this screen; meeting-room and
     * work-station users stay here and can retry.
     */
    private void finishIfFitnessCenter() {
        if (preorderType == TYPE_FITNESS_CENTER) {
            finish();
        }
    }

    /**
     * Formats the booking's begin and end seconds as local date-time strings and sends them with
     * the username and the room's mac_addr to the auth API; the response is ignored.
     */
    private void authMeetingRoom() {
        String username = Settings.get()
            .userInfo()
            .get()
            .getUsername();
        String mac_addr = meetingRoomOrder.room.mac_addr;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String start = format.format(meetingRoomOrder.begin * 1000L);
        String stop = format.format(meetingRoomOrder.end * 1000L);
        exec(ApiKt.getAuthApi()
            .authResource(username, mac_addr, start, stop), OfficeOrderConfirmActivity::notifyAuthResult);
    }

    private static void notifyAuthResult(Object object) {
        Functions.ignore(object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for confirmation before leaving; only the positive button goes on to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        new CustomDialog.Builder(this).setTitle("提示")
            .setMessage("你尚未下单, 确认要退出吗")
            .setPositiveButton("确定", this::onConfirmLeave)
            .setNegativeButton("取消", OfficeOrderConfirmActivity::dismissDialog)
            .create()
            .show();
    }

    /**
     * Calls the superclass back handling directly, which skips this class's override so the dialog
     * is not shown again.
     */
    private void onConfirmLeave(DialogInterface di, int which) {
        super.onBackPressed();
        di.dismiss();
    }

    private static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * 100 means success and 300 means cancelled; any other code is treated as failure. On success
     * a PaySuccess event is posted, a meeting room booking triggers authMeetingRoom, and the
     * success screen opens when an order id exists. The screen then finishes in either case.
     */
    @Override
    public void onPayResult(int resultType, String msg) {
        if (resultType == 100) {
            EventBus.getDefault()
                .post(new Event.PaySuccess());
            if (!TextUtils.isEmpty(orderId)) {
                if (preorderType == TYPE_MEETING_ROOM)
                    authMeetingRoom();
                PreorderSuccessActivity.start(context, orderId);
            } else {
                ToastUtil.show("支付成功, 无法获取订单 ID, 请到我的 - 我的预订中查看订单");
            }
            finish();
        } else if (resultType == 300) {
            ToastUtil.show("取消支付");
            finishIfFitnessCenter();
        } else {
            ToastUtil.show("支付失败");
            finishIfFitnessCenter();
        }
    }
}
