/*
 * Callback receiving gateway command results and alarm report device ids.
 */
package com.lanmetro.gclub.util.zllctl;

public interface IDeviceControl {
    void onCommandResponse(int result);

    void onAlarmReport(int deviceId);
}
