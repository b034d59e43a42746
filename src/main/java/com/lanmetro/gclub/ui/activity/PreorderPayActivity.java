/*
 * Shows one preorder received through the start intent, lets the user pick one of three payment
 * options and submits the order for payment. onCreate reads the MyPreorderModel extra and fills
 * the detail rows according to the first goods entry's goodsid. It also starts loading the point
 * exchange rule, which is what sets integralDeduction. Tapping the pay button builds a request
 * from payType and the preorder and passes the server's PayResultModel to PayHelper, which reports
 * back through onPayResult. On success the screen posts a PaySuccess event, may request resource
 * authorization, and opens PreorderSuccessActivity before finishing.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.ExchangeRateModel;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.func.Functions;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/*
 * 预定单确认支付
 */
public class PreorderPayActivity extends com.lanmetro.gclub.ui.base.BaseActivity implements PayHelper.PayHelperResultListener {

    /**
     * start stores the preorder under this key and onCreate reads it back with
     * getSerializableExtra, so the model travels as a Serializable.
     */
    public static final String preorderModelKey = "my_preorder_model";

    // 入口
    public static final int modeOne = 1;
    /**
     * These are compared against entryMode: modeOne makes a successful payment also request
     * resource authorization, and modeThree makes a cancel or failure close the screen; modeTwo
     * and modeNone are not tested in this class.
     */
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeNone = -1;

