/*
 * Built on the client through setters alone and has no getters, so its values are read only by
 * whatever turns it into JSON. Fields that are never set keep Java defaults: null for text and 0
 * for fees and counts.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One order of a pay request for selected goods, sent as JSON. Fees are in cents.
 */
public class GhotOrderModel {

    private String shopid;
    private String province;
    private String city;
    private String district;
    private String address;
    private String pickNumber;
    /**
     * Cents as int: a fee of 12.50 yuan is 1250. An int caps at 2147483647 cents, about 21.47
     * million yuan.
     */
    private int delivery_fee;
    private String userid;
    private String username;
    private String cardno;
    private int total_fee;
    private int total_num;
    /**
     * The card discount is also in cents and kept apart from total_fee; this class does no sum or
     * check across the fee fields.
     */
    private int card_discount_fee;
    private String leave_msg;
    private List<GoodsBean> goods;

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPickNumber(String pickNumber) {
        this.pickNumber = pickNumber;
    }

    public void setDelivery_fee(int delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setCard_discount_fee(int card_discount_fee) {
        this.card_discount_fee = card_discount_fee;
    }

    public void setLeave_msg(String leave_msg) {
        this.leave_msg = leave_msg;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in what is
     * sent.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods line of the order; num is a count, and fee is in cents like the order totals.
     */
    public static class GoodsBean {

        private String goodsid;
        private int num;
        private int fee;
        private int discount;

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }
}
