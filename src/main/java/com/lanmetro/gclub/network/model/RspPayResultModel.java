/*
 * Main-server reply whose data holds the created pay order and its channel.
 */
package com.lanmetro.gclub.network.model;

public class RspPayResultModel extends BaseRsp {

    private PayResultModel data;

    public PayResultModel getData() {
        return data;
    }
}
