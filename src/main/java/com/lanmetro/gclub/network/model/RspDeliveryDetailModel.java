/*
 * Extends BaseRsp with one DeliveryDetailModel payload field, which is null until setData is
 * called.
 */
package com.lanmetro.gclub.network.model;

public class RspDeliveryDetailModel extends BaseRsp {


    private DeliveryDetailModel data;

    public DeliveryDetailModel getData() {
        return data;
    }

    public void setData(DeliveryDetailModel data) {
        this.data = data;
    }
}
