/*
 * Flat coupon record with a code, a name, discount and money amounts, a minimum order amount,
 * start and end times held as longs, a store reference and used and status flags.
 */
package com.lanmetro.gclub.network.model;

public class MyCoupon {

    public String coupons_describe;
    public String mcoup_code;
    public int mcoup_discount;
    public int mcoup_type;
    public String coupons_id;
    public int mcoup_money;
    public long mcoup_end_date;
    public int min_order_money;
    public long mcoup_start_date;
    public String mcoup_name;
    public String state;
    public int store_id;
    public String store_name;
    public int is_used;
    public int status;
}
