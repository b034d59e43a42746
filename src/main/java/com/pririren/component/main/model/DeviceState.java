/*
 * Carries one control device's identity and current feature as strings, with plain accessors and
 * no validation, so values can be copied in field by field. It pairs a device id and a
 * control-device id with a type, an origin and a feature type/value pair.
 */
package com.pririren.component.main.model;

/**
 * State of one control device as pushed by the gateway (commands 257/258) or requested with 2405.
 */
public class DeviceState {
    private String deviceId;
    private String controldeviceId;
    private String deviceType;
    private String deviceOrigin;
    private String featureType;
    /**
     * Kept as text; an unset value stays null rather than zero, so a reader must check it before
     * parsing.
     */
    private String featureValue;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getControldeviceId() {
        return controldeviceId;
    }

    public void setControldeviceId(String controldeviceId) {
        this.controldeviceId = controldeviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceOrigin() {
        return deviceOrigin;
    }

    public void setDeviceOrigin(String deviceOrigin) {
        this.deviceOrigin = deviceOrigin;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }
}
