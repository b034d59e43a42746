/*
 * Unchecked exception carrying only a caller-supplied message, so callers need not declare it.
 */
package com.lanmetro.gclub.network.retrofit.exceptions;

/**
 * 数据无效
 */
public class DataInvalidException extends RuntimeException {

    public DataInvalidException(String message) {
        super(message);
    }
}
