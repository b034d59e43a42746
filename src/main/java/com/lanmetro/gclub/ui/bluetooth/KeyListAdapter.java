/*
 * Shows KeyGroup entries as groups of DeviceInfo cells in a three-column grid, using each group's
 * resourceData as its children. The group header shows the group name, and each cell shows the
 * device name. A tap on a cell passes its DeviceInfo to the listener from setOnItemClickListener.
 * Without a listener the tap does nothing.
 */
package com.lanmetro.gclub.ui.bluetooth;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanmetro.btsdk.model.DeviceInfo;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.KeyGroup;

import java.util.List;

public class KeyListAdapter extends GridExpandableAdapter<KeyGroup, DeviceInfo> {
    private OnItemClickListener listener;
    private ExpandableListView listView;

    public KeyListAdapter(ExpandableListView listView) {
        super(listView);
        this.listView = listView;
    }

    public ExpandableListView getListView() {
        return listView;
    }

    @Override
    List<DeviceInfo> getChildren(KeyGroup keyGroup) {
        return keyGroup.resourceData;
    }

    @Override
    void bindGroupView(View convertView, KeyGroup keyGroup) {
        TextView tvParent = convertView.findViewById(R.id.tv_parent);
        tvParent.setText(keyGroup.name);
    }

    @Override
    void bindChildView(View convertView, DeviceInfo deviceInfo) {
        TextView textView = convertView.findViewById(R.id.tv_child);
        textView.setText(deviceInfo.getName());
        // The click handler reads listener at tap time, so a listener set after binding still
        // receives taps.
        convertView.setOnClickListener(v -> onChildClick(deviceInfo,v));
    }

    private void onChildClick(DeviceInfo info, View view) {
        if (listener!=null){
            listener.onItemClick(info);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    Divider getDivider() {
        // Returns a new Divider on each call and uses no fields, so calling it from the superclass
        // constructor works. height 4 is the divider thickness in pixels.
        Divider divider = new Divider();
        divider.color = 0xffe5e5e5;
        divider.height = 4;
        return divider;
    }

    @Override
    int getGroupLayoutRes() {
        return R.layout.item_key_group;
    }

    @Override
    int getChildLayoutRes() {
        return R.layout.item_key_child;
    }

    @Override
    int getColumnCount() {
        // 3 matches the fixed chunk size used in setData, so every row fits within the column
        // weights.
        return 3;
    }

    public interface OnItemClickListener{
        void onItemClick(DeviceInfo deviceInfo);
    }
}
