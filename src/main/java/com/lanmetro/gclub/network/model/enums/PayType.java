/*
 * Integer payment-method codes: 1 Alipay, 5 WeChat Pay, 12 points and 13 account balance.
 */
package com.lanmetro.gclub.network.model.enums;

public interface PayType {
    final static int pay_type_alipay = 1;   //支付宝支付
    final static int pay_type_weixin = 5;   //微信支付
    final static int pay_type_integral = 12;//积分支付
    final static int pay_type_balance = 13; //余额支付

}
