/*
 * Serializable device record with room, naming, type id, online, feature and extension fields,
 * nearly all held as strings and exposed through plain getters and setters. The two non-string
 * fields are an int type, which defaults to 2, and a boolean check flag, which defaults to false.
 * Every other field stays null until set. No method validates or converts a value, so any parsing
 * of these strings is left to callers.
 */
package com.pririren.component.main.model;

import java.io.Serializable;

public class Device implements Serializable {

    private String roomid;

    private String visible;

    /**
     * Separate from controldeviceid: setting either one never updates the other.
     */
    private String deviceid;

    private String cancontrol;

    private String devicename;

    private String controldevicetypename;

    private String controldevicetypeid;

    private String controldeviceid;

    private String deviceshowtypeid;

    private String originaltypeid;

    private String devicetypename;

    private String deviceshowtypename;

    private String roomname;

    private String devicetypeid;

    /**
     * A string, not a boolean, so callers compare its text rather than testing it directly.
     */
    private String online;

    private String devicefeaturetype;

    private String devicefeaturevalue;

    private String deviceoriginaltype;

    /**
     * Every new instance starts with 2 here. No named constant defines that value in this class.
     */
    private int type = 2;

    private String isthirddevice;

    /**
     * Plain flag that starts false. No other field reads or depends on it.
     */
    private boolean isCheck;

    private String devicesubtype;

    private String floor;

    private String extcontroldevicetype;

    private String exttypeid;

    /**
     * The two ext fields are independent strings with no default and no link to the non-ext type
     * fields.
     */
    public String getExtcontroldevicetype() {
        return extcontroldevicetype;
    }

    public void setExtcontroldevicetype(String extcontroldevicetype) {
        this.extcontroldevicetype = extcontroldevicetype;
    }

    public String getExttypeid() {
        return exttypeid;
    }

    public void setExttypeid(String exttypeid) {
        this.exttypeid = exttypeid;
    }

    /**
     * Returns the int field type, which is 2 unless setType changed it, despite the is- prefix on
     * the name.
     */
    public int isType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * The getter isCheck and setter setCheck give the bean property the name check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCancontrol() {
        return cancontrol;
    }

    public void setCancontrol(String cancontrol) {
        this.cancontrol = cancontrol;
    }

    public String getControldeviceid() {
        return controldeviceid;
    }

    public void setControldeviceid(String controldeviceid) {
        this.controldeviceid = controldeviceid;
    }

    public String getControldevicetypeid() {
        return controldevicetypeid;
    }

    public void setControldevicetypeid(String controldevicetypeid) {
        this.controldevicetypeid = controldevicetypeid;
    }

    public String getControldevicetypename() {
        return controldevicetypename;
    }

    public void setControldevicetypename(String controldevicetypename) {
        this.controldevicetypename = controldevicetypename;
    }

    /**
     * This getter and the ones below return the stored string as is, and each setter accepts null,
     * which clears the field.
     */
    public String getDeviceid ()
    {
        return deviceid;
    }

    public void setDeviceid (String deviceid)
    {
        this.deviceid = deviceid;
    }

    public String getDevicename ()
    {
        return devicename;
    }

    public void setDevicename (String devicename)
    {
        this.devicename = devicename;
    }

    public String getDeviceshowtypeid ()
    {
        return deviceshowtypeid;
    }

    public void setDeviceshowtypeid (String deviceshowtypeid)
    {
        this.deviceshowtypeid = deviceshowtypeid;
    }

    public String getDeviceshowtypename ()
    {
        return deviceshowtypename;
    }

    public void setDeviceshowtypename (String deviceshowtypename)
    {
        this.deviceshowtypename = deviceshowtypename;
    }

    /**
     * Kept as raw text. No conversion to a boolean is done here.
     */
    public String getOnline ()
    {
        return online;
    }

    public void setOnline (String online)
    {
        this.online = online;
    }

    public String getOriginaltypeid ()
    {
        return originaltypeid;
    }

    public void setOriginaltypeid (String originaltypeid)
    {
        this.originaltypeid = originaltypeid;
    }

    public String getRoomid ()
    {
        return roomid;
    }

    public void setRoomid (String roomid)
    {
        this.roomid = roomid;
    }

    public String getRoomname ()
    {
        return roomname;
    }

    public void setRoomname (String roomname)
    {
        this.roomname = roomname;
    }

    /**
     * Visible is a string too, so a check against it must compare text.
     */
    public String getVisible ()
    {
        return visible;
    }

    public void setVisible (String visible)
    {
        this.visible = visible;
    }

    public String getDevicetypeid ()
    {
        return devicetypeid;
    }

    public void setDevicetypeid (String devicetypeid)
    {
        this.devicetypeid = devicetypeid;
    }

    public String getDevicetypename ()
    {
        return devicetypename;
    }

    public void setDevicetypename (String devicetypename)
    {
        this.devicetypename = devicetypename;
    }

    /**
     * Feature type and feature value are stored separately, and neither setter touches the other.
     */
    public String getDevicefeaturetype ()
    {
        return devicefeaturetype;
    }

    public void setDevicefeaturetype (String devicefeaturetype)
    {
        this.devicefeaturetype = devicefeaturetype;
    }

    public String getDevicefeaturevalue ()
    {
        return devicefeaturevalue;
    }

    public void setDevicefeaturevalue (String devicefeaturevalue)
    {
        this.devicefeaturevalue = devicefeaturevalue;
    }

    /**
     * deviceoriginaltype and originaltypeid are two distinct fields, each set on its own.
     */
    public String getDeviceoriginaltype() {
        return deviceoriginaltype;
    }

    public void setDeviceoriginaltype(String deviceoriginaltype) {
        this.deviceoriginaltype = deviceoriginaltype;
    }

    /**
     * Floor is free text and stays null until set.
     */
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
