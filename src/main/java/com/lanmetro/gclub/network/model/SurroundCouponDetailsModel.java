/*
 * Serializable coupon detail: store contact and business hours, money and discount amounts, type
 * and status codes, an is_received int, and start and end dates as longs. min_order_money is a
 * string, while coupons_money and coupons_discount are ints.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class SurroundCouponDetailsModel implements Serializable {
    public String coupons_describe;
    public String store_name;
    public String coupons_name;
    public int status;
    public String min_order_money;
    public int coupons_type;
    public long end_date;
    public int is_received;
    public String store_id;
    public int coupons_discount;
    public String attr;
    public String business_start_hours;
    public String coupons_id;
    public String business_end_hours;
    public int coupons_money;
    public long start_date;
    public String tel;
}
