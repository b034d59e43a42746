/*
 * Payload with totals, a pay type and a service, a DeviceInfoBean of app, OS, phone and network
 * strings, and an OrdersBean list that carries only order ids.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class PayOrderConfirmModel {

    /**
     * total_fee and total_num are ints, so they hold whole values only.
     */
    public int total_fee;
    public int pay_type;
    public int total_num;
    public String service;
    public DeviceInfoBean device_info;
    public List<OrdersBean> orders;

    public static class DeviceInfoBean {

        public String appver;
        public String phonemodel;
        public String osver;
        public String app_name;
        public String network;
        public String udid;
        public String os;
    }

    public static class OrdersBean {

        public String orderid;
    }
}
