/*
 * Callback that receives an error of one specific Throwable subtype.
 */
package com.lanmetro.gclub.network.retrofit;

public interface ErrorAction<Error extends Throwable> {
    void handle(Error error);
}
