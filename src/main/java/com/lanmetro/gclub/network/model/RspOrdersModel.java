/*
 * Main-server reply whose data holds one page of the user's orders.
 */
package com.lanmetro.gclub.network.model;

public class RspOrdersModel extends BaseRsp {

    private OrdersModel data;

    public OrdersModel getData() {
        return data;
    }
}
