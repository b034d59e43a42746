/*
 * Wraps a ShopsDataModel as the data of a response extending BaseRsp; null until set.
 */
package com.lanmetro.gclub.network.model;

public class RspShopsModel extends BaseRsp {
    private ShopsDataModel data;

    public ShopsDataModel getData() {
        return data;
    }

    public void setData(ShopsDataModel data) {
        this.data = data;
    }
}
