/*
 * Bean of thirteen string fields describing a goods item: four custom slots, cust01 to cust04,
 * names, a description, images, a unit, a price, isret and an id. Each field has one getter and
 * one setter and there is no other logic. Every value, sprice included, is a String, so any
 * numeric use needs parsing by the caller.
 */
package com.lanmetro.gclub.network.model;

public class OrderGoodsModel {

    private String cust01;
    private String cust02;
    private String cust03;
    private String cust04;
    private String descript;
    private String cover_image;
    /**
     * images is a single String kept apart from cover_image; any list format inside it is not
     * split here.
     */
    private String images;
    private String unitname;
    private String sprice;
    /**
     * goodslname and goodsname are separate fields with separate accessors, so setting one leaves
     * the other untouched.
     */
    private String goodslname;
    private String goodsname;
    /**
     * isret is stored as text, not as a boolean.
     */
    private String isret;
    private String goodsid;

    public String getCust01() {
        return cust01;
    }

    public void setCust01(String cust01) {
        this.cust01 = cust01;
    }

    public String getCust02() {
        return cust02;
    }

    public void setCust02(String cust02) {
        this.cust02 = cust02;
    }

    public String getCust03() {
        return cust03;
    }

    public void setCust03(String cust03) {
        this.cust03 = cust03;
    }

    public String getCust04() {
        return cust04;
    }

    public void setCust04(String cust04) {
        this.cust04 = cust04;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIsret() {
        return isret;
    }

    public void setIsret(String isret) {
        this.isret = isret;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodslname() {
        return goodslname;
    }

    public void setGoodslname(String goodslname) {
        this.goodslname = goodslname;
    }

    /**
     * Returns the raw price text with no parsing or formatting.
     */
    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
