/*
 * Line-item holder with a nested OrderGoodsModel, a name, two int fields and a float, each behind
 * a getter and setter.
 */
package com.lanmetro.gclub.network.model;

public class ItemsModel {

    private OrderGoodsModel goods;
    private String goodsname;
    private int sl;
    private int lsj;
    /**
     * A float keeps about seven significant digits: 123456.78f is stored as 123456.78125, so
     * larger amounts lose precision.
     */
    private float ysjel;

    public float getYsjel() {
        return ysjel;
    }

    public void setYsjel(float ysjel) {
        this.ysjel = ysjel;
    }

    public OrderGoodsModel getGoods() {
        return goods;
    }

    public void setGoods(OrderGoodsModel goods) {
        this.goods = goods;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public int getLsj() {
        return lsj;
    }

    public void setLsj(int lsj) {
        this.lsj = lsj;
    }
}
