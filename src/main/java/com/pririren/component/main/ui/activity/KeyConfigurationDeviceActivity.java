/*
 * Lets the user pick one device, grouped by room, and binds it to the key passed in as the
 * "position" extra. Room names from the TableRoomArea table fill a horizontal strip headed by
 * "全部". Choosing one reruns a SQL query, and its rows are grouped under room headers in an
 * expandable list. Pressing done with a device selected shows a loading dialog and sends a
 * features query for that device through CoreService. Replies arrive as EventBus events: the table
 * reply supplies the feature type used to send command 2329, and a successful 2329 reply returns
 * the device name with result code 666 and closes the screen.
 */
package com.pririren.component.main.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririren.component.R;
import com.pririren.component.main.adapter.DeviceAimSelectAdapter;
import com.pririren.component.main.adapter.RoomFmtAdapter;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.entity.MultiItemEntity;
import com.pririren.component.main.model.Device;
import com.pririren.component.main.model.DeviceSelectFirstItem;
import com.pririren.component.main.model.DeviceSelectSecondItem;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.Sql;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ListUtils;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Holds loaded devices in three linked structures: deviceList with the raw query rows,
 * roomDeviceMap regrouping them per room, and itemList with the adapter's header and child
 * entries. Each reload rebuilds them in that order.
 */
public class KeyConfigurationDeviceActivity extends BaseActivity {

    RecyclerView areaRecycler;
    RecyclerView deviceRecycler;

    /**
     * Key identifier from the launching intent, sent unchanged as keyId in the 2329 command; it is
     * null if the extra is absent.
     */
    private String position;

    private CoreService coreService;

    private LoadingDialog loadingDialog;

    /**
     * Holds a query result only while loadDevicesByRoom walks it; that method closes it before
     * returning.
     */
    private Cursor cursor;

    /**
     * Backing list handed to deviceAdapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<MultiItemEntity> itemList = new ArrayList<>();
    private DeviceAimSelectAdapter deviceAdapter;

    /**
     * Insertion-ordered map from room name to that room's devices; the key order set in onPostInit
     * fixes the order of groups on screen.
     */
    private LinkedHashMap<String, List<Device>> roomDeviceMap = new LinkedHashMap<>();

    private List<Device> deviceList = new ArrayList<>();

    /**
     * Backing list handed to roomAdapter, refilled in place like itemList.
     */
    private List<String> roomNames = new ArrayList<>();
    private RoomFmtAdapter roomAdapter;

    /**
     * Device chosen in the list. The done button does nothing while it is null, and both response
     * handlers read it, so it has to stay set until the flow finishes.
     */
    public DeviceSelectSecondItem selectedItem;

