/*
 * Runs the app's main screen: a bottom tab bar whose middle slot is a placeholder, with four
 * fragments sharing one container, plus the login and gateway-selection flow that brings up the
 * core socket service. Once READ_PHONE_STATE is granted, it registers a callback with CoreService
 * and logs in with the intent's "name" and "pwd". The presenter's replies then pass through
 * onLoginResult, onGatewayListReceived and, when there are no gateways or several, dialogs raised
 * through UiHandle, until coreService.connect is called. Socket messages reach businessCallback,
 * which reassembles chunked configuration and relays the rest as EventBus events. Those events
 * come back to handleCommand on a background thread, which writes the LitePal tables and posts
 * MessageEvents; tokens and gateway data are shared through static Const fields and
 * SharedPreferences.
 */
package com.pririren.component.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.DeviceState;
import com.pririren.component.main.model.MessageEvent;
import com.pririren.component.main.model.RequestConfigBean;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.ResponseAuthEvent;
import com.pririren.component.main.model.ResponseCancelEvent;
import com.pririren.component.main.model.Sql;
import com.pririren.component.main.model.State;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.model.TableDevice;
import com.pririren.component.main.model.TableRealData;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.net.TokenInterceptor;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.socket.AbstractBusinessCallback;
import com.pririren.component.main.socket.PrepareDomainHelper;
import com.pririren.component.main.ui.activity.loginout.LoginOutContract;
import com.pririren.component.main.ui.activity.loginout.LoginOutPresenter;
import com.pririren.component.main.ui.fragment.device.DeviceFragment;
import com.pririren.component.main.ui.fragment.home.HomeFragment;
import com.pririren.component.main.ui.fragment.mine.MineFragment;
import com.pririren.component.main.ui.fragment.scene.SceneFragment;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.TabEntity;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.utils.mvp.Injection;
import com.pririren.component.main.zigbee.RequestConfig;
import com.pririren.component.main.zigbee.RequestSendPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * Implements NetCallBack so prepareHelper reports to onDomainResult here, and
 * LoginOutContract.View so the presenter delivers its login, gateway-list and bind replies to this
 * activity.
 */
public class OsMainActivity extends BaseActivity implements PrepareDomainHelper.NetCallBack, LoginOutContract.View {
    private CommonTabLayout tabLayout;
    private String[] tabTitles;
    private HomeFragment homeFragment;
    private DeviceFragment deviceFragment;
    private SceneFragment sceneFragment;
    private MineFragment mineFragment;
    private CoreService coreService;
    private LoadingDialog loadingDialog;
    private String userAccount;
    private String userPassword;
    private LoginOutPresenter loginPresenter;
    private PrepareDomainHelper prepareHelper;
    /**
     * Holds the last list from onGatewayListReceived; the picker built in UiHandle lists names in
     * the same order, so a clicked position indexes straight into this array.
     */
    private JSONArray gatewayArray;
    private UiHandle uiHandler;
    private AlertView gatewayDialog;
    private AlertView firstActivateDialog;
    private AlertView activateFailDialog;

