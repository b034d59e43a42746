/*
 * Describes one third-party device type as three id/name pairs, for the device type, the subtype
 * and the control-device type, all held as strings with plain accessors and no validation.
 */
package com.pririren.component.main.model;

/**
 * Third-party device type offered by the gateway (thirdDeviceType table).
 */
public class ThirdDevice {
    private String deviceType;
    private String deviceTypeName;
    private String deviceSubType;
    private String deviceSubTypeName;
    /**
     * Each entry pairs a type and subtype with one control-device type; nothing here keeps entries
     * unique, so several may share a deviceType.
     */
    private String controlDeviceType;
    private String controlDeviceTypeName;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public String getDeviceSubTypeName() {
        return deviceSubTypeName;
    }

    public void setDeviceSubTypeName(String deviceSubTypeName) {
        this.deviceSubTypeName = deviceSubTypeName;
    }

    public String getControlDeviceType() {
        return controlDeviceType;
    }

    public void setControlDeviceType(String controlDeviceType) {
        this.controlDeviceType = controlDeviceType;
    }

    public String getControlDeviceTypeName() {
        return controlDeviceTypeName;
    }

    public void setControlDeviceTypeName(String controlDeviceTypeName) {
        this.controlDeviceTypeName = controlDeviceTypeName;
    }
}
