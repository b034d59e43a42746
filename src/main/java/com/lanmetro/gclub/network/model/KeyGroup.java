/*
 * Named group with an id and a DeviceInfo list; @SerializedName binds the list to JSON key
 * resourceDatas, not the field's name.
 */
package com.lanmetro.gclub.network.model;

import com.google.gson.annotations.SerializedName;
import com.lanmetro.btsdk.model.DeviceInfo;

import java.util.List;

public class KeyGroup {

    public String id;
    public String name;
    @SerializedName("resourceDatas")
    public List<DeviceInfo> resourceData;
}