    public int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_key_configuration_device;
    }

    @Override
    protected void initIntent(@NotNull Intent intent) {
        position = intent.getStringExtra("position");
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; without it neither @Subscribe handler below
        // receives replies.
        EventBus.getDefault().register(this);

        areaRecycler = findViewById(R.id.recycleView_area);
        deviceRecycler = findViewById(R.id.recycleView_device);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem == null) {
                    return;
                }
                // The dialog stays up across both requests and is dismissed only in the response
                // handlers.
                loadingDialog.show();
                sendFeaturesRequest(selectedItem.getControldeviceid());
            }
        });

        coreService = CoreService.getInstance();
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        roomAdapter = new RoomFmtAdapter(R.layout.os_item_room_fmt, roomNames);
        areaRecycler.setLayoutManager(linearLayoutManager);
        areaRecycler.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(roomClickListener);

        deviceAdapter = new DeviceAimSelectAdapter(itemList);
        deviceAdapter.openLoadAnimation();
        deviceAdapter.setEmptyView(AppUtils.createEmptyView(this,deviceRecycler));
        // 每个条目占一格
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        // With a span count of 1 and every span size 1, each header or device row fills the full
        // width.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        deviceRecycler.setLayoutManager(manager);
        deviceRecycler.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(deviceClickListener);

        loadRoomNames();
    }

    @Override
    protected void onPostInit() {
        // Cleared first so a repeated call starts from an empty map before the room keys are
        // inserted in TableRoomArea order.
        roomDeviceMap.clear();

        // 按房间建立分组
        List<TableRoomArea> tableRoomAreas = LitePal.findAll(TableRoomArea.class);
        for (int i = 0; i < tableRoomAreas.size(); i++) {
            ArrayList<Device> devices = new ArrayList<>();
            roomDeviceMap.put(tableRoomAreas.get(i).getRoomName(),devices);
        }

        ArrayList<Device> devices = new ArrayList<>();
        // "其他" goes in last, so its group shows after every named room; buildItemList puts devices
        // with an empty room name here.
        roomDeviceMap.put("其他",devices);

        // The first load uses "全部", the same label loadRoomNames puts at the head of the room
        // strip.
        loadDevicesByRoom("全部");
    }

    private void loadRoomNames() {
        roomNames.clear();

        // 查询房间
        List<TableRoomArea> tableRoomAreas = LitePal.findAll(TableRoomArea.class);
        // "全部" sits at index 0, ahead of the real room names, and is queried like any other label
        // when clicked.
        roomNames.add("全部");
        roomNames.addAll(ListUtils.INSTANCE.getRoomNames(tableRoomAreas));

        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Sends {"controlDeviceId": id, "type": "2"} as a "requestFeaOrAttr" RequestTable carrying the
     * cached account and secret; the answer comes back as a RequestTableEvent.
     */
    private void sendFeaturesRequest(String controlDeviceId){
        Map map = new HashMap();
        map.put("controlDeviceId", controlDeviceId);
        map.put("type", "2");
        RequestTable requestTable = new RequestTable(Const.cachedAccount, Const.cachedSecret,
                "requestFeaOrAttr", new JSONObject(map).toString());
        coreService.send(requestTable.toBytes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent event) {
        // Non-zero results only dismiss the loading dialog.
        if(!"0".equals(event.getResult())){
            loadingDialog.dismiss();
            return;
        }

        loadingDialog.dismiss();

        JSONObject data = event.getData();
        String cmd = data.optString("cmd");

        // Only cmd 2329 finishes the screen; other successful replies just dismiss the dialog. The
        // caller gets the chosen device name under "deviceName" with result code 666.
        if("2329".equals(cmd)){
            Intent intent = new Intent();
            intent.putExtra("deviceName",selectedItem.getDevicename());
            setResult(666,intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent event) {
        // A failed table reply ends the flow with the dialog dismissed and nothing sent.
        if(!"0".equals(event.getResult())){
            loadingDialog.dismiss();
            return;
        }

        JSONObject data = event.getData();
        String queryInfo = data.optString("queryInfo");
        // Replies to other queries are ignored and leave the dialog as it is, because this handler
        // receives every RequestTableEvent posted while registered.
        if(!"requestFeaOrAttr".equals(queryInfo)){
            return;
        }

        JSONArray jsonArray = data.optJSONArray("value");
        // A missing array, or one whose first entry is not an object, ends the flow; for example
        // "value": [] gives a null object here, the dialog closes and no command is sent.
        JSONObject object = jsonArray == null ? null : jsonArray.optJSONObject(0);
        if (object == null) {
            loadingDialog.dismiss();
            return;
        }
        String featureType = object.optString("featureType");

        // Only the first entry's featureType is used, and triggerType is fixed at "1"; the reply
        // to this 2329 command is handled by requestSendResponse.
        Map map = new HashMap();
        map.put("keyId",position);
        map.put("triggerType", "1");
        map.put("ctrlDevId", selectedItem.getControldeviceid());
        map.put("feaType", featureType);

        RequestSend requestSend = new RequestSend(Const.cachedAccount, Const.cachedSecret,
                "2329","0",
                new JSONObject(map).toString());

        coreService.send(requestSend.toBytes());
    }

    //----------------------------------------------
    // 房间条目点击事件
    //----------------------------------------------
    BaseQuickAdapter.OnItemClickListener roomClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The clicked label is passed as it stands, so "全部" at position 0 reaches the query
            // like a room name.
            String room = (String) adapter.getItem(position);
            roomAdapter.setSelectedPosition(position);

            loadDevicesByRoom(room);
        }
    };

    //----------------------------------------------
    // 定义设备条目点击事件
    //----------------------------------------------
    BaseQuickAdapter.OnItemClickListener deviceClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter is told the control device id to mark as selected; selectedItem is what
            // the done button and both handlers later read.
            selectedIndex = position;
            selectedItem = (DeviceSelectSecondItem) adapter.getItem(position);
            deviceAdapter.setSelectedId(selectedItem.getControldeviceid());
        }
    };

    /**
     * Replaces deviceList with the rows of the room query, then regroups them; selectedItem is not
     * cleared here and keeps the last choice.
     */
    private void loadDevicesByRoom(String room){
        itemList.clear();
        deviceList.clear();

        // 查询设备
        cursor = LitePal.findBySQL(new Sql().keyDevice(room));
        // moveToFirst returns false on an empty result, which leaves deviceList empty so
        // buildItemList adds no groups.
        if (cursor != null && cursor.moveToFirst()) {
            while (true) {
                String mControldeviceid = AppUtils.getCursorString(cursor, "controldeviceid");
                String mControldevicetypeid = AppUtils.getCursorString(cursor, "controldevicetypeid");
                String mDevicesubtype = AppUtils.getCursorString(cursor, "devicesubtype");
                String mDevicetypeid = AppUtils.getCursorString(cursor, "devicetypeid");
                String mDeviceid = AppUtils.getCursorString(cursor, "deviceid");
                String mDevicename = AppUtils.getCursorString(cursor, "devicename");
                String mOriginaltypeid = AppUtils.getCursorString(cursor, "originaltypeid");
                String mRoomname = AppUtils.getCursorString(cursor, "roomname");
                String mOnLine = AppUtils.getCursorString(cursor, "online");

                Device userItem = new Device();
                userItem.setControldeviceid(mControldeviceid);
                userItem.setControldevicetypeid(mControldevicetypeid);
                userItem.setDevicesubtype(mDevicesubtype);
                userItem.setDevicetypeid(mDevicetypeid);
                userItem.setDeviceid(mDeviceid);
                userItem.setOriginaltypeid(mOriginaltypeid);
                userItem.setDevicename(mDevicename);
                userItem.setRoomname(mRoomname);
                userItem.setOnline(mOnLine);
                userItem.setCheck(false);

                deviceList.add(userItem);

                // Ends the loop after the last row, when moveToNext has nothing left to move to.
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        // Closed whether or not any row was read, so each reload releases its cursor.
        if (cursor != null) {
            cursor.close();
        }

        buildItemList();
    }

    //----------------------------------------------
    // 创建列表条目
    //----------------------------------------------
    private void buildItemList() {
        // Groups come only from keys already in roomDeviceMap; a device whose non-empty room name
        // matches no key is not shown.
        itemList.clear();

        for (Map.Entry<String, List<Device>> entry : roomDeviceMap.entrySet()) {
            String key = entry.getKey();
            List<Device> list = entry.getValue();
            // Each group is emptied before refilling so devices from the previous query do not
            // linger.
            list.clear();

            for (int i = 0; i < deviceList.size(); i++) {
                // Example: keys Kitchen, Hall, "其他" and devices A (Kitchen), B (empty room), C
                // (Hall) give Kitchen [A], Hall [C], "其他" [B].
                if (key.equals(deviceList.get(i).getRoomname())) {
                    list.add(deviceList.get(i));
                } else if ("其他".equals(key) && TextUtils.isEmpty(deviceList.get(i).getRoomname())) {
                    list.add(deviceList.get(i));
                }
            }
        }

        // 将所有同房间的设备添加到一起
        for (Map.Entry<String, List<Device>> entry : roomDeviceMap.entrySet()) {
            String key = entry.getKey();
            List<Device> list = entry.getValue();

            // Empty groups are skipped so no header appears without devices under it.
            if (list.size() < 1) {
                continue;
            }

            DeviceSelectFirstItem item = new DeviceSelectFirstItem(key);

            for (int i = 0; i < list.size(); i++) {
                // Each Device is copied field by field into a new child item; check is false for
                // every item, as loadDevicesByRoom set it that way.
                DeviceSelectSecondItem deviceSelectSecondItem = new DeviceSelectSecondItem();
                deviceSelectSecondItem.setControldeviceid(list.get(i).getControldeviceid());
                deviceSelectSecondItem.setControldevicetypeid(list.get(i).getControldevicetypeid());
                deviceSelectSecondItem.setDevicesubtype(list.get(i).getDevicesubtype());
                deviceSelectSecondItem.setDevicetypeid(list.get(i).getDevicetypeid());
                deviceSelectSecondItem.setDeviceid(list.get(i).getDeviceid());
                deviceSelectSecondItem.setDevicename(list.get(i).getDevicename());
                deviceSelectSecondItem.setOriginaltypeid(list.get(i).getOriginaltypeid());
                deviceSelectSecondItem.setRoomname(list.get(i).getRoomname());
                deviceSelectSecondItem.setOnline(list.get(i).getOnline());
                deviceSelectSecondItem.setCheck(list.get(i).isCheck());

                item.addSubItem(deviceSelectSecondItem);
            }

            itemList.add(item);
        }

        deviceAdapter.notifyDataSetChanged();
        // Runs after the data change is announced, so every group opens with its devices visible.
        deviceAdapter.expandAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the screen is destroyed, matching the register call in
        // initView.
        EventBus.getDefault().unregister(this);
    }
}
