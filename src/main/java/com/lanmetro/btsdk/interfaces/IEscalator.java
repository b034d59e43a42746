/*
 * Has the same call shape as IElevator.ctrlElevator; OperateDevice passes both of them the same
 * key fields.
 */
package com.lanmetro.btsdk.interfaces;

import com.lanmetro.btsdk.callback.ResultCallback;

/**
 * Escalator reader.
 */
public interface IEscalator {
    int ctrlEscalator(String mac, String sndudit, String pwd, int elevId, int nHT, ResultCallback callback);
}
