/*
 * IllegalStateException subclass that keeps an int status in a public field and also formats it
 * into its message.
 */
package com.lanmetro.gclub.network.retrofit.exceptions;

/**
 * 服务器错误
 */
public class ServerException extends IllegalStateException {

    public int status;

    public ServerException(int status) {
        super(String.format("服务器错误: %s", status));
        this.status = status;
    }
}