    /**
     * onCreate reads preorder.goods.get(0) without checks, so the model passed here must be
     * non-null with at least one goods entry.
     */
    public static void start(Context context, MyPreorderModel preorder) {
        Intent intent = new Intent(context, PreorderPayActivity.class);
        intent.putExtra(preorderModelKey, preorder);
        context.startActivity(intent);
    }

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
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @BindView(R.id.tv_integral_name)
    TextView tvIntegralName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.rl_pay_integval)
    RelativeLayout rlPayIntegral;
    @BindView(R.id.btn_meetingroom_pay)
    Button btnMeetingroomPay;
    @BindView(R.id.tv_order_invoice)
    TextView tvOrderInvoice;
    @BindView(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    private PayHelper payHelper;
    // 支付方式: 1 支付宝, 5 微信, 12 积分
    private int payType = 5;
    /**
     * This is 0 until onPointRuleLoaded computes it; while it is 0, submitPayment refuses payType
     * 12 for any positive total.
     */
    private float integralDeduction; // 积分抵扣的钱
    MyPreorderModel preorder;
    private CustomDialog dialog;

    /**
     * Compared with modeOne in onPayResult and with modeThree in finishIfNeeded; as an int field
     * it starts at 0.
     */
    private int entryMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preorder_pay);
        ButterKnife.bind(this);
        // Everything below assumes the extra was supplied through start, with preorder and its
        // first goods entry present.
        preorder = (MyPreorderModel) getIntent().getSerializableExtra(preorderModelKey);

        // this is passed as the PayHelperResultListener, so payment outcomes arrive in
        // onPayResult.
        payHelper = new PayHelper(this, this, "startup_order_service");

        initToolbar();

        // 先让积分成为焦点
        tvIntegral.post(this::focusIntegral);

        // The rule arrives asynchronously; until it does, the points line stays unfilled and
        // paying by points is rejected.
        loadPointRule();

        // 填充信息
        MyPreorderModel.GoodsEntity goodsEntity = preorder.goods.get(0);
        tvName.setText(goodsEntity.name);
        tvContactName.setText(preorder.contact_name);
        tvContactPhone.setText(preorder.contact_number);
        // invoice and leave_msg are cast to String, so any other runtime type there throws
        // ClassCastException.
        tvOrderInvoice.setText((String) preorder.invoice);
        tvOrderRemarks.setText((String) preorder.leave_msg);
        tvPayType.setText(PayHelper.getPayTypeName(preorder.pay_type));
        // Each branch makes visible only the rows it fills. Amounts are divided by 100 before
        // formatting, so a fee of 5000 becomes 50.0 and is shown after the ￥ sign. A null goodsid
        // throws NullPointerException in a String switch.
        switch (goodsEntity.goodsid) {
            case "work_station":
                llUnitPrice.setVisibility(View.VISIBLE);
                llOrderTime.setVisibility(View.VISIBLE);
                llOrderNumber.setVisibility(View.VISIBLE);
                llPayAbout.setVisibility(View.VISIBLE);
                tvUnitPrice.setText(String.format("￥%s/位/天", FunctionUtils.formatNumber((float) goodsEntity.fee / 100)));
                // begin and end are multiplied by 1000L to turn seconds into milliseconds; the
                // long literal keeps the product from overflowing int.
                tvOrderTime.setText(String.format("%s~%s", TimeUtil.formatTime(goodsEntity.begin * 1000L), TimeUtil.formatTime(goodsEntity.end * 1000L)));
                tvOrderNumber.setText(String.format("%s个", goodsEntity.num));
                tvPrice.setText(String.format("￥%s", FunctionUtils.formatNumber((float) preorder.total_fee / 100)));

                break;
            // default is written before fitness_center, but Java matches by label, so it only
            // handles goodsid values other than the two named cases. It shows a per-half-day price
            // and a time range but no count row.
            default:
                llUnitPrice.setVisibility(View.VISIBLE);
                llOrderTime.setVisibility(View.VISIBLE);
                llPayAbout.setVisibility(View.VISIBLE);
                tvUnitPrice.setText(String.format("￥%s/半天", FunctionUtils.formatNumber((float) goodsEntity.fee / 100)));
                tvOrderTime.setText(TimeUtil.formatTimeRange(goodsEntity.begin * 1000L, goodsEntity.end * 1000L));
                tvPrice.setText(String.format("￥%s", FunctionUtils.formatNumber((float) preorder.total_fee / 100)));
                break;
            // This branch shows none of the price rows and uses the gym block instead; status 0
            // reads as booked and any other value as completed.
            case "fitness_center":
                llGym.setVisibility(View.VISIBLE);
                tvOrderTimeGym.setText(TimeUtil.formatTime(goodsEntity.begin * 1000L));
                tvOrderNumberGym.setText(String.valueOf(goodsEntity.num));
                tvOrderState.setText(preorder.status == 0 ? "已预约" : "已完成");
                break;
        }
    }

    /**
     * Runs through post from onCreate, so it happens after onCreate has returned.
     */
    private void focusIntegral() {
        tvIntegral.setSelected(true);
        tvIntegral.requestFocus();
    }

    /**
     * Works as a single choice: each option clears all three checkmarks, checks its own and sets
     * payType. The pay button submits whatever payType holds, which is 5 if the user picked
     * nothing.
     */
    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali, R.id.rl_pay_integval, R.id.btn_meetingroom_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                resetPayIcons();
                payType = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                resetPayIcons();
                payType = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_integval:
                resetPayIcons();
                payType = 12;
                ivIntegral.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.btn_meetingroom_pay:
                submitPayment();
                break;
        }
    }

    /**
     * The orders list holds a single map with the preorder's orderid; totals, payType and device
     * info go at the top level.
     */
    private void submitPayment() {
        Map<String, Object> params = new HashMap<>();
        params.put("service", "startup_order_service_two");
        params.put("pay_type", payType);
        params.put("total_fee", preorder.total_fee);
        ArrayList list = new ArrayList();
        params.put("orders", list);
        LinkedHashMap map = new LinkedHashMap();
        list.add(map);
        map.put("orderid", preorder.orderid);
        params.put("total_num", preorder.total_num);
        params.put("device_info", BaseRequestParams.getDeviceInfoObject(context));
        // This toast comes before the points check, but payType 5 can never hit that check's early
        // return.
        if (payType == 5) {
            ToastUtil.show("正在跳转微信支付");
        }
        // Compares yuan to yuan: a total_fee of 15000 gives 150.0, so with an integralDeduction of
        // 120 no request is sent, while 150 or more lets it through.
        if (payType == 12 && integralDeduction < (float) preorder.total_fee / 100) {
            ToastUtil.show("积分不足, 请尝试其他支付方式");
            return;
        }

        // exec routes the response to onCreateOrderSuccess or onCreateOrderError, and both dismiss
        // the dialog first.
        exec(ApiKt.getPayApi().createOrder(params), this::onCreateOrderSuccess, this::onCreateOrderError);
    }

    /**
     * The outcome of handling this payment data comes back through onPayResult.
     */
    private void onCreateOrderSuccess(PayResultModel model) {
        dismissDialog();
        payHelper.dispatchPayResult(model);
    }

    /**
     * Shows no message and keeps payType and the checkmarks as they are, so the user can tap pay
     * again.
     */
    private void onCreateOrderError(Throwable throwable) {
        dismissDialog();
    }

    private void resetPayIcons() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivIntegral.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
    }

    /**
     * Does nothing when dialog is null or not showing.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A result of 100 means success, 300 means cancellation, and anything else means failure. On
     * success, the PaySuccess event is posted before the success screen opens, and this screen
     * finishes in every case. On cancel or failure, the screen stays open unless entryMode is
     * modeThree.
     */
    @Override
    public void onPayResult(int result, String msg) {
        if (result == 100) {
            EventBus.getDefault().post(new Event.PaySuccess());
            // Without an orderid the success screen cannot load the order, so only a toast points
            // the user to their bookings.
            if (!TextUtils.isEmpty(preorder.orderid)) {
                // The authorization request is sent before the screen switch, and its result goes
                // to Functions.dispatchResult rather than to this class.
                if (entryMode == modeOne) {
                    authResource();
                }
                PreorderSuccessActivity.start(context, preorder.orderid);
            } else {
                ToastUtil.show("支付成功, 无法获取订单 ID, 请到我的 - 我的预订中查看订单");
            }
            finish();
        } else if (result == 300) {
            ToastUtil.show("取消支付");
            finishIfNeeded();
        } else {
            ToastUtil.show("支付失败");
            finishIfNeeded();
        }
    }

    private void loadPointRule() {
        // No error callback is passed here; if no rule arrives, integralDeduction stays 0.
        exec(ApiKt.getMogeApi().getPointRule(), this::onPointRuleLoaded);
    }

    private void onPointRuleLoaded(ExchangeRateModel result) {
        // Only the first rule's rate is used, and it is also saved into Settings.
        float exchangeRate = result.getRules().get(0).getRate();
        Settings.get().scoreRule().set(exchangeRate);

        // When no SSO user is stored, the points line is left unchanged and integralDeduction
        // stays 0.
        SsoUser ssoUser = Settings.get().ssoUser().get();
        if (ssoUser != null) {
            // A non-numeric cmtotjf throws NumberFormatException. The deduction is points divided
            // by rate, so 3000 points at a rate of 20 give 150. A rate of 0 gives Infinity, or NaN
            // for 0 points.
            float ssoItem = Float.valueOf(ssoUser.cmtotjf);
            integralDeduction = Float.valueOf(ssoItem / exchangeRate);
            tvIntegral.setText(String.format("(现有积分%s可抵扣%s元)", FunctionUtils.formatNumber(ssoItem), FunctionUtils.formatNumber(integralDeduction)));
        }
    }

    /**
     * Only modeThree closes the screen after a cancel or failure; in other modes it stays open so
     * another payment option can be tried.
     */
    private void finishIfNeeded() {
        if (entryMode == modeThree) {
            finish();
        }
    }

    /*
     * 按预订商品和时间段申请资源授权
     */
    private void authResource() {
        String account = Settings.get().userInfo().get().getUsername();
        String goodsId = preorder.goods.get(0).goodsid;
        // SimpleDateFormat uses the device's default time zone, so the same slot can produce
        // different strings on devices in different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String beginAt = format.format(preorder.goods.get(0).begin * 1000L);
        String endAt = format.format(preorder.goods.get(0).end * 1000L);
        // Only the first goods entry's time slot is sent, and the response is handled by
        // Functions.dispatchResult.
        exec(ApiKt.getAuthApi().authResource(account, goodsId, beginAt, endAt), Functions::dispatchResult);
    }
}
