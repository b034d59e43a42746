/*
 * Fills the grid adapter with key groups: each header shows the group's name and its keys appear
 * three per row. Each cell shows a key's name and reports taps to an optional listener, and the
 * divider settings are fixed here.
 */
package com.lanmetro.gclub.ui.widget;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.KeyGroup;
import com.lanmetro.gclub.network.model.tsl.KeyModel;

import java.util.List;

public class KeyListAdapter extends GridExpandableAdapter<KeyGroup, KeyModel> {

    private OnItemClickListener itemClickListener;

    public KeyListAdapter(ExpandableListView expandableListView) {
        super(expandableListView);
    }

    /**
     * Returns the group's own resourceData list, which the base adapter slices into rows.
     */
    List<KeyModel> getGroupModels(KeyGroup group) {
        return group.resourceData;
    }

    void bindGroupTitle(View groupView, KeyGroup group) {
        TextView tvParent = (TextView) groupView.findViewById(R.id.tv_parent);
        tvParent.setText(group.name);
    }

    void bindKeyChild(View childView, KeyModel model) {
        TextView tvChild = (TextView) childView.findViewById(R.id.tv_child);
        tvChild.setText(model.name);
        // A new listener is set on every bind and reads the field only at tap time. So a listener
        // set after the rows are shown still receives clicks, and with none set taps do nothing.
        childView.setOnClickListener(view -> {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(model);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    Divider getDivider() {
        // A new Divider is made on each call, 4 pixels thick, used for both the list's divider
        // height and the width of the column lines.
        Divider divider = new Divider();
        divider.color = 0xffe5e5e5;
        divider.height = 4;
        return divider;
    }

    @Override
    int getGroupLayoutId() {
        return R.layout.item_key_group;
    }

    @Override
    List<KeyModel> getGroupChildren(KeyGroup model) {
        return this.getGroupModels(model);
    }

    @Override
    int getColumnCount() {
        return 3;
    }

    @Override
    void bindGroupView(View groupView, KeyGroup model) {
        bindGroupTitle(groupView, model);
    }

    @Override
    int getChildLayoutId() {
        return R.layout.item_key_child;
    }

    @Override
    void bindChildView(View childView, KeyModel model) {
        bindKeyChild(childView, model);
    }

    public interface OnItemClickListener {
        void onItemClick(KeyModel key);
    }


}
