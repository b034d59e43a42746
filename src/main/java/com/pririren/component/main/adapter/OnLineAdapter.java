/*
 * Binds each DeviceManage to a row that shows only its device name and room name, with no click
 * listeners and no other state.
 */
package com.pririren.component.main.adapter;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.DeviceManage;

import java.util.List;

public class OnLineAdapter extends BaseQuickAdapter<DeviceManage, BaseViewHolder> {

    public OnLineAdapter(int layoutResId, @Nullable List<DeviceManage> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceManage item) {

        helper.setText(R.id.name, item.getDevicename());
        helper.setText(R.id.room, item.getRoomname());
    }
}
