/*
 * Wraps an OrderDetailModel as the data of a response extending BaseRsp; null until setData runs.
 */
package com.lanmetro.gclub.network.model;

public class RspOrderDetailModel extends BaseRsp {
    private OrderDetailModel data;

    public OrderDetailModel getData() {
        return data;
    }

    public void setData(OrderDetailModel data) {
        this.data = data;
    }
}
