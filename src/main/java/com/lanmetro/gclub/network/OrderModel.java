/*
 * Mutable holder for an order summary: four text fields and a nested ShopModel, read and written
 * through plain accessors. Every value, including the numeric-looking sjfk and sheetid, is kept as
 * a String.
 */
package com.lanmetro.gclub.network;

import com.lanmetro.gclub.network.model.ShopModel;

public class OrderModel {


    /**
     * inputdate : 2019-04-01 12:47:51
     * status : 待支付
     * sjfk : 1190.5
     * sheetid : 201904015256
     * shop : {"shopid":"50","shopname":"店铺X"}
     */

    private String inputdate;
    private String status;
    /**
     * Kept as a String, so any sum or comparison needs parsing first; Double.parseDouble throws
     * NumberFormatException on non-numeric text and NullPointerException when the field is unset.
     */
    private String sjfk;
    private String sheetid;
    private ShopModel shop;

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSjfk() {
        return sjfk;
    }

    public void setSjfk(String sjfk) {
        this.sjfk = sjfk;
    }

    public String getSheetid() {
        return sheetid;
    }

    public void setSheetid(String sheetid) {
        this.sheetid = sheetid;
    }

    public ShopModel getShop() {
        return shop;
    }

    public void setShop(ShopModel shop) {
        this.shop = shop;
    }
}
