/*
 * Lets the user edit a device's name and room area, then sends the change through CoreService as
 * command 2482. handleIntent reads the device item and a source type, loadData fills the fields,
 * and onResume rebuilds the room list from LitePal so that areas added in AreaDivideActivity
 * appear. submitConfig shows a loading dialog and sends the request. The EventBus subscriber gets
 * the reply on the main thread, stores its value and wakes UiHandle, which writes the new name and
 * room into the local device tables, closes the dialog and finishes. The subscriber is registered
 * in initData and unregistered in onDestroy.
 */
package com.pririren.component.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.DeviceManageSecondItem;
import com.pririren.component.main.model.MessageEvent;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.model.TableDevice;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.zigbee.RequestSend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * <li>文件名称: com.pririren.component.main.ui.activity.DeviceDetailConfigActivity</li>
 */
public class DeviceDetailConfigActivity extends BaseActivity {
    /**
     * Device being edited, read from the "item" extra. Its device id keys both the request and the
     * local table updates.
     */
    private DeviceManageSecondItem item;
    /**
     * After handleIntent this is either "1" (control device, config button hidden) or "0". It is
     * sent as the request's "type" and decides which tables UiHandle updates.
     */
    private String sourceType;
    /**
     * Set in submitConfig only when the shown room name matches a stored area, so otherwise it
     * keeps its earlier value, which is null at first. UiHandle writes it into the local rows.
     */
    private String roomId;
    private CoreService coreService;
    private LoadingDialog loadingDialog;
    private UiHandle uiHandler;

    private List<TableRoomArea> roomAreas;
    /**
     * Area names in roomAreas order, with the "new area" label always appended last. The sheet's
     * click handler relies on that last position.
     */
    private List<String> roomNames = new ArrayList<>();
    private AlertView areaAlert;
    private AlertView configAlert;
    /**
     * Value object of the latest successful 2482 reply. requestSendResponse sets it just before
     * messaging UiHandle, which reads its "ID".
     */
    private JSONObject responseValue;