    /**
     * Index 2 is 0 in both arrays because the middle slot has no icon and switchTab treats it as a
     * placeholder. tabTitles must have no more than these five entries, or initTabs reads past the
     * end of these arrays.
     */
    private int[] unselectedTabIcons = new int[]{R.mipmap.tab_ic_home_no_select, R.mipmap.tab_ic_smart_no_select, 0, R.mipmap.tab_ic_shop_no_select, R.mipmap.tab_ic_mine_no_select};
    private int[] selectedTabIcons = new int[]{R.mipmap.tab_ic_home_select, R.mipmap.tab_ic_smart_select, 0, R.mipmap.tab_ic_shop_select, R.mipmap.tab_ic_mine_select};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Starts at 4, so the mine tab is the first one shown; switchTab updates it only for real
     * tabs, never for the placeholder.
     */
    private int currentTab = 4;
    /**
     * Shared buffer for chunk payloads. Both the requestConfig path in onMessage and the "2405"
     * command in handleCommand append to it and reset it to empty after their last chunk.
     */
    private String receivedData="";
    private List<DeviceState> deviceStates = new ArrayList<>();
    /**
     * The 1-based index of the next requestConfig chunk expected; a chunk carrying any other index
     * is ignored.
     */
    private int packageIndex=1;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_main;
    }

    // BaseActivity runs initData before initView: the views, EventBus and LitePal are set up there.
    @Override
    protected void initData() {
        tabLayout = findViewById(R.id.tab_layout);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        // LitePal must be initialized here, before initView calls initDatabase.
        LitePal.initialize(this);
        findViewById(R.id.iv_speech).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen; onDestroy then disconnects the core service and releases the
                // subscribers.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The HTTP client and the database are set up before switchTab creates the first fragment.
        initHttp();
        initDatabase();
        tabTitles = getResources().getStringArray(R.array.tab);
        initTabs();
        // setCurrentTab only moves the bar's selection; the fragment itself is added by switchTab.
        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);

        // initCoreService reads the device id, so it runs only once READ_PHONE_STATE is held. When
        // the permission has to be requested, onRequestPermissionsResult calls initCoreService on
        // grant.
        if (checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
            initCoreService();
        } else {
            requestPermissions(100, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    @Override
    protected void handleIntent(@NotNull Intent intent) {
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedTabIcons[i], unselectedTabIcons[i]));
        }
        tabLayout.setTabData(tabEntities);

        // A tap on a new tab switches fragments; tapping the current tab again does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Each fragment is created and added on its first selection and only shown afterwards, so it
     * keeps its state across tab changes. Example: starting on 4, a tap on 1 hides mineFragment
     * and adds deviceFragment, and a later tap on 4 hides deviceFragment and shows mineFragment
     * again. Positions outside 0 to 4 add nothing but still hide everything and commit.
     */
    public void switchTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        switch (position) {
            case 0:// 首页，创建主页fragment
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fl_container, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:// 智能，创建智能fragment
                if (deviceFragment == null) {
                    deviceFragment = DeviceFragment.newInstance();
                    transaction.add(R.id.fl_container, deviceFragment, "smart");
                } else {
                    transaction.show(deviceFragment);
                }
                break;
            case 2:// 空占位符

                break;
            case 3:// 情景，创建情景fragment
                if (sceneFragment == null) {
                    sceneFragment = SceneFragment.newInstance();
                    transaction.add(R.id.fl_container, sceneFragment, "scene");
                } else {
                    transaction.show(sceneFragment);
                }
                break;
            case 4:// 我的，创建我的fragment
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fl_container, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // The placeholder returns before commit, so the queued hides are dropped, the visible
        // fragment stays, and currentTab keeps its old value.
        if (position == 2) {
            return;
        }
        currentTab = position;
        // Resyncs the bar's selection, because switchTab is public and may be called without a tap
        // on the bar.
        tabLayout.setCurrentTab(currentTab);
        // 事务提交
        transaction.commitAllowingStateLoss();
    }

    // 隐藏所有的fragment
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (deviceFragment != null) {
            transaction.hide(deviceFragment);
        }
        if (sceneFragment != null) {
            transaction.hide(sceneFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private void initCoreService() {
        // The version name is read so it can go into Const.cachedSecret, which RequestConfig and
        // RequestSendPackage later send along with the account.
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Const.cachedSecret = "Android|" + pinfo.versionName + "|" + ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        // The callback is registered before login begins, so the auth result and messages that
        // follow coreService.connect reach businessCallback.
        coreService = CoreService.getInstance();
        coreService.registerCallback(businessCallback);
        // Credentials come from the "name" and "pwd" extras of the launching intent and are kept
        // for the later coreService.connect.
        login(getIntent().getStringExtra("name"), getIntent().getStringExtra("pwd"));
    }

    /**
     * Returns true only if every listed permission is granted; with no arguments it returns true.
     */
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermissions(int permsRequestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, permsRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Only the first result is checked, because request 100 asks for a single
                // permission. On a denial nothing further runs, so no login starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCoreService();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Handles traffic from CoreService. onMessage dispatches on the JSON "key": requestSend and
     * requestTable are reposted to EventBus with their result and data, and requestConfig is
     * reassembled here. A message that is not valid JSON is printed and dropped.
     */
    private AbstractBusinessCallback businessCallback = new AbstractBusinessCallback() {
        @Override
        public void onMessage(String msg) {
            try {
                JSONObject msgJson = new JSONObject(msg);
                String key = msgJson.optString("key");
                JSONObject data = msgJson.optJSONObject("data");
                String result = msgJson.optString("result");
                String encodeType = msgJson.optString("encodeType");
                switch (key) {
                    case "requestSend":
                        EventBus.getDefault().post(new RequestSendEvent(result, data));
                        break;
                    case "requestConfig":
                        // Only compressed configuration chunks are handled; a requestConfig with
                        // another encodeType is dropped. Example: chunks (index "1", flag "0"),
                        // ("2", "0"), ("3", "1") move packageIndex from 1 to 2 to 3 and back to 1,
                        // then save the three payloads joined in order. A repeated index "2"
                        // arriving after packageIndex reached 3 is ignored.
                        if ("1".equals(encodeType)) {//协议已压缩
                            String flag = msgJson.optString("flag");
                            if(msgJson.optString("index").equals(""+packageIndex)){
                                if (flag.equals("1")) {//最后一条数据
                                    // The four tables are cleared only when the final chunk
                                    // arrives, so earlier chunks leave the stored data in place.
                                    // saveConfigData then receives the whole joined string.
                                    LitePal.deleteAll(TableDevice.class);
                                    LitePal.deleteAll(TableControlDevice.class);
                                    LitePal.deleteAll(TableRoomArea.class);
                                    LitePal.deleteAll(TableRealData.class);
                                    receivedData=receivedData+msgJson.optString("data");
                                    AppUtils.saveConfigData(receivedData);
                                    receivedData="";
                                    packageIndex=1;
                                    // After the new configuration is saved, the devices it
                                    // produced are read back and their states are requested.
                                    uploadDeviceStates();
                                } else {
                                    receivedData=receivedData+msgJson.optString("data");
                                    packageIndex++;
                                }
                            }
                        }
                        break;
                    case "requestTable":
                        EventBus.getDefault().post(new RequestTableEvent(result, data));
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAuthResult(int result) {
            // Only a successful auth (0) asks for the configuration; its chunks come back as
            // requestConfig messages.
            if (result == 0) {
                RequestConfig config = new RequestConfig(Const.cachedAccount, Const.cachedSecret);
                coreService.send(config.toBytes());
            }
            SharedPreferences sp = getSharedPreferences("LoginState", Context.MODE_PRIVATE);
            // Stores whether auth succeeded under LoginState/Login, and onLogout later clears it.
            sp.edit().putBoolean("Login", result == 0).apply();
            // responseAuth handles this event on the main thread.
            EventBus.getDefault().post(new ResponseAuthEvent(result));
        }

        @Override
        public void onLogout() {
            SharedPreferences sp = getSharedPreferences("LoginState", Context.MODE_PRIVATE);
            sp.edit().putBoolean("Login", false).apply();
            EventBus.getDefault().post(new ResponseCancelEvent(0));
        }

        @Override
        public void onCancel() {
            // Posts the same event as onLogout but leaves the stored login flag unchanged.
            EventBus.getDefault().post(new ResponseCancelEvent(0));
        }
    };

    //获取所有有效的设备状态
    private void uploadDeviceStates(){
        deviceStates.clear();
        String sql = new Sql().smartfragment("全部", "0");
        Cursor query = LitePal.findBySQL(sql);
        if (query != null) {
            // An empty result leaves deviceStates empty, but the request is still built and sent.
            if (query.moveToFirst()) {
                do {
                    String deviceId = query.getString(query.getColumnIndex("deviceid"));//获取列所在位置的指定数据
                    String controldeviceId = query.getString(query.getColumnIndex("controldeviceid"));//获取列所在位置的指定数据
                    String devicetypeid = query.getString(query.getColumnIndex("devicetypeid"));//获取列所在位置的指定数据
                    String originaltypeid = query.getString(query.getColumnIndex("originaltypeid"));//获取列所在位置的指定数据
                    DeviceState state = new DeviceState();
                    state.setDeviceId(deviceId);
                    state.setControldeviceId(controldeviceId);
                    state.setDeviceType(devicetypeid);
                    state.setDeviceOrigin(originaltypeid);
                    deviceStates.add(state);
                } while (query.moveToNext());//判断指定对象是否有效
            }
            query.close();
        }
        State.AppRequestFeature.Builder makefeature = State.AppRequestFeature.newBuilder();
        State.Feature.Builder feature = State.Feature.newBuilder();
        for(DeviceState state:deviceStates){
            // Each id column must hold a decimal integer string; a null or non-numeric value
            // throws NumberFormatException and stops the upload before anything is sent.
            feature.setDwControlDeviceId(Integer.parseInt(state.getControldeviceId()));
            feature.setDwDeviceId(Integer.parseInt(state.getDeviceId()));
            feature.setDwDeviceType(Integer.parseInt(state.getDeviceType()));
            feature.setDwDeviceOrigin(Integer.parseInt(state.getDeviceOrigin()));
            feature.setDwFeaType(5);//要更新的属性
            // Adding from a builder stores a built copy of its current fields, so reusing one
            // builder still gives a separate entry per device.
            makefeature.addFeatureList(feature);
        }
        State.AppRequestFeature protoFeature = makefeature.build();
        String encodeString = Base64.encodeToString(protoFeature.toByteArray(), Base64.DEFAULT);
        //计算拆包个数
        List<String> splitPackets = AppUtils.splitPackets(encodeString, 3769);
        // Every piece except the last carries flag "0", the last carries "1", and the index is
        // 1-based. With three pieces the sends are ("0","1"), ("0","2"), ("1","3"); a single piece
        // is sent once as ("1","1").
        for (int i = 0; i < splitPackets.size(); i++) {
            if(i!=splitPackets.size()-1){
                Map<String, String> feadata1 = new HashMap<>();
                //此处后的 \n 是 通过 Base64 加密后会产生的换行符，需要去掉
                feadata1.put("package",splitPackets.get(i).replace("\n", ""));
                coreService.send(new RequestSendPackage(Const.cachedAccount, Const.cachedSecret, "2405", "0", new JSONObject(feadata1).toString(),"0",""+(i+1)).toBytes());
            }else{
                Map<String, String> feadata1 = new HashMap<>();
                //此处后的 \n 是 通过 Base64 加密后会产生的换行符，需要去掉
                feadata1.put("package",splitPackets.get(i).replace("\n", ""));
                coreService.send(new RequestSendPackage(Const.cachedAccount, Const.cachedSecret, "2405", "0", new JSONObject(feadata1).toString(),"1",""+(i+1)).toBytes());
            }
        }
    }

    /**
     * Replaces OkGo's global client with one that runs TokenInterceptor, built on the application,
     * so every OkGo request made after this passes through it.
     */
    private void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //采用拦截器的方式,此拦截器实现头部刷新
        builder.addInterceptor(new TokenInterceptor(getApplication()));
        OkGo.getInstance().init(getApplication()).setOkHttpClient(builder.build());
    }

    private void initDatabase() {
        // Opening the database makes LitePal create or upgrade its tables now instead of on the
        // first query.
        Connector.getDatabase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // coreService is null when initCoreService never ran, for example after a permission
        // denial, so disconnect is guarded.
        if (coreService != null) {
            coreService.disconnect();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter exists only if login ran.
        if (loginPresenter != null) {
            loginPresenter.detachView(this);
        }
    }

    /**
     * BACKGROUND delivery keeps handleCommand's database writes off the main thread. Only a result
     * of "0" is applied; other results are dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void requestSendResponse(RequestSendEvent event) {
        if ("0".equals(event.getResult())) {
            handleCommand(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseAuth(ResponseAuthEvent event) {
        // On success it clears serverAlias and stores the gateway name chosen during gateway
        // selection as macName. It then closes the loading dialog that login opened; MAIN delivery
        // is needed for that dialog call.
        if (event.getResult() == 0) {
            SharedPreferences sp = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            sp.edit().putString("serverAlias", "").apply();
            sp.edit().putString("macName", Const.pendingValue).apply();
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps the command string to an order type, and an unknown command stays -1 and does nothing.
     * Example: cmd "258" gives 3, which shares the device-state branch with "257".
     */
    private void handleCommand(JSONObject value) {
        String command = value.optString("cmd");
        int orderType = -1;
        switch (command) {
            case "2490": // 接受请求配置（房间、区域、用户设备、控制设备）
                orderType = 0;
                break;
            case "2405":
                orderType = 1;
                break;
            case "257":
                orderType = 2;
                break;
            case "258":
                orderType = 3;
                break;
            case "560":
                orderType = 4;
                break;
            case "259":
                orderType = 5;
                break;
        }
        switch (orderType) {
            case 0: {
                JSONObject commandValue = value.optJSONObject("value");
                // Types other than "1", "2", "3", "4" and "7" are ignored. Each handled type posts
                // a MessageEvent with send "7" after its table change.
                String type = commandValue.optString("type");
                switch (type) {
                    case "1":
                        // 存入数据库（用户设备，控制设备）
                        RequestConfigBean bean = new Gson().fromJson(commandValue.toString(), RequestConfigBean.class);
                        List<TableDevice> devices = bean.getDevice();
                        List<TableControlDevice> controlDevices = bean.getControlDevice();
                        LitePal.saveAll(devices);
                        LitePal.saveAll(controlDevices);
                        MessageEvent event1 = new MessageEvent();
                        event1.setSend("7");
                        EventBus.getDefault().post(event1);
                        break;
                    case "2":
                        // 删除数据库中的设备信息和控制设备信息
                        JSONObject deleteData = commandValue.optJSONObject("device");
                        String deletedId = deleteData.optString("deviceId");
                        // One deviceid removes matching rows from both the device table and the
                        // control-device table.
                        LitePal.deleteAll(TableDevice.class, "deviceid = ?", deletedId);
                        LitePal.deleteAll(TableControlDevice.class, "deviceid = ?", deletedId);
                        MessageEvent event2 = new MessageEvent();
                        event2.setSend("7");
                        EventBus.getDefault().post(event2);
                        break;
                    case "3":
                        // 更新数据库中的设备信息
                        JSONObject deviceJson = commandValue.optJSONObject("device");
                        // Only name and room are set on this blank object, so updateAll writes
                        // just those fields to every row whose deviceid matches.
                        TableDevice device = new TableDevice();
                        device.setDeviceName(deviceJson.optString("deviceName"));
                        device.setRoomName(deviceJson.optString("roomName"));
                        device.updateAll("deviceid = ?", deviceJson.optString("deviceId"));
                        MessageEvent event3 = new MessageEvent();
                        event3.setSend("7");
                        EventBus.getDefault().post(event3);
                        break;
                    case "4":
                        // 更新数据库中的控制设备信息
                        JSONObject controlDeviceJson = commandValue.optJSONObject("controlDevice");
                        TableControlDevice controlDevice = new TableControlDevice();
                        controlDevice.setDeviceName(controlDeviceJson.optString("controlDeviceName"));
                        controlDevice.setRoomName(controlDeviceJson.optString("roomName"));
                        controlDevice.updateAll("controldeviceid = ?", controlDeviceJson.optString("controlDeviceId"));
                        MessageEvent event4 = new MessageEvent();
                        event4.setSend("7");
                        EventBus.getDefault().post(event4);
                        break;
                    case "7":
                        // 存入数据库（控制设备）
                        JSONObject configJson = value.optJSONObject("value");
                        RequestConfigBean bean2 = new Gson().fromJson(configJson.toString(), RequestConfigBean.class);
                        LitePal.saveAll(bean2.getControlDevice());
                        MessageEvent event7 = new MessageEvent();
                        event7.setSend("7");
                        EventBus.getDefault().post(event7);
                        break;
                }
                break;
            }
            case 1:
                // Flag "1" marks the last piece: TableRealData is then cleared and the joined
                // string goes to saveRealData. Example: "ab" with flag "0" followed by "cd" with
                // flag "1" gives saveRealData("abcd"). No index is checked on this path.
                String flag = value.optString("flag");
                if (flag.equals("1")) {
                    receivedData=receivedData+value.optString("value");
                    LitePal.deleteAll(TableRealData.class);
                    AppUtils.saveRealData(receivedData);
                    receivedData="";
                } else {
                    receivedData=receivedData+value.optString("value");
                }
                break;
            case 2:
            case 3: {
                JSONArray deviceStateArray = value.optJSONArray("value");
                // This local list shadows the deviceStates field, which is left as it was.
                List<DeviceState> deviceStates = new Gson().fromJson(deviceStateArray.toString(), new TypeToken<List<DeviceState>>() {
                }.getType());
                // 将设备状态更新到数据库中
                List<TableRealData> allList = LitePal.findAll(TableRealData.class);
                // If TableRealData has rows, only feature values are updated, matching deviceid
                // against each state's control device id, and a state with no matching row changes
                // nothing. If the table is empty, one row per state is inserted.
                if (allList.size() > 0) {
                    TableRealData tableData = new TableRealData();
                    for (DeviceState state : deviceStates) {
                        tableData.setDeviceFeatureValue(state.getFeatureValue());
                        tableData.updateAll("deviceid = ?", state.getControldeviceId());
                    }
                } else {
                    List<TableRealData> dataList = new ArrayList<>();
                    for (DeviceState state : deviceStates) {
                        TableRealData realData = new TableRealData();
                        realData.setDeviceId(state.getControldeviceId());
                        realData.setDeviceType(state.getDeviceType());
                        realData.setDeviceOriginalType(state.getDeviceOrigin());
                        realData.setDeviceFeatureType(state.getFeatureType());
                        realData.setDeviceFeatureValue(state.getFeatureValue());
                        dataList.add(realData);
                    }
                    LitePal.saveAll(dataList);
                }
                // State changes post send "1", while configuration changes post send "7".
                MessageEvent event1 = new MessageEvent();
                event1.setSend("1");
                EventBus.getDefault().post(event1);
                break;
            }
            case 4: {
                JSONObject deviceState = value.optJSONObject("value");
                String deviceId = deviceState.optString("deviceId");
                String onlineState = deviceState.optString("deviceState");
                TableDevice device = new TableDevice();
                device.setOnline(onlineState);
                // Only the online column is written, on every row with that deviceid.
                device.updateAll("deviceid = ?", deviceId);
                MessageEvent event4 = new MessageEvent();
                event4.setSend("1");
                EventBus.getDefault().post(event4);
                break;
            }
        }
    }

    /**
     * Creates the presenter, the handler and the domain helper before the request goes out, since
     * the replies use all three. The loading dialog shown here stays up until an error, the
     * gateway picker, or responseAuth closes it.
     */
    private void login(String user, String pwd) {
        userAccount = user;
        userPassword = pwd;
        loadingDialog = new LoadingDialog(this);
        loginPresenter = new LoginOutPresenter(this, Injection.provideRepository(getApplicationContext()));
        uiHandler = new UiHandle(this);
        prepareHelper = new PrepareDomainHelper(getApplicationContext());
        prepareHelper.setNetCallBack(this);
        loadingDialog.show();
        loginPresenter.login(user, pwd);
    }

    @Override
    public void onLoginResult(String result) {
        // Code "1" means wrong credentials and "2" an unregistered phone number; both close the
        // dialog and stop the flow.
        if (result.equals("1")) {
            loadingDialog.dismiss();
            ToastUtils.showLongDirectRes(R.string.account_pwd_error);
        } else if (result.equals("2")) {
            loadingDialog.dismiss();
            ToastUtils.showLongDirect("未注册手机号");
        } else {
            try {
                // Any result other than "1" or "2" is parsed as a token JSON. access_token goes to
                // Const.cachedHomeId and refresh_token to Const.cachedHost. A parse failure is
                // printed and closes the loading dialog.
                JSONObject tokenJson = new JSONObject(result);
                Const.cachedHomeId = tokenJson.optString("access_token");
                Const.cachedHost = tokenJson.optString("refresh_token");
                SharedPreferences sp = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                sp.edit().putString("accessToken", Const.cachedHomeId).apply();
                sp.edit().putString("refreshToken", Const.cachedHost).apply();
                // The gateway lookup uses the access token just stored, and its reply arrives in
                // onGatewayListReceived.
                loginPresenter.fetchGateways(userAccount, Const.cachedHomeId);
            } catch (JSONException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onGatewayListReceived(String response) {
        try {
            gatewayArray = new JSONArray(response);
            if (gatewayArray.length() == 0) {
                prepareHelper.startPrepare();
            } else if (gatewayArray.length() == 1) {
                if ("inactive".equals(gatewayArray.optJSONObject(0).optString("roleName"))) {
                    loadingDialog.dismiss();
                    ToastUtils.showLongDirect("绑定成功，请联系管理员同意请求后重新登陆");
                } else {
                    // The gateway's zigbeeId is kept in Const.cachedToken, which the activation
                    // request in UiHandle also sends.
                    Const.cachedToken = gatewayArray.optJSONObject(0).optString("zigbeeId");
                    // An empty name and the literal text "null" are both treated as unset, so the
                    // placeholder alias is stored instead.
                    if (TextUtils.isEmpty(gatewayArray.optJSONObject(0).optString("gatewayName")) || gatewayArray.optJSONObject(0).optString("gatewayName").equals("null")) {
                        Const.pendingValue = "未设置别名";
                    } else {
                        Const.pendingValue = gatewayArray.optJSONObject(0).optString("gatewayName");
                    }
                    // Connects with the credentials saved in login; the auth reply comes back
                    // through onAuthResult.
                    coreService.connect(userAccount, userPassword);
                }
            } else {
                uiHandler.sendEmptyMessage(1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBindResult(String response) {
        // Only "1" counts as success, and the gateway list is then fetched again so the flow
        // re-enters onGatewayListReceived.
        if (response.equals("1")) {
            loginPresenter.fetchGateways(userAccount, Const.cachedHomeId);
            ToastUtils.showLongDirect("绑定成功");
        } else {
            loadingDialog.dismiss();
            ToastUtils.showLongDirect("绑定失败");
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable; if
     * the activity has already been collected, the message is ignored. It is created in login and
     * uses the looper of the thread that called login.
     */
    private static class UiHandle extends Handler {
        private WeakReference<OsMainActivity> activityRef;

        public UiHandle(OsMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OsMainActivity activity = activityRef.get();
            if (activity != null) {
                // Every message first closes the loading dialog, whatever its code.
                activity.loadingDialog.dismiss();
                if (msg.what == 1000) {
                    // Builds one label per gateway in array order, using the same unset-name rule
                    // as onGatewayListReceived.
                    String[] names = new String[activity.gatewayArray.length()];
                    for (int i = 0; i < activity.gatewayArray.length(); i++) {
                        if (TextUtils.isEmpty(activity.gatewayArray.optJSONObject(i).optString("gatewayName")) || activity.gatewayArray.optJSONObject(i).optString("gatewayName").equals("null")) {
                            names[i] = "未设置别名";
                        } else {
                            names[i] = activity.gatewayArray.optJSONObject(i).optString("gatewayName");
                        }
                    }
                    activity.gatewayDialog = new AlertView("请选择网关", null, "取消", null, names, activity, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The loading dialog is shown on every click and closed again in the
                            // cancel and inactive branches, so it stays up only while connect
                            // proceeds.
                            activity.loadingDialog.show();
                            // Position -1 is treated as the cancel button.
                            if (o == activity.gatewayDialog && position == -1) {
                                // 取消按钮
                                activity.gatewayDialog.dismiss();
                                activity.loadingDialog.dismiss();
                            } else {
                                // 选定的网关
                                if ("inactive".equals(activity.gatewayArray.optJSONObject(position).optString("roleName"))) {
                                    activity.loadingDialog.dismiss();
                                    ToastUtils.showLongDirect("绑定成功，请联系管理员同意请求后重新登陆");
                                } else {
                                    Const.cachedToken = activity.gatewayArray.optJSONObject(position).optString("zigbeeId");
                                    if (TextUtils.isEmpty(activity.gatewayArray.optJSONObject(position).optString("gatewayName")) || activity.gatewayArray.optJSONObject(position).optString("gatewayName").equals("null")) {
                                        Const.pendingValue = "未设置别名";
                                    } else {
                                        Const.pendingValue = activity.gatewayArray.optJSONObject(position).optString("gatewayName");
                                    }
                                    activity.coreService.connect(activity.userAccount, activity.userPassword);
                                }


                            }
                        }
                    });
                    activity.gatewayDialog.show();
                } else if (msg.what == 1001) {
                    activity.firstActivateDialog = new AlertView("首次激活", "当前网络下发现可用网关，立即绑定？", "取消", new String[]{"确定"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only clicks from this dialog act. Position -1 dismisses it, and any
                            // other position sends activation with a "Bearer " header built from
                            // the stored access token, the account and Const.cachedToken.
                            if (o == activity.firstActivateDialog && position == -1) {
                                activity.firstActivateDialog.dismiss();
                            } else if (o == activity.firstActivateDialog) {
                                activity.loadingDialog.show();
                                activity.loginPresenter.activate("Bearer " + Const.cachedHomeId, activity.userAccount, Const.cachedToken);
                            }
                        }
                    });
                    activity.firstActivateDialog.show();
                } else if (msg.what == 1003) {
                    // The listener does nothing, so a click takes no further action.
                    activity.activateFailDialog = new AlertView("首次激活", "当前网络下未发现可用网关，激活失败", null, new String[]{"确定"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    });
                    activity.activateFailDialog.show();
                }
            }
        }
    }

    @Override
    public void showMessage(String response) {
        ToastUtils.showLongDirect(response);
    }

    /**
     * Its parity decides whether a domain result raises the activation dialog; it only ever
     * increases.
     */
    private int activateRetryCount = 3;

    @Override
    public void onDomainResult(int which, String ip) {
        if (which == 0) {
            if (activateRetryCount % 2 == 1) {
                activateRetryCount++;
                uiHandler.sendEmptyMessage(1001);// 确认激活对话框
            } else {
                activateRetryCount++;
            }

        } else {
            uiHandler.sendEmptyMessage(1003);// 失败提示对话框
        }
    }
}
