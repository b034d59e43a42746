/*
 * Plain mutable bean with a getter and setter per field; nothing here checks or converts the
 * values.
 */
package com.lanmetro.gclub.network.model;

/**
 * One goods line of the local shopping cart. Every value is text, as stored in the cart table.
 */
public class CarGoodModel {

    private String goodsid;
    private String name;
    /**
     * Held as text, so any arithmetic needs parsing first; Integer.parseInt on null or non-numeric
     * text throws NumberFormatException.
     */
    private String num;
    private String price;
    /**
     * Kept beside price, so each cart line carries both prices.
     */
    private String vipPrice;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