    TextView titleView;
    TextView configView;
    RelativeLayout addAreaLayout;
    EditText nameEdit;
    TextView roomView;
    ImageView deviceImage;



    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_device_detial_config;
    }

    @Override
    protected void handleIntent(Intent intent) {
        item = (DeviceManageSecondItem) intent.getSerializableExtra("item");
        sourceType = intent.getStringExtra("type");
        // Any other type, including a missing extra, is normalized to "0", so later comparisons
        // only ever see these two values.
        if ("1".equals(sourceType)){
            configView.setVisibility(View.GONE);
        }else {
            sourceType = "0";
        }
    }

    @Override
    protected void initData() {
        // Registered before any request can be sent so the 2482 reply reaches this activity. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        bindViews();
        setListeners();

        coreService = CoreService.getInstance();
        loadingDialog = new LoadingDialog(this);
        uiHandler = new UiHandle(this);
    }

    @Override
    protected void loadData() {
        titleView.setText(item.getDevicename());
        nameEdit.setText(item.getDevicename());
        // A device without a room shows the "add area" placeholder, which submitConfig later
        // treats as no room.
        if (item.getRoomname() == null){
            roomView.setText(R.string.add_area);
        }else {
            roomView.setText(item.getRoomname());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so areas created in AreaDivideActivity (opened from the last
        // sheet entry) show up when the user comes back.
        roomAreas = LitePal.findAll(TableRoomArea.class);
        roomNames.clear();
        // With rooms Kitchen and Bedroom stored, roomNames becomes [Kitchen, Bedroom, new-area
        // label]. With no rooms it holds only the label.
        if (roomAreas.size() > 0) {
            for (int i = 0; i < roomAreas.size(); i++) {
                roomNames.add(roomAreas.get(i).getRoomName());
            }
        }
        roomNames.add(getString(R.string.new_add_area));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent event) {
        // A failed result for command 2482 only closes the loading dialog; other failures are
        // ignored here.
        if (!"0".equals(event.getResult())) {
            if (event.getData() != null && "2482".equals(event.getData().optString("cmd"))) {
                loadingDialog.dismiss();
            }
            return;
        }
        // On success only the 2482 reply is handled. responseValue is assigned before the message
        // is sent, and both run on the main thread, so UiHandle sees this value.
        if ("2482".equals(event.getData().optString("cmd"))) {
            responseValue = event.getData().optJSONObject("value");
            uiHandler.sendEmptyMessage(0);
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        configView = findViewById(R.id.tv_config);
        addAreaLayout = findViewById(R.id.re_add_area);
        nameEdit = findViewById(R.id.et_name);
        roomView = findViewById(R.id.tv_room);
        deviceImage = findViewById(R.id.imageView);
    }

    private void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.re_add_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(DeviceDetailConfigActivity.this, nameEdit);
                // Rebuilt on each click from the current roomNames, so it reflects the latest
                // onResume reload.
                areaAlert = new AlertView(null, null, getString(R.string.cancel),
                        null, roomNames.toArray(new String[0]), DeviceDetailConfigActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        // Position -1 is the cancel button; other positions index into roomNames.
                        // For example, with [Kitchen, Bedroom, label], position 2 equals size-1
                        // and opens the area editor.
                        if (object == areaAlert && position == -1) {
                            areaAlert.dismiss();
                        } else if (object == areaAlert && position != -1) {
                            // the last entry opens the area editor
                            if (position == roomNames.size()-1){
                                openActivity(AreaDivideActivity.class);
                            } else {
                                // Only the shown text changes here. submitConfig maps it back to a
                                // room id by matching the name.
                                roomView.setText(roomNames.get(position));
                            }
                        }
                    }
                });
                areaAlert.show();
            }
        });
        findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(DeviceDetailConfigActivity.this, nameEdit);
                String deviceTypeId = item.getDevicetypeid();
                // Only device type "1" has a config menu; other types do nothing on click.
                switch (deviceTypeId){
                    case "1":
                        configAlert = new AlertView(null, null, getString(R.string.cancel),
                                null, new String[]{getString(R.string.key_configuration)}, DeviceDetailConfigActivity.this, AlertView.Style.ActionSheet, configItemListener);
                        configAlert.show();
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.re_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConfig();
            }
        });
    }

    /**
     * Handles the single-entry config sheet: cancel dismisses it, and entry 0 opens key
     * configuration with this device's id.
     */
    OnItemClickListener configItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object object, int position) {
            if (object == configAlert && position == -1) {
                configAlert.dismiss();
            } else if (object == configAlert && position != -1){
                if (position == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", item.getDeviceid());
                    openActivity(KeyConfigurationActivity.class, bundle);
                }
            }
        }
    };

    private void submitConfig() {
        // Rejects an empty name, and also text equal to the name-hint string.
        if (TextUtils.isEmpty(nameEdit.getText().toString())
                | getString(R.string.input_device_name).equals(nameEdit.getText().toString())){
            ToastUtils.showLongDirectRes(R.string.not_yet_input_device_name);
            return;
        }
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("type", sourceType);
        valueMap.put("ID", item.getDeviceid());
        valueMap.put("deviceName", nameEdit.getText().toString());

        // A placeholder or empty room means no area: roomAreaId "0" is sent and the room text is
        // cleared, so UiHandle later stores an empty room name.
        if (getString(R.string.add_area).equals(roomView.getText().toString()) | TextUtils.isEmpty(roomView.getText().toString())){
            valueMap.put("roomAreaId", "0");
            roomView.setText("");
        }else {
            // The first area whose name equals the shown text sets roomId and roomAreaId. With no
            // match, no roomAreaId key is sent.
            for (TableRoomArea roomArea : roomAreas) {
                if (roomArea.getRoomName().equals(roomView.getText().toString())) {
                    roomId = roomArea.getRoomId();
                    valueMap.put("roomAreaId", roomId);
                    break;
                }
            }
        }
        // 开启转圈状态
        loadingDialog.show();
        // The dialog stays up until the reply arrives. requestSendResponse dismisses it on a
        // failed 2482 result, and UiHandle dismisses it on success.
        coreService.sendRequest(new RequestSend(Const.cachedAccount, Const.cachedSecret, "2482", "0",
                new JSONObject(valueMap).toString()).toBytes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles message 0 on the looper of the thread that created it in initData. It holds the
     * activity weakly and drops the message if the activity is already gone.
     */
    private static class UiHandle extends Handler {

        private WeakReference<DeviceDetailConfigActivity> activityRef;

        public UiHandle(DeviceDetailConfigActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceDetailConfigActivity thiz = activityRef.get();
            if (thiz == null) {
                return;
            }

            if (msg.what == 0){
                String deviceId = thiz.responseValue.optString("ID");
                // When the returned ID is "0", only the table that matches the source type is
                // updated, keyed by the item's device id.
                if ("0".equals(deviceId)) {
                    if ("0".equals(thiz.sourceType)) {
                        TableDevice tableDevice = new TableDevice();
                        tableDevice.setDeviceName(thiz.nameEdit.getText().toString());
                        tableDevice.setRoomId(thiz.roomId);
                        tableDevice.setRoomName(thiz.roomView.getText().toString());
                        // updateAll applies the values set on this new object to every row whose
                        // deviceid matches.
                        tableDevice.updateAll("deviceid = ?", thiz.item.getDeviceid());
                        // Result code 555 is set only when a TableDevice row was written.
                        thiz.setResult(555);
                    }else if ("1".equals(thiz.sourceType)){
                        TableControlDevice controlDevice = new TableControlDevice();
                        controlDevice.setDeviceName(thiz.nameEdit.getText().toString());
                        controlDevice.setRoomId(thiz.roomId);
                        controlDevice.setRoomName(thiz.roomView.getText().toString());
                        controlDevice.updateAll("controldeviceid = ?", thiz.item.getDeviceid());
                        MessageEvent event = new MessageEvent();
                        // Control-device changes are announced with a MessageEvent whose send
                        // value is "6".
                        event.setSend("6");
                        EventBus.getDefault().post(event);
                    }
                }else {
                    // For source "0" with a non-"0" ID, the device row is updated as before. The
                    // TableControlDevice row keyed by the returned ID also gets the new name and
                    // room.
                    if ("0".equals(thiz.sourceType)) {
                        TableDevice tableDevice = new TableDevice();
                        tableDevice.setDeviceName(thiz.nameEdit.getText().toString());
                        tableDevice.setRoomId(thiz.roomId);
                        tableDevice.setRoomName(thiz.roomView.getText().toString());
                        tableDevice.updateAll("deviceid = ?", thiz.item.getDeviceid());
                        thiz.setResult(555);

                        TableControlDevice controlDevice = new TableControlDevice();
                        controlDevice.setDeviceName(thiz.nameEdit.getText().toString());
                        controlDevice.setRoomId(thiz.roomId);
                        controlDevice.setRoomName(thiz.roomView.getText().toString());
                        controlDevice.updateAll("controldeviceid = ?", deviceId);
                        MessageEvent event = new MessageEvent();
                        event.setSend("6");
                        EventBus.getDefault().post(event);
                    }else if ("1".equals(thiz.sourceType)){
                        TableControlDevice controlDevice = new TableControlDevice();
                        controlDevice.setDeviceName(thiz.nameEdit.getText().toString());
                        controlDevice.setRoomId(thiz.roomId);
                        controlDevice.setRoomName(thiz.roomView.getText().toString());
                        controlDevice.updateAll("controldeviceid = ?", thiz.item.getDeviceid());
                        MessageEvent event = new MessageEvent();
                        event.setSend("6");
                        EventBus.getDefault().post(event);
                    }
                }
                // Reached for every message 0, so the dialog closes and the screen finishes after
                // the tables are written.
                thiz.loadingDialog.dismiss();
                thiz.finish();
            }
        }
    }
}
