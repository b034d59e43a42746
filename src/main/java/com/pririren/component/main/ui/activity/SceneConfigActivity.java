/*
 * Creates a new scene or edits an existing one, then hands off to the device-selection screen for
 * its actions. handleIntent picks the mode from an optional "sceneAll" extra, requestData asks the
 * server for the scene's configured actions in edit mode, and saveScene sends a "2306" request.
 * Server replies arrive as EventBus events on the main thread and are passed to UiHandler as
 * message codes 0, 1 or 2, which do the UI work. handleIntent writes to text views that only
 * initViews assigns, so it needs initData to have run first.
 */
package com.pririren.component.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.Action;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.DialogUtils;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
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

/**
 * 场景配置页面
 */
public class SceneConfigActivity extends BaseActivity {

    //--------------------------------- Variables -------------------------------------

    private CoreService coreService;
    /**
     * Shown by saveScene and dismissed by UiHandler once a save reply is handled (codes 0 and 2).
     */
    private LoadingDialog loadingDialog;
    private UiHandler uiHandler;

    // 传递下来的场景
    private SceneAll scene;
    // 是否在编辑状态
    private boolean editing;
    // 默认情况下创建新场景， sceneId = 0
    private String sceneId = "0";
    /**
     * Filled by requestTableResponse and passed unchanged to DeviceSelectActivity2 when the action
     * row is tapped.
     */
    private List<Action> actions = new ArrayList<>();

    ImageView thumbImage;
    RelativeLayout sceneImageLayout;
    TextView actionNumText;
    RelativeLayout sceneActionLayout;
    TextView sceneNameText;
    TextView sceneDescText;
    // 默认图片
    private int imageId = 7;
    /**
     * Distinct controlDeviceId values taken from actions, so the count shows devices, not actions;
     * for example three actions on two devices display 2.
     */
    private Set<String> deviceIds = new HashSet<>();

    //--------------------------------- Override BaseActivity ----------------------------------

