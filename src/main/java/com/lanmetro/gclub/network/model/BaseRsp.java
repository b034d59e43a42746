package com.lanmetro.gclub.network.model;

/**
 * Envelope of the main server: {status, msg, data}. status 0 means success. Subclasses declare
 * their own typed data field.
 */
public class BaseRsp {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
