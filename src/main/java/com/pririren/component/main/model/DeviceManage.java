/*
 * Holds one device's short address, software date and version, network and gateway ids, and its
 * room, name, type, online and visibility fields. All are strings with plain getters and setters.
 * Unlike Device, this class does not implement Serializable, so it cannot go where a Serializable
 * is required. Every field starts null, and no setter checks or converts its argument.
 */
package com.pririren.component.main.model;

public class DeviceManage {
    /**
     * Kept as text, and any numeric form is left to callers to parse.
     */
    private String shortAddress;
    /**
     * A string, not a date type, so no date parsing or validation happens here.
     */
    private String softDate;
    private String softVersion;
    /**
     * The network id and gateway id are independent strings with nothing linking them.
     */
    private String zigbeeId;
    private String gateWayId;
    private String cancontrol;
    private String roomid;
    private String visible;
    private String deviceid;
    private String devicename;
    private String devicetypename;
    private String deviceshowtypeid;
    private String originaltypeid;
    private String deviceshowtypename;
    private String roomname;
    private String devicetypeid;
    private String online;
    private String devicesubtype;

    /**
     * Each getter below returns the stored reference unchanged, and each setter overwrites it,
     * null included.
     */
    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getSoftDate() {
        return softDate;
    }

    public void setSoftDate(String softDate) {
        this.softDate = softDate;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getZigbeeId() {
        return zigbeeId;
    }

    public void setZigbeeId(String zigbeeId) {
        this.zigbeeId = zigbeeId;
    }

    public String getGateWayId() {
        return gateWayId;
    }

    public void setGateWayId(String gateWayId) {
        this.gateWayId = gateWayId;
    }

    /**
     * Subtype is separate from both type ids and is set on its own.
     */
    public String getDevicesubtype() {
        return devicesubtype;
    }

    public void setDevicesubtype(String devicesubtype) {
        this.devicesubtype = devicesubtype;
    }

    /**
     * Held as a string, so any yes or no reading is up to the caller.
     */
    public String getCancontrol() {
        return cancontrol;
    }

    public void setCancontrol(String cancontrol) {
        this.cancontrol = cancontrol;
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

    public String getDeviceshowtypeid() {
        return deviceshowtypeid;
    }

    public void setDeviceshowtypeid(String deviceshowtypeid) {
        this.deviceshowtypeid = deviceshowtypeid;
    }

    public String getDeviceshowtypename() {
        return deviceshowtypename;
    }

    public void setDeviceshowtypename(String deviceshowtypename) {
        this.deviceshowtypename = deviceshowtypename;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getDevicetypename() {
        return devicetypename;
    }

    public void setDevicetypename(String devicetypename) {
        this.devicetypename = devicetypename;
    }

    /**
     * Online is raw text, null until set.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOriginaltypeid() {
        return originaltypeid;
    }

    public void setOriginaltypeid(String originaltypeid) {
        this.originaltypeid = originaltypeid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    /**
     * Visible is a string, not a boolean.
     */
    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
