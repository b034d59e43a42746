/*
 * Persists one gateway device as a LitePal row of string columns, filled by name from the
 * gateway's device JSON, with plain accessors and no conversion. It groups identity and network
 * ids, type and display-type ids with their names, room placement, status flags, and software date
 * and version.
 */
package com.pririren.component.main.model;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal table of gateway devices. Column names are the field names in lower case (deviceid,
 * devicename, ...), as the SQL in Sql.kt expects; field names follow the gateway's JSON keys.
 */
public class TableDevice extends LitePalSupport {
    /**
     * An ordinary column, not LitePal's own id, so two rows can hold the same deviceId unless the
     * saving code prevents it.
     */
    private String deviceId;
    private String deviceName;
    private String deviceTypeId;
    private String deviceTypeName;
    private String deviceSubType;
    private String deviceShowTypeId;
    private String deviceShowTypeName;
    private String originalTypeId;
    private String canControl;
    /**
     * Spelled online here but onLine in HomeDevice; the JSON key must match this spelling, since
     * no SerializedName alternate is declared.
     */
    private String online;
    private String visible;
    private String extTypeId;
    private String roomId;
    private String roomName;
    private String gatewayId;
    private String zigbeeId;
    /**
     * shortAddress, softDate and softVersion are stored as received, with no format check.
     */
    private String shortAddress;
    private String softDate;
    private String softVersion;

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
        this.deviceName = deviceName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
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

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        // In a LitePal update a null here is treated as the default and skipped, so it does not
        // clear the column unless setToDefault is used.
        this.online = online;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getExtTypeId() {
        return extTypeId;
    }

    public void setExtTypeId(String extTypeId) {
        this.extTypeId = extTypeId;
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

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getZigbeeId() {
        return zigbeeId;
    }

    public void setZigbeeId(String zigbeeId) {
        this.zigbeeId = zigbeeId;
    }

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

    /**
     * Like every setter here, this changes only the object; the database row changes on save or
     * update.
     */
    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }
}
