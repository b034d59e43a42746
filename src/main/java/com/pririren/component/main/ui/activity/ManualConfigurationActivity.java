/*
 * A form screen for adding a third-party device by hand or editing one that already exists. On
 * start it asks CoreService for the catalogue of third-party device types. When the intent carries
 * a title and deviceId, it also asks for that device's stored info and fills in the form. The user
 * then picks type, sub-type, factory and room through cascading action sheets, where each choice
 * narrows the lists for the next. submitDevice sends the result as command 2501 or 2311. Server
 * replies come back as EventBus events and are handed to the UiHandle handler, which updates the
 * views or closes the screen.
 */
package com.pririren.component.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.model.ThirdDevice;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.AppManager;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 手动配置第三方设备
 */
public class ManualConfigurationActivity extends BaseActivity{
    TextView tvTitle;
    TextView tvDeviceType;
    RelativeLayout reDeviceType;
    TextView tvSubDeviceType;
    RelativeLayout reSubDeviceType;
    TextView tvRoom;
    RelativeLayout reRoom;
    EditText deviceNameInput;
    RelativeLayout reDeviceName;
    TextView tvFactory;
    RelativeLayout reFactory;
    EditText gatewayInput;
    RelativeLayout reGateway;
    EditText portInput;
    RelativeLayout rePort;
    EditText identifyInput;
    RelativeLayout reIdentify;

    String[] deviceTypeNames; //设备类型
    private AlertView deviceTypeAlert; //设备类型
    private AlertView subDeviceTypeAlert;
    private AlertView factoryAlert;
    private AlertView roomAlert; //房间

    private CoreService coreService;
    /**
     * Receives message codes from the EventBus callbacks: 0 means the save succeeded, 1 means
     * stored device info is ready to show, and 2 means a 2501 reply was received.
     */
    private UiHandle uiHandler;
    private LoadingDialog loadingDialog;
    /**
     * Full catalogue from the thirdDeviceType query; devicesOfType and devicesOfSubType are
     * filtered copies of it, one step narrower at each level.
     */
    private List<ThirdDevice> allThirdDevices = new ArrayList<>();
    private List<ThirdDevice> devicesOfType = new ArrayList<>();
    private List<ThirdDevice> devicesOfSubType = new ArrayList<>();
    /**
     * A set, so that repeated sub-type names appear only once in the sheet. Its iteration order is
     * what links a sheet position back to a name, so it must not change between showing the sheet
     * and handling the tap.
     */
    private Set<String> subTypeNames = new HashSet<>();
    private List<String> factoryNames = new ArrayList<>();
    private List<String> roomNames = new ArrayList<>();
    /**
     * "0" until stored info or a 2501 reply replaces it; submitDevice sends whatever value it
     * holds.
     */
    private String deviceId = "0";
    private String deviceType;
    private String deviceSubType;
    private String controlDeviceType;
    /**
     * The value array from the thirdDeviceInfo reply; message 1 reads only its first element.
     */
    private JSONArray deviceInfoArray;
    private String roomId = "0";

    /**
     * Holds the activity through a WeakReference, so queued messages don't keep a destroyed screen
     * alive; a message that arrives after the activity was collected is dropped.
     */
    private static class UiHandle extends Handler {
        private WeakReference<ManualConfigurationActivity> activityRef;

