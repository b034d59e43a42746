/*
 * Expandable list of device-type headers (DeviceConfigFirstItem) with device configuration rows
 * (DeviceConfigSecondItem) beneath them. A header shows its type name, resolved through
 * Const.getDeviceTypeName from its title, along with an "open" text view that holds the header's
 * getConfig text. A child row shows device and room names plus a state text chosen by isSetting,
 * the device type id and the feature value. Clicking a header row toggles its children.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseMultiItemQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;
import com.pririren.component.main.model.DeviceConfigFirstItem;
import com.pririren.component.main.model.DeviceConfigSecondItem;
import com.pririren.component.main.utils.Const;

import java.util.List;

public class DeviceConfigAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public DeviceConfigAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_FIRST, R.layout.os_item_expandable_device_select_lv0);
        addItemType(TYPE_SECOND, R.layout.os_item_expandable_device_config_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_FIRST:
                DeviceConfigFirstItem firstItem = (DeviceConfigFirstItem) item;
                // The header title is a type key and is not shown directly;
                // Const.getDeviceTypeName maps it to the displayed name.
                helper.setText(R.id.tv_name, Const.getDeviceTypeName(firstItem.title));
                TextView textView = helper.getView(R.id.open);
                textView.setText(firstItem.getConfig());
                // The open view is registered with the holder on its own, so a tap on it can be
                // handled apart from the row click set below.
                helper.addOnClickListener(R.id.open);
                // Only headers whose title passes this test show the open view; every other header
                // uses GONE, so the view takes no space in that row.
                if ("".equals(firstItem.title) || "".equals(firstItem.title)) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.setImageResource(R.id.iv, firstItem.isExpanded() ? R.mipmap.common_filter_arrow_up : R.mipmap.common_filter_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time because expanding or collapsing shifts the positions
                        // of later rows after they were bound.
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
                DeviceConfigSecondItem secondItem = (DeviceConfigSecondItem) item;
                helper.setText(R.id.tv_name, secondItem.getDevicename());
                helper.setText(R.id.tv_room, secondItem.getRoomname());
                // Rows not yet set skip the type and feature tests entirely; for rows that are
                // set, the device type id is tested first and the feature value only inside the
                // matching branch.
                if (secondItem.isSetting()) {
                    if ("".equals(secondItem.getDevicetypeid()) || "".equals(secondItem.getDevicetypeid())) {
                        if ("".equals(secondItem.getFeatureValue())) {
                            helper.setText(R.id.tv_state, "");
                        } else if ("".equals(secondItem.getFeatureValue())) {
                            helper.setText(R.id.tv_state, "");
                        }
                    } else {
                        helper.setText(R.id.tv_state, "");
                    }
                } else {
                    helper.setText(R.id.tv_state, "");
                }
                break;
        }
    }

}
