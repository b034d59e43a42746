/*
 * Child row under DeviceSelectFirstItem that combines device identity fields with scene settings:
 * origin, feature type and value, a delay, and three flags, isCheck, isSelect and isSetting. Every
 * string field, delayTime included, starts null, unlike DeviceScene, whose delay starts as "0".
 * The flags start false. The class is not Serializable, and getItemType returns the fixed type 1.
 */
package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

public class DeviceSelectSecondItem implements MultiItemEntity {

    /**
     * controldeviceid and deviceid are separate fields, and nothing keeps them in step.
     */
    private String controldeviceid;

    private String deviceid;

    private String originaltypeid;

    private String devicetypeid;

    private String devicename;

    private String roomname;

    private String isthirddevice;

    private String devicesubtype;

    private String controldevicetypeid;

    /**
     * One of three independent booleans: no setter for isCheck, isSelect or isSetting changes
     * another.
     */
    private boolean isCheck;

    private String deviceOrigin;

    private String featureType;

    private String featureValue;

    /**
     * No default here, so getDelayTime returns null until it is set.
     */
    private String delayTime;

    private boolean isSelect;

    private String online;

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    /**
     * Declared after its accessors, which Java allows, and it starts false.
     */
    private boolean isSetting;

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

    /**
     * The getter isSelect and setter setSelect name the bean property select, distinct from check.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIsthirddevice() {
        return isthirddevice;
    }

    public void setIsthirddevice(String isthirddevice) {
        this.isthirddevice = isthirddevice;
    }

    public String getDevicesubtype() {
        return devicesubtype;
    }

    public void setDevicesubtype(String devicesubtype) {
        this.devicesubtype = devicesubtype;
    }

    public String getControldevicetypeid() {
        return controldevicetypeid;
    }

    public void setControldevicetypeid(String controldevicetypeid) {
        this.controldevicetypeid = controldevicetypeid;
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

    public String getControldeviceid() {
        return controldeviceid;
    }

    public void setControldeviceid(String controldeviceid) {
        this.controldeviceid = controldeviceid;
    }

    /**
     * The getter isCheck and setter setCheck name the bean property check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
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

    /**
     * Raw online text, null until set.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Fixed at 1 for every instance, in contrast to the group row's 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
