/*
 * Pays a car park fee: pay checks the view and the order data, sends a create-order request with a
 * single order, and on success hands the response to PayHelper. A result listener maps PayHelper
 * codes to view states. An interceptor builds the payload reported after payment from the same
 * order data. The caller's payment type is sent mapped through mapPayType at the top level but
 * unmapped inside the orders.
 */
package com.lanmetro.gclub.ui.presenter

import android.app.Activity
import com.lanmetro.gclub.network.model.CarParkModel
import com.lanmetro.gclub.network.request.BaseRequestParams
import com.lanmetro.gclub.network.retrofit.payApi
import com.lanmetro.gclub.ui.base.BasePresenter
import com.lanmetro.gclub.ui.helper.PayHelper
import com.lanmetro.gclub.ui.view.ParkingView
import com.lanmetro.gclub.util.ToastUtil
import java.util.LinkedList
import rx.functions.Action1

class ParkingPresenter : BasePresenter<ParkingView>() {

    fun pay(payType: Int, carPark: CarParkModel?) {
        // PayHelper needs an Activity, so a view that is not one stops payment with an error.
        val activity = mView as? Activity
        if (activity == null) {
            mView?.showError(IllegalStateException("支付失败, 请返回重试"))
            return
        }
        if (carPark?.result == null) {
            mView?.showError(IllegalStateException("没有订单信息, 请刷新重试"))
            return
        }
        // An enter_time of 0 is treated as missing and stops payment.
        if (carPark.result.enter_time == 0L) {
            mView?.showError(IllegalStateException("没有入场时间, 无法完成支付"))
            return
        }
        val result = carPark.result
        val feeValue = result.fee_value

        val payParams = HashMap<String, Any>()

        payParams["service"] = "carpark_order_service"
        // The mapped code goes here, while the orders below keep the caller's raw payType; for
        // example, payType 3 sends 12 here and 3 in the order.
        payParams["pay_type"] = payType.mapPayType()
        payParams["total_fee"] = feeValue
        payParams["total_num"] = 1
        payParams["device_info"] = BaseRequestParams.getDeviceInfoObject(activity)
        val orders = linkedMapOf<Any, Any>()
        orders["car"] = result.car
        orders["enter_time"] = result.enter_time
        orders["pay_money"] = feeValue
        orders["pay_type"] = payType
        orders["station_name"] = carPark.station_name
        orders["station_id"] = carPark.station_id
        orders["parkingid"] = carPark.parkingid
        orders["total_fee"] = feeValue
        orders["total_num"] = 1
        // The request always carries exactly one order, matching total_num of 1.
        val ordersList = LinkedList<Any>()
        ordersList += orders
        payParams["orders"] = ordersList

        exec(payApi.createOrder(payParams), Action1 {
                    val helper = PayHelper(activity, object : PayHelper.PayHelperResultListener {
                        override fun onPayResult(code: Int, message: String?) {
                            when (code) {
                                // Code 100 shows loading, 300 hides it, and any other code
                                // switches the view to its empty state.
                                100 -> mView?.showLoading()
                                300 -> mView?.hideLoading()
                                else -> mView?.showEmpty()
                            }
                        }
                    })
                    // Builds the payload reported after payment from the local order data plus the
                    // pay_id, result and message of the payment.
                    helper.setResultInterceptor(object : PayHelper.PayResultInterceptor {
                        override fun intercept(payResult: MutableMap<String, Any?>): HashMap<String, Any?> {
                            val map = hashMapOf<String, Any?>().apply {
                                put("service", "carpark_order_service")
                                put("pay_id", payResult["pay_id"])
                                put("pay_type", payType.mapPayType())
                                put("error_msg", payResult["error_msg"])
                                put("result", payResult["result"])
                                put("orders", linkedMapOf<String, Any>().apply {
                                    put("enter_time", result.enter_time)
                                    put("pay_type", payType)
                                    put("car", result.car)
                                    put("pay_money", result.fee_value)
                                    put("station_id", carPark.station_id)
                                    put("parkingid", carPark.parkingid)
                                })
                                // pay_info always reports errCode 0, whatever the payment result.
                                put("pay_info", linkedMapOf<String, Any>().apply {
                                    put("errCode", 0)
                                })
                            }
                            return map
                        }
                    })
                    // The mapped type is written onto the response before dispatch, matching the
                    // type used in the create request.
                    it.pay_type = payType.mapPayType()
                    helper.dispatchPayResult(it)
                }, Action1 {
                    // A create-order failure only shows a toast; the view state is left as it is.
                    ToastUtil.show("支付失败，请选择其他支付方式支付")
                })
    }

    /**
     * Maps the caller's pay type to the code the payment API receives: 1 becomes 5, 2 becomes 1, 3
     * becomes 12, and any other value falls back to 1.
     */
    private fun Int.mapPayType(): Int {
        return when (this) {
            1 -> 5
            2 -> 1
            3 -> 12
            else -> 1
        }
    }
}