    @Override
    protected void handleIntent(Intent intent) {
        // No extra means create mode; a present extra switches to edit mode and fills the name and
        // description from it.
        scene = (SceneAll) intent.getSerializableExtra("sceneAll");
        if (scene != null) {
            sceneId = scene.getSceneId();
            // Integer.parseInt throws NumberFormatException if the scene's image id is not a
            // decimal number.
            imageId = Integer.parseInt(scene.getImageId());
            editing = true;
            sceneNameText.setText(scene.getSceneName());
            sceneDescText.setText(scene.getDesc());
        } else {
            editing = false;
            // The action row is hidden in create mode; actions are reached only after the first
            // save, through UiHandler message 0.
            sceneActionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_scene_config;
    }

    @Override
    protected void initData() {
        // Matched by the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
        bindListeners();
        coreService = CoreService.getInstance();
        loadingDialog = new LoadingDialog(this);
        uiHandler = new UiHandler(this);
    }

    @Override
    protected void requestData() {
        // 是场景编辑 或者添加新设备， 那么请求服务器，场景配置列表
        if (!"0".equals(sceneId)) {
            Map<String, String> map = new HashMap<>();
            map.put("sceneId", scene.getSceneId());
            // Uses the same "2" that saveScene sends as the scene type.
            map.put("sceneType", "2");
            RequestTable requestTable = new RequestTable(Const.cachedAccount, Const.cachedSecret, "sceneConfig", new JSONObject(map).toString());
            coreService.sendData(requestTable.toBytes());
        }
    }

    /**
     * 创建新场景，得到返回的newScene
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent result) {
        // Only result "0" is handled; any other result is ignored by this method.
        if ("0".equals(result.getResult())) {
            String cmd = result.getData().optString("cmd");
            // Matches the command code saveScene sends, so replies to other commands are skipped.
            if ("2306".equals(cmd)) {
                JSONObject value = result.getData().optJSONObject("value");
                // 编辑状态的话，直接发送finish()
                if (editing) {
                    uiHandler.sendEmptyMessage(2);
                } else {
                    // 新增状态的话，更新newSceneId
                    sceneId = value.optString("sceneId");
                    uiHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * queryInfo = scene ({"result": "0", "data": {"queryInfo" : "sceneConfig", "value" : [{...}...{...}] }, ... })
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent result) {
        if ("0".equals(result.getResult())) {
            String queryInfo = result.getData().optString("queryInfo");
            if ("sceneConfig".equals(queryInfo)) {
                JSONArray deviceData = result.getData().optJSONArray("value");
                // Cleared before refilling so a repeated reply replaces the list instead of
                // appending duplicates.
                actions.clear();
                for (int i = 0; i < deviceData.length(); i++) {
                    try {
                        JSONObject deviceObject = deviceData.getJSONObject(i);
                        String controlDeviceId = deviceObject.optString("controlDeviceId");
                        String deviceOrigin = deviceObject.optString("deviceOrigin");
                        String featureType = deviceObject.optString("featureType");
                        String featureValue = deviceObject.optString("featureValue");
                        String delayTime = deviceObject.optString("delayTime");
                        // 将每个设备的属性封装到一个Action中
                        Action action = new Action();
                        action.setControlDeviceId(controlDeviceId);
                        action.setDeviceOrigin(deviceOrigin);
                        action.setFeatureType(featureType);
                        action.setFeatureValue(featureValue);
                        action.setDelayTime(delayTime);
                        actions.add(action);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // uiHandler向UI主线程同步设备列表
                uiHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 场景图片选择页面返回，读取选中的图片ID
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used when opening SceneThumbActivity; resultCode is not checked,
        // so any returned intent is read.
        if (requestCode == 200 && data != null) {
            imageId = data.getIntExtra("id", 7);
        }
    }

    //---------------------------------- Own Methods ----------------------------------------

    /**
     * 场景保存（判断新增还是编辑，给出不同sceneId）
     *
     * @param sceneId    场景ID
     * @param sceneName  场景名称（默认为： 编辑场景名称）
     * @param desc       场景描述（默认为： 编辑场景描述）
     */
    private void saveScene(String sceneId, String sceneName, String desc) {
        // A name still equal to the edit_scene_name placeholder counts as unset: a toast is shown
        // and nothing is sent.
        if (getString(R.string.edit_scene_name).equals(sceneName)) {
            ToastUtils.showLongDirectRes(R.string.not_yet_add_scene_name);
            return;
        }

        // The dialog's hint text is replaced by the scene_desc string, so a description left at
        // that placeholder is sent as scene_desc.
        if (getString(R.string.scene_30_desc).equals(desc)) {
            desc = getString(R.string.scene_desc);
        }

        Map<String, String> map = new HashMap<>();
        map.put("sceneId", sceneId);
        map.put("sceneName", sceneName);
        map.put("desc", desc);
        map.put("enable", "0");
        map.put("type", "2");
        map.put("imageId", "" + imageId);
        // Stays visible until UiHandler handles message 0 or 2 from a successful "2306" reply.
        loadingDialog.show();
        RequestSend requestSend = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2306", "0", new JSONObject(map).toString());
        coreService.sendData(requestSend.toBytes());
    }

    /**
     * findViewById: relativeLayout & imageView & textView
     */
    private void initViews() {
        thumbImage = findViewById(R.id.iv_thumb);
        sceneImageLayout = findViewById(R.id.re_scene_image);
        actionNumText = findViewById(R.id.tv_action_num);
        sceneNameText = findViewById(R.id.tv_scene_name);
        sceneDescText = findViewById(R.id.tv_scene_desc);
        sceneActionLayout = findViewById(R.id.re_scene_action);
    }

    /**
     * findById.setOnClickListeners
     */
    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 保存按钮
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is sent, so leading or trailing spaces entered in the dialog are
                // not saved.
                saveScene(sceneId, sceneNameText.getText().toString().trim(), sceneDescText.getText().toString().trim());
            }
        });

        // 场景名称
        findViewById(R.id.re_scene_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出一个scene_name
                DialogUtils.showEditDialog(SceneConfigActivity.this, getString(R.string.scene_name), getString(R.string.input_scene_name), getString(R.string.sure), new DialogUtils.DialogSureClickListener() {
                    @Override
                    public void onSure(String data) {
                        // An empty entry is rejected with a toast and the previous name is kept;
                        // the check is not trimmed, so a spaces-only name passes here and becomes
                        // empty at save time.
                        if (data.isEmpty()) {
                            ToastUtils.showLongDirectRes(R.string.not_yet_add_scene_name);
                            return;
                        }
                        sceneNameText.setText(data);
                    }
                });
            }
        });

        // 场景描述
        findViewById(R.id.re_scene_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出一个scene_desc
                DialogUtils.showEditDialog(SceneConfigActivity.this, getString(R.string.scene_desc), getString(R.string.scene_30_desc), getString(R.string.sure), new DialogUtils.DialogSureClickListener() {
                    @Override
                    public void onSure(String data) {
                        if (data.isEmpty()) {
                            ToastUtils.showLongDirectRes(R.string.not_yet_add_desc_name);
                        } else {
                            sceneDescText.setText(data);
                        }
                    }
                });
            }
        });

        // 场景图片
        findViewById(R.id.re_scene_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is what onActivityResult checks to read the chosen image id.
                openActivityForResult(SceneThumbActivity.class, 200);
            }
        });

        // 场景动作
        findViewById(R.id.re_scene_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sceneId", sceneId);
                // The ArrayList is cast to Serializable for the bundle; size is the distinct
                // device count as a string.
                bundle.putSerializable("actionList", (Serializable) actions);
                bundle.putString("size", "" + deviceIds.size());
                bundle.putString("sceneName", sceneNameText.getText().toString());
                bundle.putString("imageId", "" + imageId);
                openActivity(DeviceSelectActivity2.class, bundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    private static class UiHandler extends Handler {
        WeakReference<SceneConfigActivity> activityRef;

        public UiHandler(SceneConfigActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SceneConfigActivity activity = activityRef.get();
            if (activity != null) {
                // 0 follows a successful create, 1 follows an action-list reply, 2 follows a
                // successful edit save.
                switch (msg.what) {
                    case 0:
                        activity.loadingDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("sceneId", activity.sceneId);
                        bundle.putString("sceneName", activity.sceneNameText.getText().toString());
                        bundle.putString("imageId", "" + activity.imageId);
                        bundle.putString("size", "0");
                        // A just-created scene has no actions, so an empty list and size "0" are
                        // sent.
                        bundle.putSerializable("actionList", (Serializable) (new ArrayList<Action>()));
                        activity.openActivity(DeviceSelectActivity2.class, bundle);
                        break;
                    case 1:
                        activity.deviceIds.clear();
                        for (Action action : activity.actions) {
                            activity.deviceIds.add(action.getControlDeviceId());
                        }
                        activity.actionNumText.setText("" + activity.deviceIds.size());
                        break;
                    case 2:
                        activity.loadingDialog.dismiss();
                        // Result code 200 tells the caller the scene was saved before this screen
                        // closes.
                        activity.setResult(200);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
