package com.pririren.component.main.model;

import java.util.List;

/**
 * Configuration sent by the gateway (command 2490 and the requestConfig reply), read with Gson:
 * the device, control-device and room-area tables.
 */
public class RequestConfigBean {
    private String type;
    private List<TableDevice> device;
    private List<TableControlDevice> controlDevice;
    private List<TableRoomArea> roomArea;

    public String getType() {
        return type;
    }

    public List<TableDevice> getDevice() {
        return device;
    }

    public List<TableControlDevice> getControlDevice() {
        return controlDevice;
    }

    public List<TableRoomArea> getRoomArea() {
        return roomArea;
    }
}
