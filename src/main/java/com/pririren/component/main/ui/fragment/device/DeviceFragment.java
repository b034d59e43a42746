/*
 * Shows the home's devices from the local LitePal database as a grid or list, filtered by two
 * horizontal strips of rooms and device types. The filters held in selectedRoom and selectedType
 * feed loadDevices, which refills the shared devices list that the device adapter draws. loadTypes
 * then builds the type strip from whatever devices were just loaded, so it has to run after
 * loadDevices. Network joining, switch toggles and pull-to-refresh send byte packets through the
 * CoreService singleton. Their replies come back as EventBus events on the main thread, which
 * close the loading dialog and reload from the database.
 */
package com.pririren.component.main.ui.fragment.device;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririren.component.R;
import com.pririren.component.main.adapter.RoomFmtAdapter;
import com.pririren.component.main.adapter.SmartControlAdapter;
import com.pririren.component.main.adapter.TypeFmtAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.Device;
import com.pririren.component.main.model.DeviceState;
import com.pririren.component.main.model.GateManage;
import com.pririren.component.main.model.MessageEvent;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.Sql;
import com.pririren.component.main.model.State;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.AreaDivideActivity;
import com.pririren.component.main.ui.activity.PanelActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ListUtils;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestSendPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements OnRefreshListener so that the swipe gesture on swipeRefreshLayout calls onRefresh,
 * which is registered in initData.
 */
