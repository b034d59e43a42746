/*
 * Lets the user pick a control device or a scene and returns the choice, or links a chosen scene
 * to a trigger. The "type" extra sets the mode: "1" shows only the scene list under one tab, while
 * other values load the tab titles from resources and open on the device list. Tab clicks go
 * through showFragment, which adds each fragment once and afterwards hides and shows it. The done
 * button reads the fragments' public selection fields. Types "2" and "3" return the current tab's
 * device or scene with result 111, and other types send command 2325 linking the selected scene to
 * the trigger position and return it with result 555.
 */
package com.pririren.component.main.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.fragment.DeviceSelectFragment;
import com.pririren.component.main.ui.fragment.SceneSelectFragment;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.TabEntity;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.zigbee.RequestSend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <li>文件名称: com.pririren.component.main.ui.activity.DeviceSelectAnotherActivity</li>
 */
public class DeviceSelectAnotherActivity extends BaseActivity {
    CommonTabLayout tabLayout;
    View divideView;

    /**
     * Mode from the "type" extra. "2" or "3" returns a device or scene to the caller; any other
     * value, including "1", binds a scene to the trigger.
     */
    public String selectType;
    /**
     * Trigger position from the intent, sent unchanged as "triggerId" in command 2325.
     */
    private String position;
    private String controlDeviceId;
    private String deviceName;
    private String deviceTypeId;
    private String deviceSubType;
    private String sceneId;
    private String sceneName;
    private String deviceOriginId;
    private CoreService coreService;

    /**
     * Index of the shown tab: 0 is the device list and 1 the scene list. In type "1" it stays 0
     * while the scene list is shown.
     */
    private int tabIndex = 0;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Default single title used for type "1"; other types replace it with the top_tab array before
     * initTabs runs.
     */
    private String[] tabTitles = {"场景"};
    private DeviceSelectFragment deviceFragment;
    private SceneSelectFragment sceneFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.os_device_select_another;
    }

    @Override
    protected void handleIntent(Intent intent) {
        position = intent.getStringExtra("position");
        selectType = intent.getStringExtra("type");
        // Type "1" has one tab at index 0 but shows the scene fragment, which is position 1 in
        // showFragment.
        if ("1".equals(selectType)){
            initTabs();
            tabLayout.setCurrentTab(0);
            showFragment(1);
        }else {
            tabTitles = getResources().getStringArray(R.array.top_tab);
            initTabs();
            tabLayout.setCurrentTab(tabIndex);
            showFragment(tabIndex);
        }
    }

    @Override
    protected void initData() {
        tabLayout = findViewById(R.id.tab_layout);
        divideView = findViewById(R.id.view_divide);
        coreService = CoreService.getInstance();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                if ("2".equals(selectType) || "3".equals(selectType)){
                    // deviceFragment exists here because every type other than "1" opens on
                    // showFragment(0). Both fragments' selections are copied into fields, but only
                    // the current tab's one is returned below.
                    if (deviceFragment.selectedPosition != -1) {
                        controlDeviceId = deviceFragment.selectedItem.getControldeviceid();
                        deviceName = deviceFragment.selectedItem.getDevicename();
                        deviceTypeId = deviceFragment.selectedItem.getControldevicetypeid();
                        deviceSubType = deviceFragment.selectedItem.getDevicesubtype();
                        deviceOriginId = deviceFragment.selectedItem.getOriginaltypeid();
                    }
                    if (sceneFragment != null && sceneFragment.selectedPosition != -1) {
                        sceneId = sceneFragment.selectedScene.getSceneId();
                        sceneName = sceneFragment.selectedScene.getSceneName();
                    }

                    if (tabIndex == 0) {
                        if (TextUtils.isEmpty(controlDeviceId)) {
                            ToastUtils.showLongDirectRes(R.string.not_yet_select_device);
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("controlDeviceId", controlDeviceId);
                        data.putExtra("deviceName", deviceName);
                        data.putExtra("deviceTypeId", deviceTypeId);
                        data.putExtra("deviceSubType", deviceSubType);
                        data.putExtra("deviceOriginId", deviceOriginId);
                        // Both tabs return result 111; only the extras differ.
                        setResult(111, data);
                        finish();
                    } else if (tabIndex == 1) {
                        if (TextUtils.isEmpty(sceneId)) {
                            ToastUtils.showLongDirectRes(R.string.not_yet_select_scene);
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("sceneId", sceneId);
                        data.putExtra("sceneName", sceneName);
                        setResult(111, data);
                        finish();
                    }
                }else {
                    // 收集触发内容
                    if (sceneFragment != null && sceneFragment.selectedPosition != -1) {
                        SceneAll secondItem = sceneFragment.selectedScene;

                        // Runs only when a scene is chosen; otherwise the click does nothing and
                        // the screen stays open.
                        Map<String, String> valueMap = new HashMap<>();
                        valueMap.put("triggerId", position);
                        // The trigger is linked to the selected scene with sceneType "1" and the
                        // scene's id, keyed by the position passed in.
                        valueMap.put("sceneType", "1");
                        valueMap.put("sceneId", secondItem.getSceneId());

                        // The request is sent before finishing, and its reply is not awaited here.
                        coreService.sendRequest(new RequestSend(Const.cachedAccount, Const.cachedSecret,
                                "2325", "0", new JSONObject(valueMap).toString()).toBytes());

                        Intent data = new Intent();
                        data.putExtra("sceneall", secondItem);
                        setResult(555, data);
                        finish();
                    }
                }
            }
        });
    }

    private void initTabs() {
        // Appends one tab entry per title; it is called once, from handleIntent.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Hides every created fragment, then adds the requested one on first use or shows it again, so
     * each fragment instance is reused across tab switches.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (position) {
            // 设备选择
            case 0:
                if (deviceFragment == null) {
                    deviceFragment = DeviceSelectFragment.newInstance();
                    transaction.add(R.id.fl_container, deviceFragment, "device");
                } else {
                    transaction.show(deviceFragment);
                }
                // The divider shows under the device list only.
                divideView.setVisibility(View.VISIBLE);
                break;
            // 场景选择
            case 1:
                if (sceneFragment == null) {
                    sceneFragment = SceneSelectFragment.newInstance();
                    transaction.add(R.id.fl_container, sceneFragment, "scene");
                } else {
                    transaction.show(sceneFragment);
                }
                divideView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // In type "1" the lone tab is index 0 even though position 1 is shown, so tabIndex and the
        // highlight are pinned to 0.
        if ("1".equals(selectType)) {
            tabIndex = 0;
            tabLayout.setCurrentTab(0);
        } else {
            tabIndex = position;
            tabLayout.setCurrentTab(tabIndex);
        }
        // commitAllowingStateLoss commits even after the activity's state was saved, at the cost
        // that this change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments already created are hidden; a null one has not been added yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (deviceFragment != null) {
            transaction.hide(deviceFragment);
        }
        if (sceneFragment != null) {
            transaction.hide(sceneFragment);
        }
    }

    @Override
    protected void loadData() {

    }
}
