/*
 * Extends BaseRsp with a single DeliveryCompanyListModel payload field, which stays null until
 * setData is called.
 */
package com.lanmetro.gclub.network.model;

public class RspDeliveryCompanyModel extends BaseRsp {


    private DeliveryCompanyListModel data;

    public DeliveryCompanyListModel getData() {
        return data;
    }

    public void setData(DeliveryCompanyListModel data) {
        this.data = data;
    }
}
