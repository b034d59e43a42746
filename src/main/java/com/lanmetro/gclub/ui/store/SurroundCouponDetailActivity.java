/*
 * Shows one nearby-store coupon and lets the user claim it. onCreate reads the coupon id from the
 * launching intent and asks the API for that coupon, sending the stored user phone number with it.
 * showDetail caches the reply in the detail field and fills the views through renderDetail. The
 * button handler reads that same field, so a claim can only start after a load has succeeded.
 * obtainCoupon sends the claim and turns both outcomes into a success flag plus a message for
 * onObtainResult, which updates the cached model and the button.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.SurroundCouponDetailsModel;
import com.lanmetro.gclub.network.model.SurroundCouponObtainModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;

import rx.functions.Action2;

public class SurroundCouponDetailActivity extends BaseActivity {
    /**
     * Key under which start stores the coupon id and onCreate reads it back; the shop detail
     * screen passes a coupon's coupons_id through it.
     */
    public static final String EXTRA_USER_COUPON_ID = "userCouponId";
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_available_until)
    TextView tvAvailableUntil;
    @BindView(R.id.tv_use_rule)
    TextView tvUseRule;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.btn_obtain)
    Button btnObtain;
    private SurroundCouponDetailsModel detail;

    /**
     * Both colour strings go through Color.parseColor on every use, which throws
     * IllegalArgumentException for a malformed value, so any new value must stay in #RRGGBB form.
     */
    public static String receivedColor = "#AAAAAA";
    public static String obtainColor = "#00897b";

    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, SurroundCouponDetailActivity.class);
        intent.putExtra(EXTRA_USER_COUPON_ID, couponId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
        String couponId = getIntent().getStringExtra(EXTRA_USER_COUPON_ID);
        String tel = Settings.get().userTel().get();
        exec(ApiKt.getPopApi().getSurroundCoupon(tel, couponId),
                this::showDetail, RequestHandler::handleError);
    }

    private void showDetail(SurroundCouponDetailsModel detail) {
        // The present branch caches the model before rendering, and that cached model is what lets
        // the claim button act. The other branch only shows a load-failure toast and leaves detail
        // null, so taps stay ignored.
        IgnoredNull.of(() -> detail)
                .ifPresent(detail1 -> setDetailAndRender(detail, detail1))
                .orElse(SurroundCouponDetailActivity::showLoadError);
    }

    private void setDetailAndRender(SurroundCouponDetailsModel detail, SurroundCouponDetailsModel detail1) {
        this.detail = detail;
        renderDetail(this.detail);
    }

    private static void showLoadError() {
        ToastUtil.show("数据加载失败");
    }

    private void renderDetail(SurroundCouponDetailsModel detail) {
        switch (detail.coupons_type) {
            case 0:
                tvCouponType.setText("满减券");
                tvPrice.setText("" + String.format("%s", detail.coupons_money));
                tvUnit.setText("元");
                break;
            case 1:
                tvCouponType.setText("折扣券");
                // Discount is stored in tenths: 85 / 10f gives 8.5, shown as "8.5" with the unit
                // 折, while 80 gives "8.0".
                tvPrice.setText("" + String.format("%s", detail.coupons_discount / 10f));
                tvUnit.setText("折");
                break;
            case 2:
                tvCouponType.setText("现金券");
                tvPrice.setText("" + String.format("%s", detail.coupons_money));
                tvUnit.setText("元");
                break;
        }
        switch (detail.is_received) {
            case 0:
                btnObtain.setText("立即领取");
                btnObtain.setBackgroundColor(Color.parseColor(obtainColor));
                break;
            case 1:
                btnObtain.setText("已领取");
                btnObtain.setBackgroundColor(Color.parseColor(receivedColor));
                break;
        }
        tvUseRule.setText(String.format("使用规则：%s", detail.coupons_describe));
        tvStoreAddress.setText(String.format("地址：%s", detail.attr));
        tvStorePhone.setText(String.format("电话：%s", detail.tel));
        tvStoreName.setText(detail.store_name);
        // dates arrive in seconds
        String beginStr = TimeUtil.formatDate(detail.start_date * 1000L);
        // The 1000L literal makes the product long, so a seconds value such as 2,000,000,000
        // becomes 2,000,000,000,000 ms without wrapping at the int range.
        String endStr = TimeUtil.formatDate(detail.end_date * 1000L);
        tvAvailableUntil.setText("有效期：" + beginStr + " - " + endStr);
        switch (detail.is_received) {
            case 0:
                btnObtain.setText("立即领取");
                btnObtain.setBackgroundColor(Color.parseColor(obtainColor));
                break;
            case 1:
                btnObtain.setBackgroundColor(Color.parseColor(receivedColor));
                btnObtain.setText("已领取");
                break;
        }
    }

    @OnClick(R.id.btn_obtain)
    public void onClick() {
        // Nothing happens before the first successful load, or once is_received is 1, which also
        // blocks repeat claims after onObtainResult sets it.
        if (detail != null && detail.is_received == 0)
            obtainCoupon(detail.coupons_id, this::onObtainResult);
    }

    /**
     * On success the cached flag becomes 1, so later taps fall through the guard in onClick, and a
     * non-empty server message replaces the button label. On failure the message comes from the
     * exception and may be null; TextUtils.isEmpty treats null as empty and picks the default
     * failure text.
     */
    private void onObtainResult(Boolean success, String result) {
        if (success) {
            if (detail != null)
                detail.is_received = 1;
            btnObtain.setText(TextUtils.isEmpty(result) ? "已领取" : result);
            btnObtain.setBackgroundColor(Color.parseColor(receivedColor));
        } else {
            ToastUtil.show(TextUtils.isEmpty(result) ? "领取失败" : result);
        }
    }

    /**
     * Adapts the API's two outcomes to one Action2: a reply becomes (true, msg) and an error
     * becomes (false, error message).
     */
    private void obtainCoupon(String couponId, Action2<Boolean, String> callback) {
        String tel = Settings.get().userTel().get();
        exec(ApiKt.getPopApi().obtainCoupon(couponId, tel),
                result -> notifySuccess(callback, result),
                error -> notifyFailure(callback, error)
        );
    }

    private static void notifyFailure(Action2<Boolean, String> callback, Throwable error) {
        callback.call(false, error.getMessage());
    }

    private static void notifySuccess(Action2<Boolean, String> callback, SurroundCouponObtainModel result) {
        callback.call(true, result.msg);
    }
}
