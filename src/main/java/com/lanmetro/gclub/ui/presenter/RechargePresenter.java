/*
 * Creates a recharge order through the pay API and hands the response to PayHelper, tagged
 * "recharge_order_service", to complete payment from the activity. PayHelper's code 100 becomes 1
 * with its message and 300 becomes 3. Any other outcome, and any order-creation error, becomes 0
 * with an empty message; these are the codes RechargeActivity.showRechargeResult reads.
 */
package com.lanmetro.gclub.ui.presenter;

import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.ui.personal.RechargeActivity;
import com.lanmetro.gclub.ui.view.IRechargeView;

import java.util.Map;

public class RechargePresenter extends BasePresenter<IRechargeView>{

    public void createOrder(RechargeActivity activity, final Map<String, Object> params) {
        exec(ApiKt.getPayApi().createOrder(params),
                payResultModel -> { onOrderCreated(activity, payResultModel); },
                throwable -> { onOrderError(throwable); }
        );
    }

    private void onOrderCreated(RechargeActivity activity, PayResultModel payResultModel) {

        new PayHelper(activity,
                (result, msg) -> {
                    onPayResult(result, msg);
                }, "recharge_order_service").dispatchPayResult(payResultModel);
    }

    private void onPayResult(int result, String msg) {
        if (100 == result && null != getView()) {
            getView().showRechargeResult(1, msg);
        } else if (300 == result) {//取消支付
            getView().showRechargeResult(3, "取消支付成功");
        } else {//支付错误
            getView().showRechargeResult(0, "");
        }
    }

    private void onOrderError(Throwable throwable) {
        // The throwable is not passed on, so the user sees only the generic failure text.
        getView().showRechargeResult(0, "");
    }

}
