/*
 * Shows devices grouped under room headers in an expandable list and lets the user pick one, with
 * a drop-down menu that filters by area and by device type. initData makes one empty bucket per
 * TableRoomArea room plus a "其他" bucket, then calls loadDevices. loadDevices runs one of two
 * queries, chosen by the host activity's selectType, and fills devices; groupDevices then sorts
 * those devices into the buckets and rebuilds items for the adapter. onFilterDone stores the new
 * area or type title and runs the same load again. groupDevices calls aimAdapter, so initView must
 * run before initData, and the host must be a DeviceSelectAnotherActivity because loadDevices
 * casts it.
 */
package com.pririren.component.main.ui.fragment;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririren.component.R;
import com.pririren.component.main.adapter.DeviceAimSelectAdapter;
import com.pririren.component.main.adapter.DropMenuAnotherAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;
import com.pririren.component.main.model.Device;
import com.pririren.component.main.model.DeviceSelectFirstItem;
import com.pririren.component.main.model.DeviceSelectSecondItem;
import com.pririren.component.main.model.Sql;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.ui.activity.DeviceSelectAnotherActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.filterview.DropDownMenu;
import com.pririren.component.main.utils.filterview.entity.FilterUrl;
import com.pririren.component.main.utils.filterview.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DeviceSelectFragment extends BaseFragment implements OnFilterDoneListener {

    RecyclerView recyclerView;

    DropDownMenu dropDownMenu;

    private DeviceAimSelectAdapter aimAdapter;

    private DropMenuAnotherAdapter menuAdapter;
    /**
     * Holds the cursor from the latest query. Each load reassigns it and closes it in its finally
     * block.
     */
    private Cursor cursor;

    /**
     * The current area and device-type filter titles. They start equal to tabTitles[0] and
     * tabTitles[1], and onFilterDone replaces one of them at a time.
     */
    private String allAreaName;
    private String allDeviceName;
    /**
     * The adapter was built on this same list instance, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the screen. It holds DeviceSelectFirstItem headers,
     * each carrying DeviceSelectSecondItem children.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();

    /**
     * The flat rows from the most recent query, before they are grouped by room.
     */
    private List<Device> devices = new ArrayList<>();

    //用于加载房间信息 和 对应房间的设备
    private ArrayMap<String, List<Device>> roomDevices = new ArrayMap<>();

    /**
     * Set only by item clicks; selectedPosition stays -1 until the first click. Both fields are
     * public so the host can read the choice.
     */
    public DeviceSelectSecondItem selectedItem;
    public int selectedPosition = -1;

    /**
     * Index 0 is the area tab and index 1 is the device-type tab, matching the cases in
     * onFilterDone.
     */
    private String[] tabTitles = {"全部区域", "全部设备"};

    public DeviceSelectFragment() {
        this.allAreaName = tabTitles[0];
        this.allDeviceName = tabTitles[1];
    }

    public static DeviceSelectFragment newInstance() {
        DeviceSelectFragment fragment = new DeviceSelectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_device_select;
    }

    @Override
    protected void initView() {
        // Both views are looked up in the host activity's window, not in this fragment's own root
        // view.
        recyclerView = getHostActivity().findViewById(R.id.recycleView);
        dropDownMenu = getHostActivity().findViewById(R.id.dropDownMenu);

        aimAdapter = new DeviceAimSelectAdapter(items);
        aimAdapter.openLoadAnimation();
        View emptyView = AppUtils.getEmptyView(getContext(), recyclerView);
        aimAdapter.setEmptyView(emptyView);

        // A span count of 1, with every item also given span 1, lays the list out as a single
        // column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(aimAdapter);
        // Passing this as the listener routes each filter choice back to onFilterDone.
        menuAdapter = new DropMenuAnotherAdapter(getContext(), tabTitles, this);
        dropDownMenu.setMenuAdapter(menuAdapter);

        aimAdapter.setOnItemClickListener(itemClickListener);


    }

    /**
     * 回调方法，用于改变筛选菜单的条目的选中状态
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The parameters are not read here; the position and title come from the shared FilterUrl
        // singleton instead.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        // Case 0 replaces the area filter and case 1 the device-type filter, matching the order of
        // tabTitles. Any other value reloads nothing but still runs dropDownMenu.close().
        switch (FilterUrl.instance().position) {
            case 0:
                allAreaName = FilterUrl.instance().positionTitle;
                loadDevices(allAreaName, allDeviceName);
                break;
            case 1:
                allDeviceName = FilterUrl.instance().positionTitle;
                loadDevices(allAreaName, allDeviceName);
                break;
        }
        dropDownMenu.close();
    }


    /**
     * Rebuilds the list for one area title and one device-type title: it empties both lists,
     * queries, turns each row into a Device and then calls groupDevices.
     */
    private void loadDevices(String areaName, String deviceType) {
        items.clear();
        devices.clear();

        DeviceSelectAnotherActivity activity = (DeviceSelectAnotherActivity) getActivity();
        // selectType "2" and "3" pick the two Sql builders. The area is passed as its title, while
        // the type title is first turned into a code by Const.getDeviceTypeCode.
        if ("2".equals(activity.selectType)) {
            cursor = LitePal.findBySQL(new Sql().smartfragmentschedulerefer(areaName, Const.getDeviceTypeCode(deviceType)));
        } else if ("3".equals(activity.selectType)) {
            cursor = LitePal.findBySQL(new Sql().smartfragmentlinkagedstrefer(areaName, Const.getDeviceTypeCode(deviceType)));
        }
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                do {

                    // Each column is read by name, so the column order of the query does not
                    // matter.
                    String controlDeviceId = AppUtils.getCursorString(cursor, "controldeviceid");
                    String controlDeviceTypeId = AppUtils.getCursorString(cursor, "controldevicetypeid");
                    String deviceSubtype = AppUtils.getCursorString(cursor, "devicesubtype");
                    String deviceTypeId = AppUtils.getCursorString(cursor, "devicetypeid");
                    String deviceId = AppUtils.getCursorString(cursor, "deviceid");
                    String deviceName = AppUtils.getCursorString(cursor, "devicename");
                    String originalTypeId = AppUtils.getCursorString(cursor, "originaltypeid");
                    String roomName = AppUtils.getCursorString(cursor, "roomname");
                    String online = AppUtils.getCursorString(cursor, "online");


                    Device device = new Device();
                    device.setControldeviceid(controlDeviceId);
                    device.setControldevicetypeid(controlDeviceTypeId);
                    device.setDevicesubtype(deviceSubtype);
                    device.setDevicetypeid(deviceTypeId);
                    device.setDeviceid(deviceId);
                    device.setOriginaltypeid(originalTypeId);
                    device.setDevicename(deviceName);
                    device.setRoomname(roomName);
                    device.setOnline(online);
                    // Every loaded device starts unchecked, and groupDevices copies this flag onto
                    // the list item.
                    device.setCheck(false);

                    devices.add(device);
                } while (cursor.moveToNext());

            }
            } finally {
                cursor.close();
            }
        }
        groupDevices();

    }

    /**
     * Makes two passes. The first refills every existing room bucket from devices; the second
     * turns each non-empty bucket into a header with its device rows. Example: buckets Kitchen and
     * 其他, with device A in Kitchen, B with an empty room and C in Garage, give Kitchen [A] and 其他
     * [B]. C appears nowhere, because no bucket is named Garage.
     */
    private void groupDevices() {

        items.clear();
        // 遍历房间和设备
        Iterator<Map.Entry<String, List<Device>>> iterator =
                roomDevices.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<String, List<Device>> entry = iterator.next();

            String key = entry.getKey();
            List<Device> value = entry.getValue();
            // The bucket lists are reused on every load, so they are cleared first to keep only
            // the devices from the latest query.
            value.clear();

            for (int i = 0; i < devices.size(); i++) {
                if (key.equals(devices.get(i).getRoomname())) {
                    value.add(devices.get(i));
                } else if ("其他".equals(key) && TextUtils.isEmpty(devices.get(i).getRoomname())) {
                    // 没有房间的设备归入“其他”
                    value.add(devices.get(i));
                }
            }
        }

        // 遍历房间和设备
        for (Map.Entry<String, List<Device>> entry : roomDevices.entrySet()) {
            String key = entry.getKey();
            List<Device> value = entry.getValue();
            // A room with no matching devices gets no header at all.
            if (value.size() < 1) {
                continue;
            }

            // Headers follow the ArrayMap's own iteration order, not the order the rooms were read
            // from TableRoomArea.
            DeviceSelectFirstItem item = new DeviceSelectFirstItem(key);
            for (int j = 0; j < value.size(); j++) {
                // Each row is a new DeviceSelectSecondItem with the fields copied over; the Device
                // objects themselves are not placed in the adapter.
                DeviceSelectSecondItem person = new DeviceSelectSecondItem();

                person.setControldeviceid(value.get(j).getControldeviceid());
                person.setControldevicetypeid(value.get(j).getControldevicetypeid());
                person.setDevicesubtype(value.get(j).getDevicesubtype());
                person.setDevicetypeid(value.get(j).getDevicetypeid());
                person.setDeviceid(value.get(j).getDeviceid());
                person.setDevicename(value.get(j).getDevicename());
                person.setOriginaltypeid(value.get(j).getOriginaltypeid());
                person.setRoomname(value.get(j).getRoomname());
                person.setOnline(value.get(j).getOnline());
                person.setCheck(value.get(j).isCheck());

                item.addSubItem(person);
            }
            items.add(item);
        }

        aimAdapter.notifyDataSetChanged();
        // Expanding after the notify makes every room's devices visible without a tap.
        aimAdapter.expandAll();
    }

    @Override
    protected void initData() {
        // Builds the room buckets once per initData, before the first load.
        roomDevices.clear();
        List<TableRoomArea> list = LitePal.findAll(TableRoomArea.class);
        for (int i = 0; i < list.size(); i++) {
            List<Device> devices = new ArrayList<>();
            // Rooms with the same name share one bucket, because put replaces the earlier list.
            roomDevices.put(list.get(i).getRoomName(), devices);
        }
        List<Device> devices = new ArrayList<>();
        // Catch-all bucket for devices whose room name is empty or null, as matched in
        // groupDevices.
        roomDevices.put("其他", devices);

        // The first load uses the two tab titles, the same values the constructor stores as the
        // filters.
        loadDevices(tabTitles[0], tabTitles[1]);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Records the clicked row and its adapter position, which counts header rows. The adapter is
     * then told which controldeviceid to mark as selected.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            selectedPosition = position;
            selectedItem = (DeviceSelectSecondItem) adapter.getItem(position);
            aimAdapter.setSelectedId(selectedItem.getControldeviceid());

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // FilterUrl is a shared singleton, so it is cleared here to keep the next instance from
        // starting with this one's position and title.
        FilterUrl.instance().clear();
    }

}
