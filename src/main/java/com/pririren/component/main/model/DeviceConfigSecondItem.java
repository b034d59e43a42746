/*
 * Holds one device row's ids, names, room, origin, feature type and value, delay and a chosen flag
 * for a multi-type list adapter, and reports a constant item type so the adapter can tell it from
 * other entity kinds. Every field is set and read through plain accessors with no checks, so any
 * of them stays null, or false for setting, until a setter is called.
 */
package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

/**
 * Device row under a DeviceConfigFirstItem group (item type 1, level 1); setting marks a row
 * whose action has been chosen.
 */
public class DeviceConfigSecondItem implements MultiItemEntity {
    /**
     * Kept apart from deviceid; both are plain strings, and neither is parsed or checked against
     * the other here.
     */
    private String controldeviceid;
    private String deviceid;
    private String devicetypeid;
    private String originaltypeid;
    private String devicename;
    private String roomname;
    private String isthirddevice;
    private String deviceOrigin;
    /**
     * featureType, featureValue and delayTime stay text, so an empty or non-numeric value passes
     * through unchanged and any parsing is left to whoever reads it.
     */
    private String featureType;
    private String featureValue;
    private String delayTime;
    /**
     * False on a new instance; only setSetting changes it.
     */
    private boolean setting;

    public String getControldeviceid() {
        return controldeviceid;
    }

    public void setControldeviceid(String controldeviceid) {
        this.controldeviceid = controldeviceid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getOriginaltypeid() {
        return originaltypeid;
    }

    public void setOriginaltypeid(String originaltypeid) {
        this.originaltypeid = originaltypeid;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getIsthirddevice() {
        return isthirddevice;
    }

    public void setIsthirddevice(String isthirddevice) {
        this.isthirddevice = isthirddevice;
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

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    @Override
    public int getItemType() {
        // Constant and not derived from any field, so every instance maps to the same adapter
        // layout whatever its contents.
        return 1;
    }
}
