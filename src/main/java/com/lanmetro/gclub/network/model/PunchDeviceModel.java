/*
 * Holds a list of devices, each reduced to a single mac_addr string.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class PunchDeviceModel {
    public List<DevicesBean> devices;

    public static class DevicesBean {

        public String mac_addr;
    }
}
