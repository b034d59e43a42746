/*
 * Stores one control device as a LitePal row in which every column is a string, so the gateway's
 * values are kept unchanged and compared as text. Gson fills it by field name from the
 * configuration JSON, and LitePal saves it through LitePalSupport; the same accessors serve both.
 * deviceId has the same name and type as TableDevice.deviceId.
 */
package com.pririren.component.main.model;

import org.litepal.crud.LitePalSupport;
import com.google.gson.annotations.SerializedName;

/**
 * LitePal table of control devices (the controllable channels of a device). Columns are the lower-case
 * field names used by Sql.kt.
 */
public class TableControlDevice extends LitePalSupport {
    /**
     * LitePalSupport supplies its own id column, so controlDeviceId is an ordinary column here and
     * nothing in this class keeps it unique.
     */
    private String controlDeviceId;
    private String deviceId;
    /**
     * Gson reads either "deviceName" or "controlDeviceName" into this one field and writes it back
     * as "deviceName", so both payload shapes fill the same column.
     */
    @SerializedName(value = "deviceName", alternate = {"controlDeviceName"})
    private String deviceName;
    private String controlDeviceTypeId;
    private String controlDeviceTypeName;
    private String deviceShowTypeId;
    private String deviceShowTypeName;
    private String originalTypeId;
    /**
     * canControl and visible are stored as text with no conversion, so a reader compares strings,
     * and a row saved without them holds null.
     */
    private String canControl;
    private String visible;
    private String roomId;
    private String roomName;
    /**
     * The four reference fields are kept exactly as received; this class neither parses nor counts
     * them.
     */
    private String sceneRefer;
    private String scheduleRefer;
    private String linkageSrcRefer;
    private String linkageDstRefer;
    private String isThirdDevice;
    /**
     * Stored independently of controlDeviceTypeId; no mapping between the two is kept here.
     */
    private String extControlDeviceType;

    public String getControlDeviceId() {
        return controlDeviceId;
    }

    public void setControlDeviceId(String controlDeviceId) {
        this.controlDeviceId = controlDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        // Changes only this object; the row changes after a LitePal save or update.
        this.deviceName = deviceName;
    }

    public String getControlDeviceTypeId() {
        return controlDeviceTypeId;
    }

    public void setControlDeviceTypeId(String controlDeviceTypeId) {
        this.controlDeviceTypeId = controlDeviceTypeId;
    }

    public String getControlDeviceTypeName() {
        return controlDeviceTypeName;
    }

    public void setControlDeviceTypeName(String controlDeviceTypeName) {
        this.controlDeviceTypeName = controlDeviceTypeName;
    }

    public String getDeviceShowTypeId() {
        return deviceShowTypeId;
    }

    public void setDeviceShowTypeId(String deviceShowTypeId) {
        this.deviceShowTypeId = deviceShowTypeId;
    }

    public String getDeviceShowTypeName() {
        return deviceShowTypeName;
    }

    public void setDeviceShowTypeName(String deviceShowTypeName) {
        this.deviceShowTypeName = deviceShowTypeName;
    }

    public String getOriginalTypeId() {
        return originalTypeId;
    }

    public void setOriginalTypeId(String originalTypeId) {
        this.originalTypeId = originalTypeId;
    }

    public String getCanControl() {
        return canControl;
    }

    public void setCanControl(String canControl) {
        this.canControl = canControl;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getSceneRefer() {
        return sceneRefer;
    }

    public void setSceneRefer(String sceneRefer) {
        this.sceneRefer = sceneRefer;
    }

    public String getScheduleRefer() {
        return scheduleRefer;
    }

    public void setScheduleRefer(String scheduleRefer) {
        this.scheduleRefer = scheduleRefer;
    }

    public String getLinkageSrcRefer() {
        return linkageSrcRefer;
    }

    public void setLinkageSrcRefer(String linkageSrcRefer) {
        this.linkageSrcRefer = linkageSrcRefer;
    }

    public String getLinkageDstRefer() {
        return linkageDstRefer;
    }

    public void setLinkageDstRefer(String linkageDstRefer) {
        this.linkageDstRefer = linkageDstRefer;
    }

    public String getIsThirdDevice() {
        return isThirdDevice;
    }

    public void setIsThirdDevice(String isThirdDevice) {
        this.isThirdDevice = isThirdDevice;
    }

    public String getExtControlDeviceType() {
        return extControlDeviceType;
    }

    public void setExtControlDeviceType(String extControlDeviceType) {
        this.extControlDeviceType = extControlDeviceType;
    }
}
