/*
 * Serializable record of one device action: a target device id, its origin, a feature type and
 * value, a delay, and a selection flag. Every field except the flag is held as a string, and only
 * plain accessors and a toString that prints all fields are provided.
 */
package com.pririren.component.main.model;

import java.io.Serializable;

public class Action implements Serializable {
    private String controlDeviceId;
    private String deviceOrigin;
    private String featureType;
    /**
     * Held as text with no default, so it stays null until set, unlike the "0" delay defaults in
     * DeviceConfig and DeviceScene.
     */
    private String delayTime;
    private String featureValue;
    private boolean isSelect;

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, because string concatenation turns
        // null into that text.
        return "Action{" +
                "controlDeviceId='" + controlDeviceId + '\'' +
                ", deviceOrigin='" + deviceOrigin + '\'' +
                ", featureType='" + featureType + '\'' +
                ", delayTime='" + delayTime + '\'' +
                ", featureValue='" + featureValue + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    /**
     * The accessor pair isSelect and setSelect exposes the flag under the bean name select. It
     * starts false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getControlDeviceId() {
        return controlDeviceId;
    }

    public void setControlDeviceId(String controlDeviceId) {
        this.controlDeviceId = controlDeviceId;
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

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Stored and returned exactly as given, with no parsing or range check.
     */
    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }
}