public class DeviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView roomView;
    private RecyclerView typeView;
    private RecyclerView recycleView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView editView;
    private ImageView gridButton;
    private ImageView listButton;

    private LinearLayoutManager roomLayoutManager;
    private LinearLayoutManager typeLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private RoomFmtAdapter roomAdapter;
    private TypeFmtAdapter typeAdapter;
    private SmartControlAdapter deviceAdapter;

    /**
     * These three lists are only cleared and refilled, never reassigned, and the same objects are
     * given to the adapter constructors in initData, so every reload ends with
     * notifyDataSetChanged on them.
     */
    private List<String> roomNames = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    private List<Device> devices = new ArrayList<>();
    /**
     * The default room matches the "全部" entry that loadRooms always puts at index 0, and the
     * default type "全部设备" goes through Const.getDeviceTypeCode like any other type name.
     */
    private String selectedRoom = "全部";
    private String selectedType = "全部设备";
    private LoadingDialog loadingDialog;

    private CoreService coreService;

    /**
     * Set only by the child-click listener; the item-click listener declares a local variable of
     * the same name that hides this field.
     */
    private Device selectedDevice;
    private AlertView gateAlert;
    /**
     * Rebuilt from devices at the start of each sendDeviceStatusRequest.
     */
    private List<DeviceState> deviceStates = new ArrayList<>();

    /**
     * Looks views up through the host activity rather than a fragment root view, so the fragment
     * layout must already be attached; initData calls this before touching any view field.
     */
    private void initViews() {
        roomView = getHostActivity().findViewById(R.id.roomView);
        typeView = getHostActivity().findViewById(R.id.typeView);
        recycleView = getHostActivity().findViewById(R.id.recycleView);
        swipeRefreshLayout = getHostActivity().findViewById(R.id.SwipeRefreshLayout);
        editView = getHostActivity().findViewById(R.id.tv_device_edit);
        gridButton = getHostActivity().findViewById(R.id.iv_device_grid);
        listButton = getHostActivity().findViewById(R.id.iv_device_list);
    }

    /**
     * The arguments Bundle is empty and nothing in this fragment reads it.
     */
    public static DeviceFragment newInstance() {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_device;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void bindListeners() {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the edit text and offers the auto-network and
                // manual-config items from the menu resource.
                PopupMenu popupMenu = new PopupMenu(getHostActivity(), editView);
                popupMenu.getMenuInflater().inflate(R.menu.menu_device_add, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.auto_net) {
                            // Sends command 2487 with an empty JSON body; nothing else happens
                            // here, and the next step is chosen in requestSendResponse from the
                            // isCascade flag of the reply.
                            coreService.send(
                                    new RequestSend(
                                            Const.cachedAccount,
                                            Const.cachedSecret,
                                            "2487",
                                            "0",
                                            new JSONObject().toString()
                                    ).toBytes()
                            );
                        } else if (itemId == R.id.hand_config) {
                            // 手动配置暂无操作
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grid mode: two columns, and each device's type set to 2, keeping every Device's
                // type equal to the current span count, the same rule loadDevices applies after
                // each reload.
                gridLayoutManager.setSpanCount(2);
                for (Device device : devices) {
                    device.setType(2);
                }
                gridButton.setImageResource(R.mipmap.icon_select_grid);
                listButton.setImageResource(R.mipmap.icon_un_select_list);
                deviceAdapter.notifyDataSetChanged();
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List mode is the mirror of grid mode: one column and type 1 on each device, with
                // the button icons swapped.
                gridLayoutManager.setSpanCount(1);
                for (Device device : devices) {
                    device.setType(1);
                }
                listButton.setImageResource(R.mipmap.icon_select_list);
                gridButton.setImageResource(R.mipmap.icon_un_select_grid);
                deviceAdapter.notifyDataSetChanged();
            }
        });

        getHostActivity().findViewById(R.id.device_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host is OsMainActivity; any other host would throw
                // ClassCastException here.
                OsMainActivity mainActivity = (OsMainActivity) getActivity();
                mainActivity.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Every later step uses the view fields, so the lookups have to come first.
        initViews();
        loadingDialog = new LoadingDialog(getHostActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The same CoreService instance sends every request in this fragment.
        coreService = CoreService.getInstance();
        roomLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        roomAdapter = new RoomFmtAdapter(R.layout.os_item_room_fmt, roomNames);
        roomView.setLayoutManager(roomLayoutManager);
        roomView.setAdapter(roomAdapter);
        getLayoutInflater();
        // Inflated against roomView with attach set to false, so it gets RecyclerView layout
        // params but is added only through addFooterView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_item_room_foot, roomView, false);
        view.findViewById(R.id.room_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AreaDivideActivity.class);
            }
        });
        // As a footer, the add-room button always sits after the last room name, however many
        // rooms loadRooms adds.
        roomAdapter.addFooterView(view);
        // Index 0 is highlighted to match the "全部" entry and the default selectedRoom.
        roomAdapter.setSelectedPosition(0);
        new LinearSnapHelper().attachToRecyclerView(roomView);
        roomAdapter.setOnItemClickListener(roomClickListener);

        typeLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        typeView.setLayoutManager(typeLayoutManager);
        typeAdapter = new TypeFmtAdapter(R.layout.os_item_type_fmt, typeNames);
        typeView.setAdapter(typeAdapter);
        new LinearSnapHelper().attachToRecyclerView(typeView);
        typeAdapter.setOnItemClickListener(typeClickListener);

        // The grid starts with two columns, so devices start in grid mode; the grid and list
        // buttons only change this span count.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recycleView.setLayoutManager(gridLayoutManager);
        deviceAdapter = new SmartControlAdapter(R.layout.os_item_home_device, devices);
        // Shown by the adapter whenever devices is empty, for example after a query that returns
        // no visible rows.
        deviceAdapter.setEmptyView(AppUtils.createEmptyView(getHostActivity(), recycleView));
        recycleView.setAdapter(deviceAdapter);
        deviceAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        deviceAdapter.setOnItemClickListener(deviceClickListener);
        deviceAdapter.setOnItemChildClickListener(deviceChildClickListener);
    }

    @Override
    protected void lazyLoad() {
        // 下面的方法一次性从设备列表表获取数据，并且已于本地刷新
        loadDevices(selectedRoom, selectedType);
        // Runs after loadDevices because the type names come from the devices that were just
        // loaded.
        loadTypes();
    }

    /**
     * Collects the distinct type ids of the current devices and turns them into display names.
     * With no devices the strip is hidden, otherwise it is filled and redrawn.
     */
    private void loadTypes() {
        List<String> uniquedeviceIds = ListUtils.INSTANCE.getDistinctDeviceTypeIds(devices);
        typeNames.clear();
        List<String> names = ListUtils.INSTANCE.translateConstants(uniquedeviceIds);
        if (names.size() == 0) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            typeNames.addAll(names);
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 下面的方法一次性从设备列表表获取数据，并且已于本地刷新
            loadDevices(selectedRoom, selectedType);
            // The type strip is rebuilt only when it is empty, so a strip narrowed by a room
            // selection is kept when the fragment is shown again.
            if (typeNames.size() == 0) {
                loadTypes();
            }
        }
    }

    /*
     * 从区域表中读取房间名称并刷新房间列表
     * */
    private void loadRooms() {
        // Rebuilt from scratch each time. "全部" is always added first, so the list is never empty
        // and index 0 is always the all-rooms filter.
        roomNames.clear();
        List<TableRoomArea> roomAreas;
        roomAreas = LitePal.findAll(TableRoomArea.class);
        roomNames.add("全部");
        roomNames.addAll(ListUtils.INSTANCE.getRoomNames(roomAreas));
        roomAdapter.notifyDataSetChanged();
    }

    /*
     * 从设备列表表中获取数据，并且已于本地刷新
     * */
    private void loadDevices(String selectedRoom, String selectedType) {
        // Cleared first, so a null or empty cursor leaves an empty list and the adapter shows its
        // empty view.
        devices.clear();
        // The query is built from the room name and the type code that Const maps from the
        // displayed type name.
        String sql = new Sql().smartfragment(selectedRoom, Const.getDeviceTypeCode(selectedType));
        Cursor cursor = LitePal.findBySQL(sql);
        //解析cursor
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
                String controlDeviceId = cursor.getString(cursor.getColumnIndex("controldeviceid"));
                String deviceSubType = cursor.getString(cursor.getColumnIndex("devicesubtype"));
                String devicetypeid = cursor.getString(cursor.getColumnIndex("devicetypeid"));
                String deviceoriginaltype = cursor.getString(cursor.getColumnIndex("originaltypeid"));
                String devicename = cursor.getString(cursor.getColumnIndex("devicename"));
                String roomname = cursor.getString(cursor.getColumnIndex("roomname"));
                String deviceFeatureValue = cursor.getString(cursor.getColumnIndex("devicefeaturevalue"));
                String isthirddevice = cursor.getString(cursor.getColumnIndex("isthirddevice"));
                String visible = cursor.getString(cursor.getColumnIndex("visible"));
                String online = cursor.getString(cursor.getColumnIndex("online"));
                String exttypeid = cursor.getString(cursor.getColumnIndex("exttypeid"));
                String extcontroldeviceid = cursor.getString(cursor.getColumnIndex("extcontroldevicetype"));
                Device device = new Device();
                device.setDeviceid(deviceId);
                device.setControldeviceid(controlDeviceId);
                device.setDevicesubtype(deviceSubType);
                device.setDeviceoriginaltype(deviceoriginaltype);
                device.setDevicetypeid(devicetypeid);
                device.setDevicename(devicename);
                device.setRoomname(roomname);
                device.setDevicefeaturevalue(deviceFeatureValue);
                device.setIsthirddevice(isthirddevice);
                device.setVisible(visible);
                device.setOnline(online);
                device.setExttypeid(exttypeid);
                device.setExtcontroldevicetype(extcontroldeviceid);
                // Every row is read, but only rows whose visible column is "1" reach the list; for
                // example, three rows with visible 1, 0, 1 give two devices.
                if (visible.equals("1")) devices.add(device);
            } while (cursor.moveToNext());
        }
        // Closed whether or not any rows were read, and after the loop has finished with it.
        if (cursor != null) {
            cursor.close();
        }
        // Copies the current span count into each reloaded device so the view mode survives a
        // reload: after the list button (span 1), every new Device gets type 1.
        int spanCount = gridLayoutManager.getSpanCount();
        for (Device device : devices) {
            device.setType(spanCount);
        }
        deviceAdapter.notifyDataSetChanged();
        //如果是转圈就收
        loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are handled only between onResume and onPause, so replies that arrive while the
        // fragment is paused are not handled here.
        EventBus.getDefault().register(this);
        loadDevices(selectedRoom, selectedType);
        // Rooms are reloaded on every resume, so areas created in AreaDivideActivity, opened from
        // the footer, show up on return.
        loadRooms();
        if (typeNames.size() == 0) {
            loadTypes();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once; the list is reloaded later, when a MessageEvent
        // calls loadDevices.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        sendDeviceStatusRequest();
    }

    BaseQuickAdapter.OnItemClickListener roomClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Picking a room always resets the type filter. The literal "全部设备" is passed because
            // selectedType is only reset a few lines below.
            selectedRoom = (String) adapter.getItem(position);
            roomAdapter.setSelectedPosition(position);
            loadDevices(selectedRoom, "全部设备");
            // The scroll offset for the tapped position comes from AppUtils and is applied with a
            // smooth scroll.
            int x = AppUtils.getScrollDistance(roomLayoutManager, roomView, position);
            roomView.smoothScrollBy(x, 0);
            // The type strip is rebuilt from the devices of the chosen room, so it lists only
            // types that exist in that room.
            typeNames.clear();
            // For "全部", loadTypes does the same work and also calls notifyDataSetChanged on the
            // type adapter.
            if (selectedRoom.equals("全部")) {
                loadTypes();
                selectedType = "全部设备";
            } else {
                selectedType = "全部设备";
                List<String> types = ListUtils.INSTANCE.translateConstants(
                        ListUtils.INSTANCE.getDistinctDeviceTypeIds(devices));
                typeNames.addAll(types);
                if (types.size() == 0) {
                    typeView.setVisibility(View.GONE);
                } else {
                    typeView.setVisibility(View.VISIBLE);
                }
            }
            // -1 clears the type highlight, because after a room change no single type is
            // selected.
            typeAdapter.setSelectedPosition(-1);
        }
    };

    BaseQuickAdapter.OnItemClickListener typeClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            typeAdapter.setSelectedPosition(position);
            // Only the type changes; the current room filter is kept for the query.
            selectedType = (String) adapter.getItem(position);
            int x = AppUtils.getScrollDistance(typeLayoutManager, typeView, position);
            typeView.smoothScrollBy(x, 0);
            loadDevices(selectedRoom, selectedType);
        }
    };

    BaseQuickAdapter.OnItemClickListener deviceClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // This local variable hides the field. Only devices with type id "1" open
            // PanelActivity; taps on any other type do nothing.
            Device selectedDevice = (Device) adapter.getItem(position);
            String deviceTypeId = selectedDevice.getDevicetypeid();
            switch (deviceTypeId) {
                case "1":
                    // Passes the device's ids, name, room and current feature value under these
                    // keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", selectedDevice.getDeviceid());
                    bundle.putString("deviceName", selectedDevice.getDevicename());
                    bundle.putString("deviceType", selectedDevice.getDevicetypeid());
                    bundle.putString("roomName", selectedDevice.getRoomname());
                    bundle.putString("controlDeviceId", selectedDevice.getControldeviceid());
                    bundle.putString("featureValue", selectedDevice.getDevicefeaturevalue());
                    openActivityWithBundle(PanelActivity.class, bundle);
                    break;
            }
        }
    };

    BaseQuickAdapter.OnItemChildClickListener deviceChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The chosen device is kept in the field rather than a local variable.
            DeviceFragment.this.selectedDevice = (Device) adapter.getItem(position);
            // Devices whose online value is not "1" are ignored, with no feedback and no request.
            if (DeviceFragment.this.selectedDevice.getOnline().equals("1") == false) {
                return;
            }
            // Only type "1" sends a request, so only its reply dismisses the loading dialog.
            if ("1".equals(DeviceFragment.this.selectedDevice.getDevicetypeid())) {
                loadingDialog.setMessage("加载中...");
                loadingDialog.show();
                String featureValue = DeviceFragment.this.selectedDevice.getDevicefeaturevalue();
                // Flips the feature value: "1" is sent as "0" and "0" as "1"; any other value,
                // null included, is sent unchanged.
                if ("1".equals(featureValue)) {
                    featureValue = "0";
                } else if ("0".equals(featureValue)) {
                    featureValue = "1";
                }
                Map<String, String> body = new HashMap<>();
                body.put("deviceId", DeviceFragment.this.selectedDevice.getDeviceid());
                body.put("controldeviceId", DeviceFragment.this.selectedDevice.getControldeviceid());
                // deviceOrigin and featureType are sent as fixed values here instead of being
                // taken from the device.
                body.put("deviceOrigin", "2");
                body.put("featureType", "5");
                body.put("featureValue", featureValue);
                body.put("deviceType", DeviceFragment.this.selectedDevice.getDevicetypeid());
                // Command 2049 carries the body as a JSON string; the device's local featureValue
                // is not changed here and is updated only by a later reload from the database.
                coreService.send(new RequestSend(Const.cachedAccount, Const.cachedSecret, "2049", "0", new JSONObject(body).toString()).toBytes());
            }
        }
    };

    /*
     * 分包请求当前列表中设备的状态
     * */
    private void sendDeviceStatusRequest() {
        // Takes a snapshot of the current list, so only devices that passed the room, type and
        // visible filters are asked about.
        deviceStates.clear();
        for (Device device : devices) {
            DeviceState deviceState = new DeviceState();
            deviceState.setDeviceId(device.getDeviceid());
            deviceState.setControldeviceId(device.getControldeviceid());
            deviceState.setDeviceType(device.getDevicetypeid());
            deviceState.setDeviceOrigin(device.getDeviceoriginaltype());
            deviceStates.add(deviceState);
        }

        State.AppRequestFeature.Builder builder = State.AppRequestFeature.newBuilder();
        // One Feature builder is reused for every device. addFeatureList builds a message from the
        // builder's state at that moment, and all five fields are set again on each pass, so no
        // value carries over from one device to the next.
        State.Feature.Builder innerBuilder = State.Feature.newBuilder();
        for (DeviceState deviceState : deviceStates) {
            // Each id is parsed with Integer.parseInt, so any non-numeric or null id throws and no
            // package at all is sent.
            innerBuilder.setDwControlDeviceId(Integer.parseInt(deviceState.getControldeviceId()));
            innerBuilder.setDwDeviceId(Integer.parseInt(deviceState.getDeviceId()));
            innerBuilder.setDwDeviceType(Integer.parseInt(deviceState.getDeviceType()));
            innerBuilder.setDwDeviceOrigin(Integer.parseInt(deviceState.getDeviceOrigin()));
            innerBuilder.setDwFeaType(5);
            builder.addFeatureList(innerBuilder);
        }
        byte[] mOutput = builder.build().toByteArray();
        // Base64.DEFAULT adds line breaks to the output, which is why each chunk has its newlines
        // removed before it goes into the JSON body.
        String encodedString = Base64.encodeToString(mOutput, Base64.DEFAULT);
        // The encoded string is cut by AppUtils.splitString with 3769 as the size, and each piece
        // becomes one 2405 package.
        List<String> strings = AppUtils.splitString(encodedString, 3769);
        for (int i = 0; i < strings.size(); i++) {
            // Every chunk except the last is flagged "0" and the last is flagged "1", each with a
            // 1-based index; three chunks are sent as ("0","1"), ("0","2"), ("1","3"), and a
            // single chunk as ("1","1").
            if (i != strings.size() - 1) {
                Map<String, String> body = new HashMap<>();
                body.put("package", strings.get(i).replace("\n", ""));
                coreService.send(new RequestSendPackage(Const.cachedAccount, Const.cachedSecret, "2405", "0", new JSONObject(body).toString(), "0", "" + (i + 1)).toBytes());
            } else {
                Map<String, String> body = new HashMap<>();
                body.put("package", strings.get(i).replace("\n", ""));
                coreService.send(new RequestSendPackage(Const.cachedAccount, Const.cachedSecret, "2405", "0", new JSONObject(body).toString(), "1", "" + (i + 1)).toBytes());
            }
        }
    }

    /*
     * 处理 2487 与 2488 的应答，开始自动入网
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent event) {
        // Only successful replies ("0") are acted on; a refused switch ("2049") only dismisses
        // the loading dialog, other failures are ignored without feedback.
        if ("0".equals(event.getResult())) {
            // The reply's cmd tells which request this answers, since every RequestSendEvent comes
            // to this one handler.
            String cmd = event.getData().optString("cmd");
            if ("2487".equals(cmd)) {
                JSONObject value = event.getData().optJSONObject("value");
                // If isCascade is "1", command 2488 is sent to get a gateway list to choose from;
                // otherwise joining starts at once with command 2432 and functionCode "1".
                String isCascade = value.optString("isCascade");
                if ("1".equals(isCascade)) {
                    coreService.send(
                            new RequestSend(Const.cachedAccount, Const.cachedSecret, "2488", "0", new JSONObject().toString()).toBytes()
                    );
                } else {
                    // A 30-second timeout is set on the dialog before it is shown for the join
                    // step.
                    loadingDialog.setTimeoutSeconds(30);
                    loadingDialog.setMessage(getString(R.string.connect_net_ing));
                    loadingDialog.show();
                    Map<String, String> body = new HashMap<>();
                    body.put("functionCode", "1");
                    coreService.send(
                            new RequestSend(Const.cachedAccount, Const.cachedSecret, "2432", "0", new JSONObject(body).toString()).toBytes()
                    );
                }
            } else if ("2488".equals(cmd)) {
                JSONArray value = event.getData().optJSONArray("value");
                if (value != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<GateManage> element type, so
                    // Gson builds GateManage objects from the array.
                    final List<GateManage> gateways = gson.fromJson(value.toString(), new TypeToken<List<GateManage>>() {
                    }.getType());
                    // The names are built in list order, so a sheet position is also an index into
                    // gateways.
                    String[] gatewayNames = new String[gateways.size()];
                    for (int i = 0; i < gateways.size(); i++) {
                        gatewayNames[i] = gateways.get(i).getGatewayName();
                    }
                    gateAlert = new AlertView(null, null, getString(R.string.cancel), null,
                            gatewayNames, getHostActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position -1 is the sheet's cancel button and only closes the sheet;
                            // any other position picks that gateway.
                            if (o == gateAlert && position == -1) {
                                gateAlert.dismiss();
                            } else if (o == gateAlert) {
                                loadingDialog.setTimeoutSeconds(30);
                                loadingDialog.setMessage(getString(R.string.connect_net_ing));
                                loadingDialog.show();
                                Map<String, String> body = new HashMap<>();
                                body.put("functionCode", "1");
                                // The same 2432 request as the direct case, with the chosen
                                // gateway's id added.
                                body.put("gateWayId", gateways.get(position).getGatewayId());
                                coreService.send(new RequestSend(Const.cachedAccount, Const.cachedSecret, "2432", "0", new JSONObject(body).toString()).toBytes());
                            }
                        }
                    });
                    gateAlert.show();
                }
            }
        } else if ("2049".equals(event.getData().optString("cmd"))) {
            loadingDialog.dismiss();
        }
    }

    /*
     * 根据消息类型刷新界面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getSend()) {
            // Event values "1" and "3" stop the pull-to-refresh spinner, close the dialog and
            // reload with the current filters.
            case "1":
            case "3":
                swipeRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                loadDevices(selectedRoom, selectedType);
                break;
            // Event value "2" reloads only the room strip; the device list is left as it is.
            case "2":
                loadRooms();
                break;
            // Event value "7" is like "1" but does not touch the pull-to-refresh spinner.
            case "7":
                loadingDialog.dismiss();
                loadDevices(selectedRoom, selectedType);
                break;
            // Event value "8" loads the unfiltered list but leaves selectedRoom, selectedType and
            // the strip highlights unchanged, so the next reload from another path returns to the
            // stored filters. Values not listed here are ignored.
            case "8":
                loadDevices("全部", "全部设备");
                // Rebuilds the type strip from the full list that was just loaded.
                loadTypes();
                break;
        }
    }
}
