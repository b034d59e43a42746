/*
 * Expandable list of device-type headers (DeviceManageFirstItem), each showing a count and a type
 * name, with device rows (DeviceManageSecondItem) that show device and room names. Clicking a
 * header toggles its children, and long-pressing it is left to default handling.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseMultiItemQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;
import com.pririren.component.main.model.DeviceManageFirstItem;
import com.pririren.component.main.model.DeviceManageSecondItem;
import com.pririren.component.main.utils.Const;

import java.util.List;

public class DeviceManageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public DeviceManageAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_FIRST, R.layout.os_item_expandable_device_lv0);
        addItemType(TYPE_SECOND, R.layout.os_item_expandable_device_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_FIRST:
                DeviceManageFirstItem firstItem = (DeviceManageFirstItem) item;
                ImageView imageView = helper.getView(R.id.imageView);
                // Concatenating turns the int count into text, for example a size of 3 becomes
                // "3".
                helper.setText(R.id.tv_num, "" + firstItem.size);
                // The title is a type key, mapped to its display name by Const.getDeviceTypeName.
                helper.setText(R.id.tv_name, Const.getDeviceTypeName(firstItem.title));
                helper.setImageResource(R.id.iv, firstItem.isExpanded() ? R.mipmap.common_filter_arrow_up : R.mipmap.common_filter_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taken at click time, since earlier headers expanding or collapsing move
                        // this row after it was bound.
                        int position = helper.getAdapterPosition();
                        if (firstItem.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Returning false leaves the long press unconsumed, so the view's default
                        // long-click handling still goes ahead.
                        return false;
                    }
                });
                break;

            case TYPE_SECOND:
                DeviceManageSecondItem secondItem = (DeviceManageSecondItem) item;
                helper.setText(R.id.tv_name, secondItem.getDevicename());
                helper.setText(R.id.tv_room, secondItem.getRoomname());
                break;
        }
    }

}
