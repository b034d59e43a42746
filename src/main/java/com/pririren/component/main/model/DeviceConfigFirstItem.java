package com.pririren.component.main.model;

import com.pririren.component.main.baseadapter.entity.AbstractExpandableItem;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

/**
 * Device-type group row, item type 0 and level 0, holding DeviceConfigSecondItem children. title is
 * the device type id; config is the label of the group's all-on/all-off button.
 */
public class DeviceConfigFirstItem extends AbstractExpandableItem<DeviceConfigSecondItem> implements MultiItemEntity {

    public String title;
    public String config = "设备全开";

    public DeviceConfigFirstItem(String title) {
        this.title = title;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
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
