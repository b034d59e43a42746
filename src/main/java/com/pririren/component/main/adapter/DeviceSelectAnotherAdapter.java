/*
 * Registers separate header and child layouts for a two-level list under TYPE_FIRST and
 * TYPE_SECOND. Binding leaves both row types exactly as inflated, so no item data reaches their
 * views.
 */
package com.pririren.component.main.adapter;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseMultiItemQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class DeviceSelectAnotherAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public DeviceSelectAnotherAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_FIRST, R.layout.os_item_expandable_device_select_another_lv0);
        addItemType(TYPE_SECOND, R.layout.os_item_expandable_device_select_another_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_FIRST:
                break;

            case TYPE_SECOND:

                break;
        }
    }

}
