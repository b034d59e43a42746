/*
 * Fetches the full scene list from the core service and lets the user pick one scene. initData
 * shows a loading dialog and sends a "sceneAll" request. The reply comes back through EventBus as
 * a RequestTableEvent on the main thread, and requestTableResponse replaces scenes from its JSON
 * before posting message 0 to UIHandler. UIHandler then closes the dialog and refreshes the
 * adapter. initView must run before initData because initData uses loadingDialog and coreService.
 * The chosen scene is left in public fields for the host.
 */
package com.pririren.component.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririren.component.R;
import com.pririren.component.main.adapter.SceneSelectAdapter;
import com.pririren.component.main.base.BaseFragment;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.zigbee.RequestTable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SceneSelectFragment extends BaseFragment {


    private RecyclerView recyclerView;

    private List<SceneAll> scenes = new ArrayList<>();
    private SceneSelectAdapter adapter;
    /**
     * The shared CoreService instance from getInstance, used to send the raw request bytes.
     */
    private CoreService coreService;
    private LoadingDialog loadingDialog;

    /**
     * Set by item clicks and left at -1 and null until the first click, so the host can read the
     * choice.
     */
    public int selectedPosition = -1;

    public SceneAll selectedScene;

    /**
     * Created in initView; the no-argument Handler constructor binds it to that thread's looper.
     */
    private UIHandler handler;

    @Override
    protected boolean useEventBus() {
        // Returning true subscribes this fragment so requestTableResponse receives events.
        return true;
    }

    public static SceneSelectFragment newInstance() {
        SceneSelectFragment fragment = new SceneSelectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_fragment_scene_select;
    }

    @Override
    protected void initView() {
        recyclerView = getHostActivity().findViewById(R.id.recycleView);
        coreService = CoreService.getInstance();
        handler = new UIHandler(this);
        loadingDialog = new LoadingDialog(getHostActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new SceneSelectAdapter(R.layout.os_item_scene2, scenes);
        View emptyView = AppUtils.getEmptyView(getContext(), recyclerView);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

    }

    /**
     * Runs on the main thread, so it can close the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent event) {

        String result = event.getResult();
        // A result of "0" counts as success. Any other result only closes the dialog and leaves
        // scenes unchanged.
        if ("0".equals(result)) {
            String queryInfo = event.getData().optString("queryInfo");
            // Replies to other queries are ignored, so only "sceneAll" data ever reaches the list.
            if (!"sceneAll".equals(queryInfo)) {
                return;
            }
            JSONArray scenesJsonArr = event.getData().optJSONArray("value");
            // A missing or non-array "value" empties the list, so the adapter shows its empty
            // view.
            if (scenesJsonArr == null) {
                scenes.clear();
                handler.sendEmptyMessage(0);
            } else {
                scenes.clear();
                Gson gson = new Gson();
                // TypeToken keeps the element type so Gson builds SceneAll objects instead of
                // generic maps.
                List<SceneAll> tempTerminals = gson.fromJson(scenesJsonArr.toString(), new TypeToken<List<SceneAll>>() {
                }.getType());
                scenes.addAll(tempTerminals);
                handler.sendEmptyMessage(0);
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // The dialog stays up until the handler receives message 0 or a reply fails.
        loadingDialog.show();
        // Uses the cached account and secret from Const, with an empty JSON object as the query
        // parameters.
        RequestTable table = new RequestTable(Const.cachedAccount, Const.cachedSecret, "sceneAll", new JSONObject().toString());
        coreService.sendRequest(table.toBytes());
    }

    @Override
    protected void initListener() {

    }

    /**
     * Holds the fragment through a WeakReference so a queued message does not keep it alive. Once
     * the fragment has been collected, messages are dropped.
     */
    private static class UIHandler extends Handler {
        WeakReference<SceneSelectFragment> fragmentRef;

        public UIHandler(SceneSelectFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SceneSelectFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Only message 0 is handled; any other value is ignored.
                switch (msg.what) {
                    case 0:
                        fragment.loadingDialog.dismiss();
                        fragment.adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectedPosition = position;
            selectedScene = (SceneAll) adapter.getItem(position);
            // The listener's parameter is also called adapter, so the field has to be reached
            // through SceneSelectFragment.this.
            SceneSelectFragment.this.adapter.setSelectedPosition(position);
        }
    };
}
