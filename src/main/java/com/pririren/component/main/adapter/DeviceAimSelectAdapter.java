/*
 * Two-level expandable list of room headers (DeviceSelectFirstItem) with device rows
 * (DeviceSelectSecondItem) beneath them, each type bound to its own layout through TYPE_FIRST and
 * TYPE_SECOND. Clicking a header expands or collapses its devices. One device at a time is marked
 * selected, by matching its controldeviceid to selectedId, and setSelectedId redraws every row so
 * the old mark clears.
 */
package com.pririren.component.main.adapter;

import android.view.View;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseMultiItemQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;
import com.pririren.component.main.model.DeviceSelectFirstItem;
import com.pririren.component.main.model.DeviceSelectSecondItem;

import java.util.List;

public class DeviceAimSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    /**
     * Null until setSelectedId is called; while it is null, equals never matches, so every device
     * row shows the unselected icon.
     */
    private String selectedId;

    public DeviceAimSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_FIRST, R.layout.os_item_expandable_device_select_lv0);
        addItemType(TYPE_SECOND, R.layout.os_item_expandable_device_select_lv1);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_FIRST:
                DeviceSelectFirstItem firstItem = (DeviceSelectFirstItem) item;
                helper.setText(R.id.tv_name, firstItem.roomName);
                // The arrow follows the header's current expanded flag, so it is redrawn correctly
                // after expand or collapse rebinds the row.
                helper.setImageResource(R.id.iv, firstItem.isExpanded() ? R.mipmap.common_filter_arrow_up : R.mipmap.common_filter_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing an earlier header shifts the rows after
                        // it.
                        int position = helper.getAdapterPosition();
                        if (firstItem.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                break;

            case TYPE_SECOND:
                DeviceSelectSecondItem secondItem = (DeviceSelectSecondItem) item;
                helper.setText(R.id.tv_name, secondItem.getDevicename());
                // equals is called on the device's id, so every device row needs a non-null
                // controldeviceid.
                if (secondItem.getControldeviceid().equals(selectedId)) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_select);
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_un_select);
                }
                break;
        }
    }

}
