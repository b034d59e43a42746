package com.lanmetro.btsdk.interfaces;

import com.lanmetro.btsdk.callback.ResultCallback;

/**
 * Elevator reader: sndudit is the hex floor data, elevId the car.
 */
public interface IElevator {
    int ctrlElevator(String mac, String sndudit, String pwd, int elevId, int nHT, ResultCallback callback);
}
