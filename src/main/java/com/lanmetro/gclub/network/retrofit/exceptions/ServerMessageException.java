/*
 * Unchecked exception carrying an int code plus a message; the message goes both to super and to a
 * public field.
 */
package com.lanmetro.gclub.network.retrofit.exceptions;

/**
 * 后台返回异常
 */
public class ServerMessageException extends RuntimeException {

    public int code;
    public String message;

    public ServerMessageException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
