/*
 * Order header made of inputdate, status, sjfk and sheetid strings plus the ShopDbModel it refers
 * to, all exposed through getters and setters.
 */
package com.lanmetro.gclub.network.model;

import com.lanmetro.gclub.data.database.ShopDbModel;

public class OrderModel {

    private String inputdate;
    private String status;
    private String sjfk;
    private String sheetid;
    /**
     * setShop stores the passed instance itself, so later changes to that object show through
     * getShop.
     */
    private ShopDbModel shop;


    /**
     * The explicit no-argument constructor leaves every field null.
     */
    public OrderModel() {
    }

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

    public ShopDbModel getShop() {
        return shop;
    }

    public void setShop(ShopDbModel shop) {
        this.shop = shop;
    }
}
