/*
 * Holds shop types, shops and coupons as three lists of nested classes, plus id, city_id and int
 * status-like fields, all public and null or 0 until set.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class HomeSurroundModel {

    /**
     * 店铺类型
     */
    public List<ShopType> shop_type;
    /**
     * 店铺
     */
    public List<Shop> shop;

    public static class ShopType {
        public String id;
        /**
         * 店铺类型名称
         */
        public String name;
    }

    /**
     * 用来装明细优惠对象的集合
     */
    public List<Coupon> coupon;

    public static class Shop {
        /**
         * 店铺id
         */
        public String shop_id;
        public String shop_name;
        public String cover;//店铺背景图片
        /**
         * Unset positions read 0, so a real first position of 0 and a missing one look the same.
         */
        public int position;//位置
    }

    // 明细优惠实体类
    public static class Coupon {
        public String coupon_id;
        /**
         * An int, so a fractional coupon value cannot be held.
         */
        public int value;
    }

    public String _id;
    public int city_id;
    public int crts;
    public int status;
    public int upts;
}
