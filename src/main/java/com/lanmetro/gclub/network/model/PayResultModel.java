package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * A created pay order. pay_type picks the channel: 1 Alipay, 5 WeChat, 12 points, 13 balance.
 * total_fee is in cents. orders, or else order_ids, hold the ids of the business orders paid.
 */
public class PayResultModel {

    private String pay_id;
    private int pay_type;
    private int total_fee;
    private PayOrderInfoModel order_info;
    private List<String> orders;
    private List<String> order_ids;

    public String getPay_id() {
        return pay_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public PayOrderInfoModel getOrder_info() {
        return order_info;
    }

    public List<String> getOrders() {
        return orders;
    }

    public List<String> getOrder_ids() {
        return order_ids;
    }
}
