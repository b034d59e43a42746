package com.lanmetro.btsdk.model;

import java.io.Serializable;

/**
 * A key to one reader: where it is (building), what it drives (typeId, see DeviceConstant) and
 * the data needed to operate it. Read with Gson from the key server.
 */
public class DeviceInfo implements Serializable {
    private String id;
    private String name;
    private String mac;
    private int typeId;
    private int buildingId;
    private String buildingName;
    private int keyType;
    private String pwd;
    private String sndudit;
    private int elevId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSndudit() {
        return sndudit;
    }

    public int getElevId() {
        return elevId;
    }
}
