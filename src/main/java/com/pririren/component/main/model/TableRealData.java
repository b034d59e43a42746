/*
 * Holds the latest feature type and value for one device, together with its type and original
 * type, as a LitePal row of five string columns with plain accessors.
 */
package com.pririren.component.main.model;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal table of the latest feature value per control device; deviceid holds the control-device id.
 */
public class TableRealData extends LitePalSupport {
    private String deviceId;
    private String deviceType;
    private String deviceOriginalType;
    private String deviceFeatureType;
    private String deviceFeatureValue;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceOriginalType() {
        return deviceOriginalType;
    }

    public void setDeviceOriginalType(String deviceOriginalType) {
        this.deviceOriginalType = deviceOriginalType;
    }

    public String getDeviceFeatureType() {
        return deviceFeatureType;
    }

    public void setDeviceFeatureType(String deviceFeatureType) {
        this.deviceFeatureType = deviceFeatureType;
    }

    public String getDeviceFeatureValue() {
        return deviceFeatureValue;
    }

    public void setDeviceFeatureValue(String deviceFeatureValue) {
        // In a LitePal update a null value is skipped as a default, so it leaves the stored value
        // in place unless setToDefault is used.
        this.deviceFeatureValue = deviceFeatureValue;
    }
}
