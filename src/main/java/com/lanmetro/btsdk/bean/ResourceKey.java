package com.lanmetro.btsdk.bean;

import com.lanmetro.btsdk.model.DeviceInfo;

/**
 * The reader an operation was run on.
 */
public class ResourceKey {
    public String mac;
    public String name;
    public int typeId;

    public ResourceKey(DeviceInfo info) {
        this.mac = info.getMac();
        this.name = info.getName();
        this.typeId = info.getTypeId();
    }
}
