/*
 * Lists the gateway's scenes in a grid or a single-column list, and lets the user run, delete,
 * edit, add and reorder them. Every request goes out through CoreService.send as bytes built by
 * RequestTable or RequestSend with Const.cachedAccount and Const.cachedSecret. Replies come back
 * as RequestTableEvent or RequestSendEvent and are matched by queryInfo "sceneAll" or by cmd code.
 * sceneList is shared with the adapter, so it is only cleared and refilled, never reassigned.
 * Long-pressing a scene's main icon enters edit mode with dragging on; the done button leaves it
 * and sends the current order as cmd 2340.
 */
package com.pririren.component.main.ui.fragment.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririren.component.R;
import com.pririren.component.main.adapter.SceneAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.callback.ItemDragAndSwipeCallback;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.model.SceneOrder;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.SceneConfigActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.DialogUtils;
import com.pririren.component.main.utils.ListUtils;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SceneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SceneAdapter sceneAdapter;
    private TextView addText, doneText;
    private ImageView gridButton, listButton, tipDeleteButton;
    private RelativeLayout tipLayout;
    private ItemTouchHelper touchHelper;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout refreshLayout;
    private CoreService coreService;
    /**
     * Set when a delete is confirmed and read when the 2370 reply arrives. Only one id is held, so
     * a second delete confirmed before the first reply overwrites it.
     */
    private String pendingSceneId;

    /**
     * The same instance is handed to SceneAdapter in initView; replacing the reference would
     * detach the adapter from later updates.
     */
    private List<SceneAll> sceneList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each done click, so it never holds an older order.
     */
    private List<SceneOrder> sceneOrders = new ArrayList<>();

    public static SceneFragment newInstance() {
        SceneFragment sceneFragment = new SceneFragment();
        Bundle b = new Bundle();
        sceneFragment.setArguments(b);
        return sceneFragment;
    }

    /**
     * Looks views up through the host activity; this must run before initListener and the rest of
     * initView use these fields.
     */
    private void initViews() {
        recyclerView = getHostActivity().findViewById(R.id.scene_recycleView);
        refreshLayout = getHostActivity().findViewById(R.id.SwipeRefreshLayout_scene);
        addText = getHostActivity().findViewById(R.id.tv_add);
        doneText = getHostActivity().findViewById(R.id.tv_done);
        gridButton = getHostActivity().findViewById(R.id.iv_scene_grid);
        listButton = getHostActivity().findViewById(R.id.iv_scene_list);
        tipLayout = getHostActivity().findViewById(R.id.re_tip);
        tipDeleteButton = getHostActivity().findViewById(R.id.tip_del);
    }

    @Override
    protected void initListener() {
        addText.setOnClickListener(view -> openActivity(SceneConfigActivity.class));
        // Leaves edit mode the same way resetEditState does, then also sends the order to the
        // gateway.
        doneText.setOnClickListener(view -> {
            for (SceneAll sceneAll : sceneList) {
                sceneAll.setEdit(false);
            }
            sceneAdapter.notifyDataSetChanged();
            sceneAdapter.setToggleDragOnLongPress(true);
            sceneAdapter.disableDragItem();
            addText.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.GONE);
            sceneOrders.clear();
            // The position in sceneList becomes a 1-based sequence number. For example, scenes
            // ordered B, A, C get "1", "2" and "3" in that order.
            for (int i = 0; i < sceneList.size(); i++) { // 保存排序
                SceneOrder s = new SceneOrder();
                s.setId(sceneList.get(i).getSceneId());
                s.setSeqNo(String.valueOf(i + 1));
                sceneOrders.add(s);
            }
            String value = new Gson().toJson(sceneOrders);
            // Wraps the Gson array under the key "scene", giving { "scene" : [ ... ] }, sent as
            // cmd "2340".
            String cmdData = "{ \"scene\" : " + value + "}";
            byte[] bytes = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2340", "0", cmdData).toBytes();
            coreService.send(bytes);
            // Edit mode turned pull-to-refresh off; it is switched back on here.
            refreshLayout.setEnabled(true);
        });
        gridButton.setOnClickListener(view -> {
            // Both buttons reuse the one GridLayoutManager: span 4 gives the grid and span 1 gives
            // the list.
            gridLayoutManager.setSpanCount(4);
            gridButton.setImageResource(R.mipmap.icon_select_grid);
            listButton.setImageResource(R.mipmap.icon_un_select_list);
            sceneAdapter.notifyDataSetChanged();
        });
        listButton.setOnClickListener(view -> {
            gridLayoutManager.setSpanCount(1);
            listButton.setImageResource(R.mipmap.icon_select_list);
            gridButton.setImageResource(R.mipmap.icon_un_select_grid);
            sceneAdapter.notifyDataSetChanged();
        });
        tipDeleteButton.setOnClickListener(view -> {
            // Writing false makes initView hide the tip on every later start.
            getHostActivity().getSharedPreferences("sceneTip", Context.MODE_PRIVATE).edit().putBoolean("tipHide", false).apply();
            tipLayout.setVisibility(View.GONE);
        });

        getHostActivity().findViewById(R.id.scene_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OsMainActivity) getActivity()).finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_scene;
    }

    @Override
    protected void initView() {
        initViews();
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        // The spinner starts before initData's first request. The delayed task stops it after 6000
        // ms if no matching reply has stopped it first.
        refreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 6000);
        coreService = CoreService.getInstance();
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives sceneList itself, so handlers that change that list only need
        // notifyDataSetChanged.
        sceneAdapter = new SceneAdapter(R.layout.os_item_scene, sceneList);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(sceneAdapter);
        touchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The touch helper is attached now, but dragging stays off until a long press enables it.
        touchHelper.attachToRecyclerView(recyclerView);
        sceneAdapter.disableDragItem();
        recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sceneAdapter.setOnItemChildClickListener(clickListener);
        sceneAdapter.setOnItemChildLongClickListener(longClickListener);
        // The preference defaults to true, so the tip is shown until its delete button stores
        // false.
        boolean tipHide = getHostActivity().getSharedPreferences("sceneTip", Context.MODE_PRIVATE).getBoolean("tipHide", true);
        if (tipHide) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by the edit button, so the list reloads after returning
        // from SceneConfigActivity.
        if (requestCode == 200) {
            loadSceneList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops edit mode without sending the order; only the done button sends 2340.
        resetEditState();
    }

    private void resetEditState() {
        for (SceneAll sceneAll : sceneList) {
            sceneAll.setEdit(false);
        }
        sceneAdapter.notifyDataSetChanged();
        sceneAdapter.setToggleDragOnLongPress(true);
        sceneAdapter.disableDragItem();
        addText.setVisibility(View.VISIBLE);
        doneText.setVisibility(View.GONE);
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads from the gateway and leaves edit mode.
        if (!hidden) {
            loadSceneList();
            resetEditState();
        }
    }

    @Override
    protected void initData() {
        loadSceneList();
    }

    private void loadSceneList() {
        // Queries table "sceneAll" with an empty JSON object as its argument; the answer arrives
        // in requestTableResponse.
        coreService.send(new RequestTable(Const.cachedAccount, Const.cachedSecret, "sceneAll", new JSONObject().toString()).toBytes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent event) {
        // The result is compared as the string "0"; any other result is ignored.
        if ("0".equals(event.getResult())) {
            JSONObject data = event.getData();
            String cmd = data.optString("cmd");
            if ("2340".equals(cmd)) {
                ToastUtils.showLongDirect("场景排序完成");
            } else if ("2370".equals(cmd)) {
                // The list returned for pendingSceneId replaces sceneList's contents in place, so
                // the adapter keeps the same list object.
                List<SceneAll> deleted = ListUtils.INSTANCE.excludeSceneById(pendingSceneId, sceneList);
                sceneList.clear();
                sceneList.addAll(deleted);
                sceneAdapter.notifyDataSetChanged();
            } else if ("2402".equals(cmd)) {
                ToastUtils.showLongDirect("场景执行成功");
            } else if ("2338".equals(cmd)) {
                // After a 2338 reply, the whole list is fetched again.
                loadSceneList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent event) {
        if ("0".equals(event.getResult())) {
            JSONObject requestData = event.getData();
            // Replies to other table queries return early, which also skips stopping the spinner
            // at the end.
            boolean match = "sceneAll".equals(requestData.optString("queryInfo"));
            if (!match) {
                return;
            }
            // "value" is read as an array; a missing key or a non-array value gives null.
            JSONArray jsonArray = event.getData().optJSONArray("value");
            // When "value" is absent, the empty view is set and the existing sceneList is cleared.
            if (jsonArray == null) {
                sceneList.clear();
                sceneAdapter.setEmptyView(AppUtils.createEmptyView(getContext(), recyclerView));
                sceneAdapter.notifyDataSetChanged();
            } else {
                sceneList.clear();
                // Gson maps each array element to a SceneAll, and the results go into the shared
                // list after it is cleared.
                List<SceneAll> allSceneList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SceneAll>>() {
                }.getType());
                sceneList.addAll(allSceneList);
                sceneAdapter.notifyDataSetChanged();
            }
        }
        // Runs for matching replies and for non-zero results alike, ending the spinner before the
        // 6000 ms fallback.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadSceneList();
        // Same 6000 ms fallback as in initView, in case no matching table reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 6000);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    BaseQuickAdapter.OnItemChildClickListener clickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the tapped item from the adapter's data, which is sceneList.
            SceneAll sceneItem = (SceneAll) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iv_1) {
                // A scene whose enable value is "1" is run with cmd 2402 and sceneType "2". Any
                // other value opens a dialog that leads to SceneConfigActivity with the scene
                // attached.
                boolean enable = sceneItem.getEnable().equals("1");
                if (enable) {
                    Map<String, String> map = new HashMap<>();
                    map.put("sceneId", sceneItem.getSceneId());
                    map.put("sceneType", "2");
                    byte[] bytes = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2402", "0", new JSONObject(map).toString()).toBytes();
                    coreService.send(bytes);
                } else {
                    DialogUtils.showDialog(getHostActivity(), "当前场景未配置\n点击确定，前往配置场景", new DialogUtils.DialogSureClickListener() {
                        @Override
                        public void onSure(String msg) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sceneAll", sceneItem);
                            openActivityWithExtras(SceneConfigActivity.class, bundle);
                        }
                    });
                }
            } else if (id == R.id.iv_delete) {
                // Nothing is sent until the user confirms in the dialog.
                DialogUtils.showDialog(getHostActivity(), getContext().getString(R.string.sure_delete_scene), new DialogUtils.DialogSureClickListener() {
                    @Override
                    public void onSure(String msg) {
                        Map<String, String> map = new HashMap<>();
                        map.put("sceneId", sceneItem.getSceneId());
                        // The id is stored before sending, so the 2370 reply handler knows which
                        // scene to drop.
                        pendingSceneId = sceneItem.getSceneId();
                        byte[] bytes = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2370", "0", new JSONObject(map).toString()).toBytes();
                        coreService.send(bytes);
                    }
                });
            } else if (id == R.id.iv_edit) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sceneAll", sceneItem);
                // Opened for a result with code 200, which onActivityResult checks to reload.
                openActivityForResult(SceneConfigActivity.class, bundle, 200);
            }
        }
    };

    BaseQuickAdapter.OnItemChildLongClickListener longClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Only a long press on the main icon enters edit mode; every item is flagged for
            // editing.
            if (view.getId() == R.id.iv_1) {
                for (SceneAll sceneAll : sceneList) {
                    sceneAll.setEdit(true);
                }
                sceneAdapter.notifyDataSetChanged();
                sceneAdapter.setToggleDragOnLongPress(false);
                // Drag is switched on with the touch helper, and then again with iv_1 as the drag
                // view and false as the last argument.
                sceneAdapter.enableDragItem(touchHelper);
                addText.setVisibility(View.GONE);
                doneText.setVisibility(View.VISIBLE);
                sceneAdapter.enableDragItem(touchHelper, R.id.iv_1, false);
                // Pull-to-refresh stays off until done or resetEditState turns it back on.
                refreshLayout.setEnabled(false);
            }
            // Returns false in every case, including after entering edit mode.
            return false;
        }
    };
}
