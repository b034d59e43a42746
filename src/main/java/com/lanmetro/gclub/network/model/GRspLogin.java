/*
 * Login response that adds a LoginTokenModel data field, with getter and setter, to GBaseRsp.
 */
package com.lanmetro.gclub.network.model;

public class GRspLogin extends GBaseRsp {

    private LoginTokenModel data;

    public LoginTokenModel getData() {
        return data;
    }

    public void setData(LoginTokenModel data) {
        this.data = data;
    }
}
