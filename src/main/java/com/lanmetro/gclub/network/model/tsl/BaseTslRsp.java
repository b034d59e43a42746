package com.lanmetro.gclub.network.model.tsl;

/**
 * Envelope of the lock key cloud: errorCode 0 means success.
 */
public class BaseTslRsp {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
