/*
 * Serializable goods record with public String fields, some also readable through getters; every
 * value, prices included, is a String.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class GoodModel implements Serializable {

    public String cust01;
    public String cust02;
    public String goodslname;
    /**
     * Kept as a String, unlike the double sprice in GoodsBean, so callers must parse it before
     * doing arithmetic.
     */
    public String sprice;
    public String goodsid;
    public String unitname;

    public String goodsname;
    public String cust03;
    public String cust04;
    public String isret;
    public String cover_image;
    public String images;
    public String descript;

    /**
     * Getters only return fields and there are no setters, so writes go straight to the public
     * fields.
     */
    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getSprice() {
        return sprice;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getCust01() {
        return cust01;
    }

    public String getCust02() {
        return cust02;
    }

    public String getCust03() {
        return cust03;
    }

    public String getCust04() {
        return cust04;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getImages() {
        return images;
    }

    public String getDescript() {
        return descript;
    }
}
