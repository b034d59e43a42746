/*
 * Single-type list adapter that writes each TableRoomArea's room name into the tv_content view of
 * whatever layout the caller passes in. The data list is marked nullable.
 */
package com.pririren.component.main.adapter;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.TableRoomArea;

import java.util.List;

public class AreaDivideAdapter extends BaseQuickAdapter<TableRoomArea, BaseViewHolder> {

    public AreaDivideAdapter(int layoutResId, @Nullable List<TableRoomArea> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableRoomArea item) {
        helper.setText(R.id.tv_content, item.getRoomName());
    }

}
