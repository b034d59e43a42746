/*
 * Wraps a DeliveryBoxListModel as the data of a response extending BaseRsp; null until set.
 */
package com.lanmetro.gclub.network.model;

public class RspUserDeliveryListModel extends BaseRsp {
    private DeliveryBoxListModel data;

    public DeliveryBoxListModel getData() {
        return data;
    }

    public void setData(DeliveryBoxListModel data) {
        this.data = data;
    }
}
