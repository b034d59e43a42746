/*
 * Integer payment outcome codes: 100 success, 200 failure, 300 cancel, and 999 when order creation
 * failed.
 */
package com.lanmetro.gclub.network.model.enums;

public interface PayResultType {
    //支付成功
    final static int PAY_SUCCESS = 100;
    //支付失败
    final static int PAY_FAILED = 200;
    //支付取消
    final static int PAY_CANCEL = 300;

    final static int CREATE_ORDER_FAILED = 999;
}