        public UiHandle(ManualConfigurationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ManualConfigurationActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showLongDirect("配置成功");
                        activity.finish();
                        break;
                    case 1:
                        try {
                            // Copies the stored device into the fields that submitDevice reads. It
                            // uses getString, so one missing key throws, and the fields that
                            // follow stay unset.
                            JSONObject jsonObject = activity.deviceInfoArray.getJSONObject(0);
                            activity.deviceId = jsonObject.optString("deviceId");
                            activity.deviceType = jsonObject.getString("deviceType");
                            JSONObject deviceInfo = jsonObject.optJSONObject("deviceInfo");
                            activity.deviceNameInput.setText(deviceInfo.getString("deviceName"));
                            activity.roomId = deviceInfo.getString("roomId");
                            activity.tvRoom.setText(deviceInfo.getString("roomName"));
                            activity.tvDeviceType.setText(Const.getDeviceTypeName(jsonObject.getString("deviceType")));
                            activity.deviceSubType = deviceInfo.getString("deviceSubType");
                            activity.tvSubDeviceType.setText(deviceInfo.getString("deviceSubTypeName"));
                            activity.controlDeviceType = deviceInfo.getString("controlDeviceType");
                            activity.tvFactory.setText(deviceInfo.getString("controlDeviceTypeName"));
                            activity.gatewayInput.setText(deviceInfo.getString("IP"));
                            activity.portInput.setText(deviceInfo.getString("port"));
                            activity.identifyInput.setText(deviceInfo.getString("param"));
                            // Type, sub-type and factory are locked in edit mode, so only the
                            // room, the name and the connection fields can be changed.
                            activity.reDeviceType.setClickable(false);
                            activity.reSubDeviceType.setClickable(false);
                            activity.reFactory.setClickable(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // Runs after a successful 2501 reply, once requestSendResponse has already
                        // stored the returned deviceId.
                        activity.loadingDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId",activity.deviceId);
                        bundle.putString("deviceType",activity.deviceType);
                        bundle.putString("deviceSubType",activity.deviceSubType);
                        bundle.putString("extDeviceType",activity.controlDeviceType);
                        AppManager.getInstance().addActivity(activity);
                        break;
                }
            }
        }
    }

    private void bindViews() {
        deviceTypeNames = getResources().getStringArray(R.array.addDeviceTypeArray);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDeviceType = (TextView) findViewById(R.id.tv_device_type);
        reDeviceType = (RelativeLayout) findViewById(R.id.re_device_type);
        tvSubDeviceType = (TextView) findViewById(R.id.tv_sub_device_type);
        reSubDeviceType = (RelativeLayout) findViewById(R.id.re_sub_device_type);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        reRoom = (RelativeLayout) findViewById(R.id.re_room);
        deviceNameInput = (EditText) findViewById(R.id.tv_name);
        reDeviceName = (RelativeLayout) findViewById(R.id.re_device_name);
        tvFactory = (TextView) findViewById(R.id.tv_factory);
        reFactory = (RelativeLayout) findViewById(R.id.re_factory);
        gatewayInput = (EditText) findViewById(R.id.tv_gateway);
        reGateway = (RelativeLayout) findViewById(R.id.re_gateway);
        portInput = (EditText) findViewById(R.id.tv_port);
        rePort = (RelativeLayout) findViewById(R.id.re_port);
        identifyInput = (EditText) findViewById(R.id.tv_identify);
        reIdentify = (RelativeLayout) findViewById(R.id.re_identify);
    }

