/*
 * Mirrors one device tile as strings: the device and control-device ids, the control device's name
 * and room, type and subtype, and the online and status flags. Values are stored as given, with no
 * parsing.
 */
package com.pririren.component.main.model;

/**
 * Device tile of the gateway's homePage table; onLine and status are "0"/"1" strings.
 */
public class HomeDevice {
    private String devId;
    private String ctrlDevId;
    private String ctrlDevName;
    private String roomName;
    private String devType;
    private String devSubType;
    /**
     * A string, not a boolean, so a check must compare text; a tile whose value was never set
     * holds null, which equals neither "0" nor "1".
     */
    private String onLine;
    private String status;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getCtrlDevId() {
        return ctrlDevId;
    }

    public void setCtrlDevId(String ctrlDevId) {
        this.ctrlDevId = ctrlDevId;
    }

    public String getCtrlDevName() {
        return ctrlDevName;
    }

    public void setCtrlDevName(String ctrlDevName) {
        this.ctrlDevName = ctrlDevName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevSubType() {
        return devSubType;
    }

    public void setDevSubType(String devSubType) {
        this.devSubType = devSubType;
    }

    public String getOnLine() {
        return onLine;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
