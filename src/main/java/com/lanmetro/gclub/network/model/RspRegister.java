package com.lanmetro.gclub.network.model;

/**
 * Reply of the CRM register command; data carries the o_ret result.
 */
public class RspRegister extends GBaseRsp {

    private RegisterModel data;

    public RegisterModel getData() {
        return data;
    }
}
