/*
 * Lists the devices of one gateway that the SQL builder selects with the flag "0", read from the
 * local database through LitePal. initData takes the gateway id from the "id" argument and calls
 * loadDevices, which maps each row to a DeviceManage, appends it to the list shared with the
 * adapter, and then notifies the adapter. loadDevices needs deviceAdapter, so initView must run
 * before initData. A long press on a row shows that device's address, software and zigbee fields
 * in a dialog.
 */
package com.pririren.component.main.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririren.component.R;
import com.pririren.component.main.adapter.OnLineAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.DeviceManage;
import com.pririren.component.main.model.Sql;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class OffLineFragment extends BaseFragment {

    /**
     * Null when there are no arguments or no "id" key; it is passed to the query unchanged.
     */
    private String gatewayId;
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list. loadDevices appends to it and then notifies the adapter.
     */
    private List<DeviceManage> devices = new ArrayList<>();
    private OnLineAdapter deviceAdapter;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_on_line;
    }

    @Override
    protected void initView() {
        // Looks the list up in this fragment's own inflated view, so the view must exist when
        // initView runs.
        recyclerView = getView().findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        deviceAdapter = new OnLineAdapter(R.layout.os_item_on_line, devices);
        deviceAdapter.setEmptyView(AppUtils.getEmptyView(getContext(), recyclerView));
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            gatewayId = args.getString("id");
        }
        loadDevices();
    }

    private void loadDevices() {
        // The second argument "0" is what sets this query apart from OnLineFragment's, which
        // passes "1".
        Cursor cursor = LitePal.findBySQL(new Sql().gateWayDevice(gatewayId, "0"));
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                do {
                    String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
                    String deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                    String deviceTypeId = cursor.getString(cursor.getColumnIndex("devicetypeid"));
                    String deviceSubtype = cursor.getString(cursor.getColumnIndex("devicesubtype"));
                    String roomName = cursor.getString(cursor.getColumnIndex("roomname"));
                    String shortAddress = cursor.getString(cursor.getColumnIndex("shortaddress"));
                    String softDate = cursor.getString(cursor.getColumnIndex("softdate"));
                    String softVersion = cursor.getString(cursor.getColumnIndex("softversion"));
                    String zigbeeId = cursor.getString(cursor.getColumnIndex("zigbeeid"));
                    DeviceManage device = new DeviceManage();
                    device.setDeviceid(deviceId);
                    device.setDevicename(deviceName);
                    device.setDevicesubtype(deviceSubtype);
                    device.setDevicetypeid(deviceTypeId);
                    device.setRoomname(roomName);
                    device.setShortAddress(shortAddress);
                    device.setSoftDate(softDate);
                    device.setSoftVersion(softVersion);
                    device.setZigbeeId(zigbeeId);
                    // The gateway id is stored on each device, and the long-press dialog reads it
                    // back from there.
                    device.setGateWayId(gatewayId);
                    devices.add(device);
                } while (cursor.moveToNext());

            }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        // Runs even when there were no rows, so the adapter can fall back to its empty view.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            DeviceManage device = (DeviceManage) adapter.getItem(position);
            // Arrays.toString joins the five entries into one bracketed line, for example
            // "[shortAddress : A, softDate = B, softVersion = C, zigbeeId = D, gateWayId = E]".
            String[] strings = {"shortAddress : " + device.getShortAddress(), "softDate" + " = " + device.getSoftDate(),
                    "softVersion" + " = " + device.getSoftVersion(), "zigbeeId" + " = " + device.getZigbeeId(), "gateWayId" + " = " + device.getGateWayId()};

            // The confirm callback is empty, so the dialog only displays the text.
            DialogUtils.showDialog(OffLineFragment.this.getHostActivity(), Arrays.toString(strings), new DialogUtils.DialogSureClickListener() {
                @Override
                public void onSure(String text) {

                }
            });
            // Returning false reports the long press as not consumed.
            return false;
        }
    };

}
