/*
 * Wraps a GoodsModel as the data of a response extending BaseRsp; data is null until set.
 */
package com.lanmetro.gclub.network.model;

public class RspGoodsModel extends BaseRsp {
    private GoodsModel data;

    public GoodsModel getData() {
        return data;
    }

    public void setData(GoodsModel data) {
        this.data = data;
    }
}
