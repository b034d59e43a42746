/*
 * Serializable per-device setting: a target device id, a selection flag, a feature type and value,
 * a delay, and a separate real value. The class has only accessors and a toString.
 */
package com.pririren.component.main.model;

import java.io.Serializable;

public class DeviceConfig implements Serializable {
    private String controlDeviceId;
    private boolean isSelect;
    private String featureType;
    /**
     * featureValue and delayTime both start as the string "0", so a new instance reports 0 rather
     * than null. controlDeviceId, featureType and featureRealValue start null.
     */
    private String featureValue = "0";
    private String delayTime = "0";
    private String featureRealValue;

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Prints five fields plus the flag, and delayTime is not among them.
     */
    @Override
    public String toString() {
        return "DeviceConfig{" +
                "controlDeviceId='" + controlDeviceId + '\'' +
                ", featureType='" + featureType + '\'' +
                ", featureValue='" + featureValue + '\'' +
                ", featureRealValue='" + featureRealValue + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    /**
     * Kept apart from featureValue, and neither setter changes the other.
     */
    public String getFeatureRealValue() {
        return featureRealValue;
    }

    public void setFeatureRealValue(String featureRealValue) {
        this.featureRealValue = featureRealValue;
    }

    public String getControlDeviceId() {
        return controlDeviceId;
    }

    public void setControlDeviceId(String controlDeviceId) {
        this.controlDeviceId = controlDeviceId;
    }

    /**
     * Starts false. The getter isSelect and setter setSelect name the bean property select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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
