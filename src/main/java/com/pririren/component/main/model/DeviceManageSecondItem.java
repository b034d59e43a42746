/*
 * Serializable child row under DeviceManageFirstItem that holds id, name, type id, online, room
 * name and subtype strings. getItemType returns the fixed type 1, so an adapter can tell it apart
 * from the group row's type 0.
 */
package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class DeviceManageSecondItem implements MultiItemEntity, Serializable {

    private String deviceid;
    private String devicename;
    private String devicetypeid;
    private String online;
    private String roomname;
    private String devicesubtype;

    /**
     * Raw text, null until set. No conversion happens here.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getDevicesubtype() {
        return devicesubtype;
    }

    public void setDevicesubtype(String devicesubtype) {
        this.devicesubtype = devicesubtype;
    }

    /**
     * Each setter stores its argument unchanged, and all fields start null.
     */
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
     * Fixed at 1 for every instance. Unlike the group row, this class defines no getLevel.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
