/*
 * Shows the home screen: a vertical list whose header holds a four-column scene grid and a
 * two-column device grid, filled from a "homePage" table request sent through CoreService.
 * Requests go out as byte frames and replies come back as EventBus events handled on the main
 * thread. Those handlers clear and refill the shared sceneList and deviceList in place and then
 * notify the adapters. Tapping a scene either runs it or opens its configuration, and tapping a
 * child view of a switch device sends a toggle command behind a loading dialog. Showing the
 * fragment and pull-to-refresh both re-request the home page.
 */
package com.pririren.component.main.ui.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririren.component.R;
import com.pririren.component.main.adapter.HomeAdapter;
import com.pririren.component.main.adapter.HomeDeviceAdapter;
import com.pririren.component.main.adapter.SceneModeAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.DeviceState;
import com.pririren.component.main.model.HomeDevice;
import com.pririren.component.main.model.HomeScene;
import com.pririren.component.main.model.MessageEvent;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.PanelActivity;
import com.pririren.component.main.ui.activity.SceneConfigActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页的Fragment
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    /**
     * Set by the child-click listener to the device whose switch was tapped last.
     */
    private HomeDevice selectedDevice;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HomeAdapter homeAdapter;
    private RecyclerView deviceRecyclerView;
    private HomeDeviceAdapter deviceAdapter;
    private SceneModeAdapter sceneAdapter;
    /**
     * Both lists are handed to their adapters when the adapters are built and are only cleared and
     * refilled afterwards, never reassigned, so the adapters keep showing the current data.
     */
    private List<HomeDevice> deviceList = new ArrayList<>();
    private List<HomeScene> sceneList = new ArrayList<>();
    // The add-scene tile. A tap on it opens configuration for a new scene, so no scene is passed.
    private final HomeScene addSceneItem = createAddSceneItem();
    /**
     * Created in concreteShowLoad; shown only for a switch toggle and dismissed by several reply
     * paths.
     */
    private LoadingDialog loadingDialog;
    private CoreService coreService;

    /**
     * The argument bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both views are looked up in the host activity rather than in a fragment view, so the layout
     * must already be attached there when this runs.
     */
    private void initViews() {
        recyclerView = getHostActivity().findViewById(R.id.home_recycleView);
        swipeRefreshLayout = getHostActivity().findViewById(R.id.home_swipeRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_home;
    }

    @Override
    protected void concreteShowLoad() {
        // The order matters: the service and views must exist first, and homeAdapter must be
        // created before initWeatherSceneView because the header view is added to it.
        coreService = CoreService.getInstance();
        initViews();
        loadingDialog = new LoadingDialog(getHostActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(R.layout.os_item_home_adapter);
        recyclerView.setAdapter(homeAdapter);
        initWeatherSceneView();
        //这几个颜色的意思就是表示下拉刷新的时候会循环显示这几种颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark
                , android.R.color.holo_green_light
                , android.R.color.holo_orange_light
                , android.R.color.holo_red_light);
        //设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // 进页面时先显示刷新，6秒后仍在刷新则停止
        swipeRefreshLayout.setRefreshing(true);
        // Fallback only: a homePage reply stops the spinner sooner through requestTableResponse,
        // and this check after 6000 ms covers a reply that never arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 6000);
    }

    private void initWeatherSceneView() {
        // Inflated against recyclerView without attaching, so it gets that parent's layout params
        // and is then added as homeAdapter's header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_fragment_weather_scene, recyclerView, false);
        RecyclerView sceneRecyclerView = view.findViewById(R.id.recycleView_scene);
        // The scene_more link switches the host activity to tab 3.
        view.findViewById(R.id.scene_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OsMainActivity) getActivity()).switchTab(3);
            }
        });
        // The device_more link switches the host activity to tab 1.
        view.findViewById(R.id.device_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OsMainActivity) getActivity()).switchTab(1);
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OsMainActivity) getActivity()).finish();
            }
        });
        // The scene adapter is built on sceneList itself, so refills made by requestTableResponse
        // show up after notifyDataSetChanged.
        sceneRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sceneAdapter = new SceneModeAdapter(R.layout.os_item_scene_mode, sceneList);
        sceneRecyclerView.setAdapter(sceneAdapter);
        sceneAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sceneAdapter.setOnItemClickListener(sceneClickListener);

        deviceRecyclerView = view.findViewById(R.id.recycleView_device);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        deviceRecyclerView.setLayoutManager(manager);
        deviceAdapter = new HomeDeviceAdapter(R.layout.os_item_home_device, deviceList);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // A tap on the whole item opens the panel; a tap on a child view toggles the switch,
        // handled separately below.
        deviceAdapter.setOnItemClickListener(deviceClickListener);
        /**
         * 为当前适配器的item中的子控件添加点击事件
         */
        deviceAdapter.setOnItemChildClickListener(deviceChildClickListener);
        homeAdapter.addHeaderView(view);

    }

    @Override
    protected void lazyLoad() {
        // Called by the base class for the first load; onHiddenChanged covers later reshows.
        requestHomePage();
    }

    /**
     * 通过 onHiddenChanged(boolean isHidden)方法监听fragment hide 和 show 的状态
     *
     * @param hidden true代表隐藏，false代表显示
     *
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //fragment显示时要加载数据
            requestHomePage();
        }
    }

    public void requestHomePage() {
        // Sends a table query named "homePage" with an empty JSON object as parameters; the reply
        // arrives asynchronously in requestTableResponse.
        coreService.sendData(new RequestTable(Const.cachedAccount, Const.cachedSecret, "homePage", new JSONObject().toString()).toBytes());
    }

    /**
     * 场景和控制设备状态返回
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent event) {
        String code = event.getResult();
        // Only a reply with result "0" is handled; any other result only dismisses the loading
        // dialog of a switch ("2049").
        if ("0".equals(code)) {
            String cmd = event.getData().optString("cmd");
            // A successful scene run is turned into message "9", which shows a toast and dismisses
            // the dialog.
            if ("2402".equals(cmd)) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setSend("9");
                EventBus.getDefault().post(messageEvent);
            } else if ("257".equals(cmd) || "258".equals(cmd)) {
                JSONArray array = event.getData().optJSONArray("value");
                Gson gson = new Gson();
                // Each DeviceState pairs a controldeviceId with a featureValue.
                List<DeviceState> deviceChangedList = gson.fromJson(array.toString(), new TypeToken<List<DeviceState>>() {
                }.getType());
                // This runs on the main thread, like the homePage handler that refills the list,
                // and only updates the device statuses in place. The adapter refresh is handed to
                // the main-thread Event handler through message "10".
                for (int i = 0; i < deviceList.size(); i++) {
                    for (int x = 0; x < deviceChangedList.size(); x++) {
                        // Every matching change is applied, so if two entries share one id the
                        // later one wins. Example: a device with ctrlDevId X and a change entry
                        // {X, "1"} ends with status "1".
                        if (deviceList.get(i).getCtrlDevId().equals(deviceChangedList.get(x).getControldeviceId())) {
                            deviceList.get(i).setStatus(deviceChangedList.get(x).getFeatureValue());
                        }
                    }
                }
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setSend("10");
                EventBus.getDefault().post(messageEvent);
            }
        } else if ("2049".equals(event.getData().optString("cmd"))) {
            // A refused toggle ends the wait so the dialog does not stay up.
            loadingDialog.dismiss();
        }
    }

    /**
     * 场景和设备数据返回
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent event) {
        String code = event.getResult();
        if ("0".equals(code)) {
            String type = event.getData().optString("queryInfo");
            if ("homePage".equals(type)) {
                JSONObject jsonObject = event.getData().optJSONObject("value");
                // Either array may be missing; each case is handled below.
                JSONArray deviceArray = jsonObject.optJSONArray("ctrlDev");
                JSONArray sceneArray = jsonObject.optJSONArray("scene");
                Gson gson = new Gson();
                if (sceneArray != null) {
                    List<HomeScene> list = gson.fromJson(sceneArray.toString(), new TypeToken<List<HomeScene>>() {
                    }.getType());
                    sceneList.clear();
                    // The add-scene tile is appended only when fewer than four scenes come back.
                    // Example: two scenes give three tiles with the add tile last, while four or
                    // more scenes show no add tile.
                    int count = 4;
                    if (list.size() < count) {
                        list.add(addSceneItem);
                    }
                    sceneList.addAll(list);
                }
                // With no scene array, the grid still shows the add-scene tile on its own.
                if (sceneArray == null) {
                    sceneList.clear();
                    sceneList.add(addSceneItem);
                }
                if (deviceArray != null) {
                    List<HomeDevice> list = gson.fromJson(deviceArray.toString(), new TypeToken<List<HomeDevice>>() {
                    }.getType());
                    deviceList.clear();
                    deviceList.addAll(list);
                } else {
                    // With no device array, the previous device list is cleared and the adapter
                    // gets an empty view.
                    deviceList.clear();
                    deviceAdapter.setEmptyView(AppUtils.getEmptyView(getHostActivity(), recyclerView));
                }
            }
        }
        // These four steps run for every table reply, whatever its result or queryInfo, so any
        // reply ends the spinner and the loading dialog.
        deviceAdapter.notifyDataSetChanged();
        sceneAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void init() {

    }

    @Override
    protected boolean shouldLoadOnShow() {
        // Returns true as a flag to the base class.
        return true;
    }

    @Override
    protected boolean useEventBus() {
        // Returns true as a flag to the base class; the three @Subscribe methods only receive
        // events while this fragment is registered with EventBus.
        return true;
    }

    /**
     * 处理EventBus消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        String send = messageEvent.getSend();
        switch (send) {
            case "6":
                // Message "6" triggers a fresh homePage request.
                requestHomePage();
                break;
            case "9":
                ToastUtils.showLongDirect("场景执行成功");
                loadingDialog.dismiss();
                break;
            case "10":
                // Message "10" follows an in-place status update and redraws the device grid.
                deviceAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 场景点击
     *
     */
    BaseQuickAdapter.OnItemClickListener sceneClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // The add-scene tile has enable "0", so it always takes the configuration branch.
            HomeScene scene = (HomeScene) baseQuickAdapter.getItem(position);
            // An enabled scene is executed at once with sceneType "2"; the reply comes back
            // through requestSendResponse as cmd "2402".
            if (scene.getEnable().equals("1")) {
                Map map = new HashMap<String, Object>();
                map.put("sceneId", scene.getSceneId());
                map.put("sceneType", "2");
                coreService.sendData(new RequestSend(Const.cachedAccount, Const.cachedSecret, "2402", "0", new JSONObject(map).toString()).toBytes());
            } else {
                Bundle bundle = new Bundle();
                SceneAll sceneAll = new SceneAll();
                sceneAll.setSceneId(scene.getSceneId());
                sceneAll.setSceneName(scene.getSceneName());
                sceneAll.setImageId(scene.getImageId());
                sceneAll.setEnable(scene.getEnable());
                bundle.putSerializable("sceneAll", sceneAll);
                // The identity check picks out the single addSceneItem instance, which opens
                // configuration with no bundle; other disabled scenes open with their data.
                openActivityWithBundle(SceneConfigActivity.class, scene == addSceneItem ? null : bundle);
            }

        }
    };

    /**
     * 设备开关切换
     */
    BaseQuickAdapter.OnItemChildClickListener deviceChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            selectedDevice = (HomeDevice) adapter.getItem(position);
            // Offline devices ignore the tap and send nothing.
            if (!selectedDevice.getOnLine().equals("1")) {
                return;
            }
            // Only devType "1" is toggled here; other types do nothing on a child click.
            if ("1".equals(selectedDevice.getDevType())) {
                // The dialog stays up until a "257"/"258" reply leads to message "10", until a
                // homePage reply arrives, or until the switch is refused.
                loadingDialog.show();
                String statusValue = selectedDevice.getStatus();
                // Status "1" becomes "0" and "0" becomes "1"; any other value is sent unchanged.
                if ("1".equals(statusValue)) {
                    statusValue = "0";
                } else if ("0".equals(statusValue)) {
                    statusValue = "1";
                }
                Map map = new HashMap<String, Object>();
                map.put("deviceId", selectedDevice.getDevId());
                map.put("controldeviceId", selectedDevice.getCtrlDevId());
                map.put("deviceOrigin", "2");
                map.put("featureType", "5");
                map.put("featureValue", statusValue);
                map.put("deviceType", selectedDevice.getDevType());
                // The command goes out as "2049"; the local status is not changed here and is only
                // updated when a "257" or "258" reply arrives.
                coreService.sendData(new RequestSend(Const.cachedAccount, Const.cachedSecret, "2049", "0", new JSONObject(map).toString()).toBytes());
            }
        }
    };

    /**
     * 设备点击
     */
    BaseQuickAdapter.OnItemClickListener deviceClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            HomeDevice device = (HomeDevice) baseQuickAdapter.getItem(position);
            // Only devType "1" opens the panel; taps on other device types are ignored.
            if ("1".equals(device.getDevType())) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", device.getDevId());
                bundle.putString("deviceName", device.getCtrlDevName());
                bundle.putString("deviceType", device.getDevType());
                bundle.putString("roomName", device.getRoomName());
                bundle.putString("controlDeviceId", device.getCtrlDevId());
                // The panel receives the current status as featureValue.
                bundle.putString("featureValue", device.getStatus());
                openActivityWithBundle(PanelActivity.class, bundle);
            }
        }
    };

    @NonNull
    private HomeScene createAddSceneItem() {
        HomeScene sceneModel = new HomeScene();
        sceneModel.setImageId("0");
        sceneModel.setSceneName("添加场景");
        sceneModel.setEnable("0");
        sceneModel.setSceneId("8");
        return sceneModel;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Unlike the first load, setRefreshing(true) is not called because the swipe gesture has
        // already started the spinner.
        requestHomePage();
        // The same 6000 ms fallback as on first load, in case no reply arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 6000);
    }
}
