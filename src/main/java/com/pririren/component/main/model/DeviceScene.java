/*
 * Serializable record of one device inside a scene: ids, type ids, name, room, origin, feature
 * type and value, a delay, and two flags, isSelect and isSetting. Only delayTime has a default,
 * the string "0". The other strings start null and both flags start false.
 */
package com.pririren.component.main.model;

import java.io.Serializable;

public class DeviceScene implements Serializable {
    /**
     * 设备ID
     */
    private String controldeviceid;

    /**
     * Separate from controldeviceid above, and each is set independently.
     */
    private String deviceid;

    private String originaltypeid;

    private String devicetypeid;

    private String devicename;

    private String roomname;

    private String isthirddevice;

    private String deviceOrigin;

    private String featureType;

    private String featureValue;

    /**
     * Defaults to "0", so a new entry has a zero delay rather than null, although setDelayTime can
     * still store null.
     */
    private String delayTime = "0";

    private boolean isSelect;

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, and isSetting is included even
        // though its field is declared further down.
        return "DeviceScene{" +
                "controldeviceid='" + controldeviceid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", originaltypeid='" + originaltypeid + '\'' +
                ", devicetypeid='" + devicetypeid + '\'' +
                ", devicename='" + devicename + '\'' +
                ", roomname='" + roomname + '\'' +
                ", isthirddevice='" + isthirddevice + '\'' +
                ", deviceOrigin='" + deviceOrigin + '\'' +
                ", featureType='" + featureType + '\'' +
                ", featureValue='" + featureValue + '\'' +
                ", delayTime='" + delayTime + '\'' +
                ", isSelect=" + isSelect +
                ", isSetting=" + isSetting +
                '}';
    }

    /**
     * isSetting and isSelect are independent flags, and setting one never changes the other.
     */
    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    /**
     * Declared after its accessors, which Java allows, and it starts false like isSelect.
     */
    private boolean isSetting;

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

    public String getOriginaltypeid() {
        return originaltypeid;
    }

    public void setOriginaltypeid(String originaltypeid) {
        this.originaltypeid = originaltypeid;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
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

    /**
     * Origin, feature type and feature value are the same three strings that Action carries.
     */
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

    /**
     * Returns "0" until a setter changes it.
     */
    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
