/*
 * Top-level expandable row that holds a title and a size, with DeviceManageSecondItem children. It
 * reports item type 0 and level 0, in contrast to its children's type 1.
 */
package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.AbstractExpandableItem;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

public class DeviceManageFirstItem extends AbstractExpandableItem<DeviceManageSecondItem> implements MultiItemEntity {

    public String title;
    public int size;

    public DeviceManageFirstItem(String title, int size){
        this.title = title;
        this.size = size;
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
