package com.lanmetro.gclub.network;

/**
 * Reply of the CRM access-token request. code "0" means access_token is valid.
 */
public class RspToken {

    private String code;
    private String access_token;

    public String getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }
}
