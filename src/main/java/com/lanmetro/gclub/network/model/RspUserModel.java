package com.lanmetro.gclub.network.model;

/**
 * BaseRsp wrapper of the token check; data is the signed-in user.
 */
public class RspUserModel extends BaseRsp {

    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
