package com.lanmetro.gclub.network.model;

/**
 * Envelope of the CRM commands: {code, msg, data}. code is text; "0" means success. Subclasses
 * declare their own typed data field.
 */
public class GBaseRsp {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
