/*
 * Stores one room as a LitePal row that Gson fills from the configuration JSON.
 */
package com.pririren.component.main.model;

import org.litepal.crud.LitePalSupport;
import com.google.gson.annotations.SerializedName;

/**
 * LitePal table of rooms/areas; roomid joins TableControlDevice.roomid.
 */
public class TableRoomArea extends LitePalSupport {
    /**
     * Gson accepts "roomId" or "roomAreaId" for this field and writes "roomId", so both payload
     * shapes land in one column.
     */
    @SerializedName(value = "roomId", alternate = {"roomAreaId"})
    private String roomId;
    private String roomName;
    private String floor;
    private String room_area_description;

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
}