    /**
     * Each picker first hides the keyboard and then builds a new AlertView from the current lists,
     * so choices made in an earlier sheet always shape the next one.
     */
    private void bindClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDevice();
            }
        });
        findViewById(R.id.re_device_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                deviceTypeAlert = new AlertView(null, null, getString(R.string.cancel), null,
                        deviceTypeNames, ManualConfigurationActivity.this, AlertView.Style.ActionSheet, deviceTypeListener);
                deviceTypeAlert.show();
            }
        });
        findViewById(R.id.re_sub_device_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The sub-type list is rebuilt on every tap from devicesOfType, which is empty
                // until a device type has been picked.
                subTypeNames.clear();
                for (ThirdDevice thirdDevice : devicesOfType) {
                    subTypeNames.add(thirdDevice.getDeviceSubTypeName());
                }
                subDeviceTypeAlert = new AlertView(null, null, getString(R.string.cancel), null,
                        subTypeNames.toArray(new String[subTypeNames.size()]), ManualConfigurationActivity.this, AlertView.Style.ActionSheet, subDeviceTypeListener);
                subDeviceTypeAlert.show();
            }
        });
        findViewById(R.id.re_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                roomAlert = new AlertView(null, null, getString(R.string.cancel), null,
                        roomNames.toArray(new String[roomNames.size()]),
                        ManualConfigurationActivity.this, AlertView.Style.ActionSheet, roomListener);
                roomAlert.show();
            }
        });
        findViewById(R.id.re_factory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Built in the same order as devicesOfSubType, so the tapped position in
                // factoryListener indexes both lists.
                factoryNames.clear();
                for (ThirdDevice thirdDevice : devicesOfSubType) {
                    factoryNames.add(thirdDevice.getControlDeviceTypeName());
                }
                factoryAlert = new AlertView(null, null, getString(R.string.cancel), null,
                        factoryNames.toArray(new String[factoryNames.size()]),
                        ManualConfigurationActivity.this, AlertView.Style.ActionSheet, factoryListener);
                factoryAlert.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_manual_configuration;
    }

    /**
     * Relies on initView having already set tvTitle and coreService. It only queries stored info
     * when both the title and deviceId extras are non-empty; otherwise the screen stays in add
     * mode.
     */
    @Override
    protected void handleIntent(Intent intent) {
        String deviceName = intent.getStringExtra("title");
        String deviceId = intent.getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceId)){
            tvTitle.setText(deviceName);
            Map<String,Object> map = new HashMap<>();
            map.put("deviceId",deviceId);
            coreService.sendData(new RequestTable(Const.cachedAccount,Const.cachedSecret,
                    "thirdDeviceInfo",new JSONObject(map).toString()).toBytes());
        }
    }

    @Override
    protected void initView() {
        bindViews();
        bindClickListeners();
        EventBus.getDefault().register(this);
        coreService = CoreService.getInstance();
        uiHandler = new UiHandle(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<TableRoomArea> areas = LitePal.findAll(TableRoomArea.class);
        roomNames.clear();
        if (areas.size() > 0) {
            for (int i = 0; i < areas.size(); i++) {
                roomNames.add(areas.get(i).getRoomName());
            }
        }
        roomNames.add(getString(R.string.new_add_area));
    }

    @Override
    protected void onPostInit() {
        // The type catalogue query sends an empty JSON object as its parameters.
        String params = new JSONObject().toString();
        coreService.sendData(new RequestTable(Const.cachedAccount, Const.cachedSecret,
                "thirdDeviceType", params).toBytes());
    }

    /**
     * 下发回执
     * @param requestSendEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent requestSendEvent) {
        // Only successful replies are handled. Failures, and commands other than 2311 and 2501,
        // are ignored, so the loading dialog stays open.
        if ("0".equals(requestSendEvent.getResult())) {
            String cmd = requestSendEvent.getData().optString("cmd");

            switch (cmd) {
                case "2311":
                    uiHandler.sendEmptyMessage(0);
                    break;
                case "2501":
                    deviceId = requestSendEvent.getData().optJSONObject("value").optString("deviceId");
                    uiHandler.sendEmptyMessage(2);
                    break;
            }
        }
    }

    /**
     * 查询读取信息
     * @param requestTableEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent requestTableEvent) {
        // The reply's queryInfo says which request it answers: thirdDeviceType replaces the
        // catalogue, and thirdDeviceInfo triggers the form fill.
        if ("0".equals(requestTableEvent.getResult())) {
            String queryInfo = requestTableEvent.getData().optString("queryInfo");
            if ("thirdDeviceType".equals(queryInfo)) {
                JSONArray jsonArray = requestTableEvent.getData().optJSONArray("value");
                allThirdDevices.clear();
                // Gson turns the JSON array into ThirdDevice objects; the TypeToken keeps the
                // generic List element type.
                List<ThirdDevice> devices = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ThirdDevice>>() {
                }.getType());//转换成List<ThirdDevice>类型
                allThirdDevices.addAll(devices);
            } else if ("thirdDeviceInfo".equals(queryInfo)) {
                deviceInfoArray = requestTableEvent.getData().optJSONArray("value");
                uiHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard() {
        AppUtils.hideSoftInput(this, deviceNameInput);
        AppUtils.hideSoftInput(this, gatewayInput);
        AppUtils.hideSoftInput(this, portInput);
        AppUtils.hideSoftInput(this, identifyInput);
    }

    //提交配置
    private void submitDevice() {
        // A row that still shows its placeholder text counts as not yet chosen, so each check
        // compares the visible text with that placeholder resource.
        if (getString(R.string.select_device_type).equals(tvDeviceType.getText().toString())) {
            ToastUtils.showLongDirectRes(R.string.not_yet_select_device_type);
            return;
        }
        if (getString(R.string.select_sub_device_type).equals(tvSubDeviceType.getText().toString())){
            ToastUtils.showLongDirectRes(R.string.not_yet_select_sub_device_type);
            return;
        }
        if (TextUtils.isEmpty(deviceNameInput.getText().toString()) || getString(R.string.input_device_nickname).equals(deviceNameInput.getText().toString())) {
            ToastUtils.showLongDirectRes(R.string.not_yet_input_device_nickname);
            return;
        }
        if (getString(R.string.select_factory_type).equals(tvFactory.getText().toString())) {
            ToastUtils.showLongDirectRes(R.string.not_yet_select_factory_type);
            return;
        }

        // Type "11" has no gateway, port or identify fields and is sent with cmd 2501; all other
        // types are saved with cmd 2311. Both carry the current deviceId, which is "0" for a new
        // device or the loaded id when editing.
        if (deviceType.equals("11")){
            Map<String,Object> map = new HashMap<>();
            map.put("mac","DC4F22438FBB");
            map.put("deviceId",deviceId);
            map.put("deviceType", deviceType);
            map.put("deviceSubType",deviceSubType);
            map.put("extDeviceType",controlDeviceType);
            map.put("roomId",roomId);
            map.put("deviceName", deviceNameInput.getText().toString());
            loadingDialog.show();
            coreService.sendData(new RequestSend(Const.cachedAccount, Const.cachedSecret,
                    "2501", "0", new JSONObject(map).toString()).toBytes());
        } else {
            if (TextUtils.isEmpty(gatewayInput.getText().toString()) || getString(R.string.input_ip_address).equals(gatewayInput.getText().toString())) {
                ToastUtils.showLongDirectRes(R.string.not_yet_input_ip_address);
                return;
            }
            // The IP format check runs only after the empty and placeholder check has passed.
            if (!AppUtils.isIpAddress(gatewayInput.getText().toString())) {
                ToastUtils.showLongDirectRes(R.string.ip_address_error);
                return;
            }
            if (TextUtils.isEmpty(portInput.getText().toString()) || getString(R.string.input_device_port).equals(portInput.getText().toString())) {
                ToastUtils.showLongDirectRes(R.string.not_yet_input_device_port);
                return;
            }else if (!TextUtils.isDigitsOnly(portInput.getText().toString())
                    || new BigInteger(portInput.getText().toString()).compareTo(BigInteger.valueOf(65535)) > 0){
                ToastUtils.showLongDirectRes(R.string.over_most_port);
                return;
            }
            if (TextUtils.isEmpty(identifyInput.getText().toString()) || getString(R.string.input_device_identify).equals(identifyInput.getText().toString())) {
                ToastUtils.showLongDirectRes(R.string.not_yet_input_device_identify);
                return;
            }

            // Unlike the 2501 body, this one nests the device details under deviceInfo and marks
            // the device with isThirdDevice "1".
            JSONObject deviceInfo = new JSONObject();
            try {
                deviceInfo.put("deviceId",deviceId);
                deviceInfo.put("deviceType",deviceType);
                deviceInfo.put("isThirdDevice","1");
                JSONObject param = new JSONObject();
                param.put("deviceSubType",deviceSubType);
                param.put("deviceName",deviceNameInput.getText().toString());
                param.put("controlDeviceType",controlDeviceType);
                param.put("roomId",roomId);
                param.put("IP",gatewayInput.getText().toString());
                param.put("port",portInput.getText().toString());
                param.put("param",identifyInput.getText().toString());
                deviceInfo.put("deviceInfo",param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.show();
            coreService.sendData(new RequestSend(Const.cachedAccount, Const.cachedSecret,
                    "2311", "0", deviceInfo.toString()).toBytes());
        }
    }

    /**
     * The device type listener maps sheet positions to type codes: position 0 gives "5", and any
     * other position p gives p+6, so position 5 gives "11". It resets the lower choices, hides the
     * connection rows for type "11", and then filters the catalogue by the new code.
     */
    OnItemClickListener deviceTypeListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            // Position -1 is the cancel button.
            if (o == deviceTypeAlert && position == -1) {
                deviceTypeAlert.dismiss();
            } else if (o == deviceTypeAlert && position != -1) {
                tvDeviceType.setText(deviceTypeNames[position]);
                tvSubDeviceType.setText(R.string.select_sub_device_type);
                tvFactory.setText(R.string.select_factory_type);
                subTypeNames.clear();
                factoryNames.clear();
                devicesOfType.clear();
                if (position == 0) {
                    deviceType = position + 5 + "";
                } else {
                    deviceType = position + 6 + "";
                }
                if (deviceType.equals("11")) {
                    reGateway.setVisibility(View.GONE);
                    rePort.setVisibility(View.GONE);
                    reIdentify.setVisibility(View.GONE);
                } else {
                    reGateway.setVisibility(View.VISIBLE);
                    rePort.setVisibility(View.VISIBLE);
                    reIdentify.setVisibility(View.VISIBLE);
                }
                for (ThirdDevice thirdDevice : allThirdDevices) {
                    if (thirdDevice.getDeviceType().equals(deviceType)) {
                        devicesOfType.add(thirdDevice);
                    }
                }
            }
        }
    };

    OnItemClickListener subDeviceTypeListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            if (o == subDeviceTypeAlert && position == -1) {
                subDeviceTypeAlert.dismiss();
            } else if (o == subDeviceTypeAlert && position != -1) {
                // Looks the name up again by position, copying the same HashSet the sheet was
                // built from. When several devices share the name, deviceSubType ends up as the
                // last match's value.
                tvSubDeviceType.setText(new ArrayList<>(subTypeNames).get(position));
                tvFactory.setText(R.string.select_factory_type);
                factoryNames.clear();
                devicesOfSubType.clear();
                for (ThirdDevice thirdDevice : devicesOfType) {
                    if (thirdDevice.getDeviceSubTypeName().equals(new ArrayList<>(subTypeNames).get(position))) {
                        devicesOfSubType.add(thirdDevice);
                        deviceSubType = thirdDevice.getDeviceSubType();
                    }
                }
            }
        }
    };

    OnItemClickListener factoryListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            if (o == factoryAlert && position == -1) {
                factoryAlert.dismiss();
            } else if (o == factoryAlert && position != -1) {
                tvFactory.setText(factoryNames.get(position));
                // Safe to index devicesOfSubType directly, because factoryNames was built from it
                // one entry at a time.
                controlDeviceType = devicesOfSubType.get(position).getControlDeviceType();
            }
        }
    };

    OnItemClickListener roomListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            if (o == roomAlert && position == -1) {
                roomAlert.dismiss();
            } else if (o == roomAlert && position != -1) {
                // The last position is the "new area" item added in onResume, so tapping it opens
                // area setup instead of choosing a room.
                if (position == roomNames.size() - 1) {
                    openActivity(AreaDivideActivity.class);
                } else {
                    tvRoom.setText(roomNames.get(position));
                    // Finds the room id by name and takes the first row found, so two rooms with
                    // the same name resolve to the first one.
                    List<TableRoomArea> roomAreas = LitePal.select("roomid").where("roomname = ?", roomNames.get(position)).find(TableRoomArea.class);
                    roomId = roomAreas.get(0).getRoomId();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus callbacks after the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
