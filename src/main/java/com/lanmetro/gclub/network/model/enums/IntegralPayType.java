/*
 * String codes for points changes: "1" adds, "2" deducts, and "3" and "4" do the same for instant
 * shipment.
 */
package com.lanmetro.gclub.network.model.enums;

public interface IntegralPayType {
    public static final String I_ADD="1";//增加积分
    public static final String I_REDUCE="2";//减积分
    public static final String I_ADD_PLUS="3";//增加积分（秒发货）
    public static final String I_REDUCE_MINUS="4";//减积分（秒发货）
}
