/*
 * Mutable bean with a getter and setter per field, and the base of ShopDbModel, which adds the
 * table annotation. ShopDbModel.of copies these six fields one by one, so a field added here must
 * also be copied there or the copy loses it.
 */
package com.lanmetro.gclub.network.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A shop (store) as sent by the server and kept in the local shop table, keyed by shopid.
 */
public class ShopModel {

    /**
     * BY_MYSELF means LiteOrm does not generate the key, so shopid must be set before the row is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String shopid;
    private String shopname;
    private String address;
    private String xyz;
    private String telephone;
    private String headimage;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXyz() {
        return xyz;
    }

    public void setXyz(String xyz) {
        this.xyz = xyz;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
