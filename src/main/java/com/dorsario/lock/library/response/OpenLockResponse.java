package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Answer to opening: "05|0|battery" (battery in percent, -1 when not reported).
 */
public class OpenLockResponse extends Response {

    private int battery = -1;

    @Override
    protected void onParsed(String[] fields) {
        try {
            battery = Integer.parseInt(field(fields, 2).trim());
        } catch (NumberFormatException e) {
            battery = -1;
        }
    }

    public int getBattery() {
        return battery;
    }
}
