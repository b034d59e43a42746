/*
 * Drives the payment flow for an IPayOrderView: it refreshes the cached user, converts points with
 * the server exchange rate, checks whether points cover a total, and creates an order that
 * PayHelper then carries out. Both exchange-rate callbacks store the first rule's rate in Settings
 * before using it. Payment outcomes reach the view through showPayError as 1 with the helper's
 * message for success, 3 for cancel and 0 for failure.
 */
package com.lanmetro.gclub.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ExchangeRateModel;
import com.lanmetro.gclub.network.model.JfModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.ui.view.IPayOrderView;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.Map;

public class PayOrderPresenter extends BasePresenter<IPayOrderView>{

    /**
     * Refreshes the user before paying: showPayType(1) goes on to pay.
     */
    public void checkPayType() {
        loadUserInfo();
    }

    public void loadUserInfo() {
        exec(ApiKt.getSsoApi().userInfo(),
                ssoUser -> {
                    onUserInfoLoaded(ssoUser);
                });
    }

    /**
     * The view always gets showPayType(1) first when present, and a null user then switches it
     * with showPayType(2). A non-null user replaces the cached SsoUser, and the cached VIP level
     * changes only when cdmtype is non-empty, so an empty value keeps the earlier level.
     */
    private void onUserInfoLoaded(SsoUser ssoUser) {

        if (null != getView())
            getView().showPayType(1);//显示默认支付方式

        if (null == ssoUser) {

            if (null != getView())
                getView().showPayType(2);//切换支付方型

            return;
        }

        //获取到等级信息缓存起来
        if(!TextUtils.isEmpty(ssoUser.cdmtype)){
            Settings.get().vipLevel().set(ssoUser.cdmtype);
        }
        Settings.get().ssoUser().set(ssoUser);

    }

    public void resetView() {

        getView().showAddress(null);

    }

    public void loadExchangeRate(SsoUser ssoUser) {
        exec(ApiKt.getMogeApi().getExchangeRate(), exchangeRateModel -> { onExchangeRate(ssoUser, exchangeRateModel); }, throwable -> { onExchangeRateError(throwable); });
    }

    private void onExchangeRate(SsoUser ssoUser, ExchangeRateModel rateModel) {

        // Only the first rule is read, and it must be a JfModel.
        float rate = ((JfModel) rateModel.getRules().get(0)).getRate();
        Settings.get().scoreRule().set(rate);
        if (null != ssoUser) {
            float amount = Float.valueOf(ssoUser.cmtotjf);

            // Points divided by the rate give the balance: 500 points at rate 10 show as 500 and
            // 50.
            getView().showAmounts(amount, amount / rate);//积分, 余额
        }
    }

    private void onExchangeRateError(Throwable throwable) {
        getView().showAmounts(0, 0);
    }

    public void checkBalance(final SsoUser ssoUser, final double totalAmount) {

        exec(ApiKt.getMogeApi().getExchangeRate(), exchangeRateModel -> { onBalanceChecked(ssoUser, totalAmount, exchangeRateModel); }, throwable -> { onBalanceCheckError(throwable); });

    }

    private void onBalanceChecked(SsoUser ssoUser, double totalAmount, ExchangeRateModel rateModel) {
        float rate = ((JfModel) rateModel.getRules().get(0)).getRate();
        Settings.get().scoreRule().set(rate);

        float amount = Float.valueOf(ssoUser.cmtotjf);

        // Points pass only when strictly greater than total times rate: a total of 20 at rate 10
        // needs more than 200, so exactly 200 points is refused.
        if (totalAmount * rate < amount) {//余额足够

            if (null != getView())
                getView().showPaySuccess(true);
        } else {//余额不足
            getView().showPaySuccess(false);
            ToastUtil.show("积分不足,请选用其它方式支付");
        }
    }

    private void onBalanceCheckError(Throwable throwable) {
        getView().showAmounts(0, 0);
        getView().showPayError(0, throwable.getMessage());
    }

    public void createOrder(Activity activity, final Map<String, Object> params) {

        exec(ApiKt.getPayApi().createOrder(params),
                payResultModel -> { onOrderCreated(activity, payResultModel); },
                throwable -> { onOrderError(throwable); }
        );

    }

    private void onOrderCreated(Activity activity, PayResultModel payResultModel) {

        new PayHelper(activity,
                (result, msg) -> {
                    onPayResult(result, msg);
                }, "select_goods_order_service").dispatchPayResult(payResultModel);
    }

    /**
     * Maps PayHelper codes: 100 to success with its message, 300 to cancel, and any other to
     * failure with an empty message.
     */
    private void onPayResult(int result, String msg) {
        if (100 == result && null != getView()) {
            getView().showPayError(1, msg);
        } else if (300 == result) {//取消支付
            getView().showPayError(3, "取消支付成功");
        } else {//支付错误
            getView().showPayError(0, "");
        }
    }

    private void onOrderError(Throwable throwable) {
        getView().showPayError(0, throwable.getMessage());
    }

}
