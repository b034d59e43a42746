/*
 * Unchecked exception carrying only a caller-supplied message, so callers need not declare it.
 */
package com.lanmetro.gclub.network.retrofit.exceptions;

/**
 * token无效
 */
public class TokenInvalidException extends RuntimeException {

    public TokenInvalidException(String message) {
        super(message);
    }
}
