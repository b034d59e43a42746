/*
 * Top-level expandable row named by a room name, with DeviceSelectSecondItem children. It reports
 * item type 0 and level 0, in contrast to its children's type 1.
 */
package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.AbstractExpandableItem;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

public class DeviceSelectFirstItem extends AbstractExpandableItem<DeviceSelectSecondItem> implements MultiItemEntity {

    public String roomName;

    public DeviceSelectFirstItem(String roomName){
        this.roomName = roomName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
