/*
 * Mutable holder for one goods entry: a nested OrderGoodsModel plus a name, two int counts and a
 * float amount, each read and written through a plain getter and setter with no validation and no
 * derived values.
 */
package com.lanmetro.gclub.network;

import com.lanmetro.gclub.network.model.OrderGoodsModel;

public class ItemsModel {

    /**
     * goods : {"goodsid":"120","goodsname":"咖喱虾三明治","cprice":21.8,"sprice":19.98,"rprice":19,"wprice":0}
     * goodsname : YY国庆福袋
     * sl : 1
     * lsj : 180
     * ysjel : 180.0
     */

    private OrderGoodsModel goods;
    private String goodsname;
    /**
     * sl and lsj are ints, so only whole numbers fit, and either one reads 0 when never set, the
     * same as a real zero.
     */
    private int sl;
    private int lsj;
    /**
     * A float keeps about seven significant digits, so larger or finer amounts lose precision
     * here.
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
