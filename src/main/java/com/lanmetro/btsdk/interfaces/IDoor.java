package com.lanmetro.btsdk.interfaces;

import com.lanmetro.btsdk.callback.ResultCallback;

/**
 * Door reader. Returns 0 when the command was started; the result arrives in the callback.
 */
public interface IDoor {
    int openDoor(String mac, int keyType, String pwd, int nHT, ResultCallback callback);
}
