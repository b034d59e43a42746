package com.lanmetro.gclub.util.func;

/**
 * Receives one result value.
 */
public abstract class CallbackResult<T> {

    public abstract void onResult(T result);
}
