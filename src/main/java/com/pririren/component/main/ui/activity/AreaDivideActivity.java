/*
 * Manages the list of room areas shown in a RecyclerView, kept in sync with a remote side through
 * CoreService. loadData sends a roomAreaInfo table query, and the reply arrives through EventBus
 * in requestTableResponse, which rebuilds areaList, writes it to LitePal and refreshes the
 * adapter. Long-pressing a row opens an action sheet leading to the shared add/edit dialog or to a
 * delete confirmation, and each sends a RequestSend command. A successful "2305" or "2369" reply
 * triggers loadData again, so the shown list always comes from the server's answer rather than
 * local edits.
 */
package com.pririren.component.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririren.component.R;
import com.pririren.component.main.adapter.AreaDivideAdapter;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.MessageEvent;
import com.pririren.component.main.model.RequestSendEvent;
import com.pririren.component.main.model.RequestTableEvent;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.zigbee.RequestSend;
import com.pririren.component.main.zigbee.RequestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 分区管理
 */

public class AreaDivideActivity extends BaseActivity {
    TextView titleView;
    TextView addButton;
    RecyclerView recyclerView;


    /**
     * Recreated on every call to showAddDialog; the dialog's click listener reads whichever field
     * is current when the button is pressed.
     */
    private EditText nameEditText;

    private CoreService coreService;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled in
     * place, never reassigned, for notifyDataSetChanged to show the new rows.
     */
    private List<TableRoomArea> areaList = new ArrayList<>();
    private AreaDivideAdapter adapter;
    private InputMethodManager inputMethodManager;
    private AlertView actionAlertView;
    private AlertView addAlertView;
    private AlertView deleteAlertView;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_area_divide;
    }

    @Override
    protected void initData() {
        // Registered before anything else so that replies to requests sent from this screen reach
        // the @Subscribe methods; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initViews must run before initListeners and the title setup below, because both use the
        // views it looks up.
        initViews();
        initListeners();
        coreService = CoreService.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        titleView.setText(R.string.area_divide);
        addButton.setVisibility(View.VISIBLE);
        addButton.setBackgroundResource(R.mipmap.icon_add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AreaDivideAdapter(R.layout.os_item_area_divide_list, areaList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                TableRoomArea item = (TableRoomArea) adapter.getItem(position);

                // Passes the row's own id and name, which makes the dialogs act on that existing
                // area instead of creating a new one.
                showActionMenu(item.getRoomId(), item.getRoomName());

                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        JSONObject jsonObject = new JSONObject();
        // An empty JSON object is sent as the query body; the request is identified only by the
        // "roomAreaInfo" name, which requestTableResponse checks on the reply.
        RequestTable requestTable = new RequestTable(Const.cachedAccount, Const.cachedSecret, "roomAreaInfo", jsonObject.toString());
        byte[] bytes = requestTable.toBytes();
        coreService.sendData(bytes);
    }

    private void showActionMenu(final String roomId, final String roomName) {
        actionAlertView = new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.edit), getString(R.string.delete)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == actionAlertView) {
                    // Position -1 is treated as the cancel button, so only the listed items (0
                    // edit, 1 delete) fall through to the switch.
                    if (position == -1) {
                        actionAlertView.dismiss();
                        return;
                    }
                    if (position != -1) {
                        switch (position) {
                            case 0:
                                // Edit reuses the add dialog, prefilled with the current name and
                                // sending the existing roomId.
                                showAddDialog(roomId, roomName);
                                break;
                            case 1:
                                showDeleteConfirm(roomId, roomName);
                                break;
                        }
                    }
                }
            }
        });
        actionAlertView.show();
    }

    private void showDeleteConfirm(final String roomId, String roomName) {
        // The confirm message is built by appending the area name and a full-width question mark
        // to the sure_move string.
        deleteAlertView = new AlertView(getString(R.string.delete_sure), getString(R.string.sure_move) + roomName + "？", getString(R.string.cancel), null, new String[]{getString(R.string.sure)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == deleteAlertView) {
                    if (position == -1) {
                        deleteAlertView.dismiss();
                        return;
                    }
                    if (position != -1) {
                        // Only the id is needed to delete; the fixed floorId and desc values match
                        // those sent by the add dialog.
                        Map<String, String> map = new HashMap<>();
                        map.put("roomAreaId", roomId);
                        map.put("floorId", "1");
                        map.put("desc", "1");

                        RequestSend requestSend = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2369", "0", new JSONObject(map).toString());
                        coreService.sendData(requestSend.toBytes());
                    }
                }
            }
        });
        deleteAlertView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendResponse(RequestSendEvent requestSendEvent) {
        // Both command replies just reload the list, so the dialog does not patch areaList itself;
        // the list changes only when the table reply arrives.
        if ("0".equals(requestSendEvent.getResult())) {
            JSONObject jsonObject = requestSendEvent.getData();
            String cmd = jsonObject.optString("cmd");
            if ("2305".equals(cmd)) {
                loadData();
            } else if ("2369".equals(cmd)) {
                loadData();
            }
        } else if ("302".equals(requestSendEvent.getResult())) {
            // Result "302" shows the area_name_exist message and leaves the list unchanged; other
            // non-zero results are ignored.
            ToastUtils.showShortRes(R.string.area_name_exist);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestTableResponse(RequestTableEvent requestTableEvent) {
        if ("0".equals(requestTableEvent.getResult())) {
            JSONObject jsonObject = requestTableEvent.getData();
            String queryInfo = jsonObject.optString("queryInfo");
            if ("roomAreaInfo".equals(queryInfo)) {
                JSONArray jsonArray = jsonObject.optJSONArray("value");

                // A reply with no "value" array is taken as no areas: the list is emptied, the
                // empty view is shown and saveAreas clears the stored rows too.
                if (jsonArray == null) {
                    areaList.clear();
                    View emptyView = AppUtils.getEmptyView(this, recyclerView);
                    adapter.setEmptyView(emptyView);
                    saveAreas();
                    return;
                }
                // Rebuilt from scratch on each reply, so areas deleted elsewhere disappear; an
                // entry that fails to parse is skipped and the rest are still added.
                areaList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String roomId = object.optString("roomAreaId");
                        String roomName = object.optString("roomName");
                        TableRoomArea area = new TableRoomArea();
                        area.setRoomId(roomId);
                        area.setRoomName(roomName);
                        areaList.add(area);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                saveAreas();
            }
        }
    }

    public void saveAreas() {
        // Replaces the whole local table rather than merging, so the database always mirrors the
        // last list received.
        LitePal.deleteAll(TableRoomArea.class);
        LitePal.saveAll(areaList);
        adapter.notifyDataSetChanged();

        MessageEvent messageEvent = new MessageEvent();
        // Posts a MessageEvent so other subscribers can react after the stored areas change.
        messageEvent.setSend("2");
        EventBus.getDefault().post(messageEvent);

    }

    /**
     * Serves both add and edit: the add button passes roomId "0" with an empty name, while the
     * action menu passes an existing id and name.
     */
    private void showAddDialog(final String roomId, String roomName) {
        addAlertView = new AlertView(getString(R.string.add_area), null, getString(R.string.cancel), null, new String[]{getString(R.string.sure)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Runs for every button, cancel included, so the keyboard is closed before the
                // dialog goes away.
                AppUtils.hideSoftInput(AreaDivideActivity.this, nameEditText);
                if (o == addAlertView) {
                    if (position == -1) {
                        addAlertView.dismiss();
                        return;
                    }
                    if (position != -1) {
                        // A blank or whitespace-only name is refused with a toast and the dialog
                        // stays open; the name sent is the trimmed text.
                        if (nameEditText.getText().toString().trim().isEmpty()) {
                            ToastUtils.showShortRes(R.string.not_yet_add_area_name);
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("roomAreaId", roomId);
                        map.put("floorId", "1");
                        map.put("roomName", nameEditText.getText().toString().trim());
                        map.put("desc", "1");

                        RequestSend requestSend = new RequestSend(Const.cachedAccount, Const.cachedSecret, "2305", "0", new JSONObject(map).toString());
                        coreService.sendData(requestSend.toBytes());
                    }
                }
            }
        });
        // The input form is inflated fresh each time and attached with addExtView before show, so
        // each dialog gets its own EditText.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.os_alertext_form, null);
        //初始化控件
        nameEditText = (EditText) viewGroup.findViewById(R.id.etName);
        nameEditText.setText(roomName);
        // Applies nameFilter so special characters typed into the name are dropped as they are
        // entered.
        nameEditText.setFilters(new InputFilter[]{nameFilter});
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                // Lifts the dialog by 120 only while the input method is active and this field has
                // focus, keeping the field above the keyboard; otherwise the margin returns to 0.
                boolean open = inputMethodManager.isActive();
                addAlertView.setMarginBottom(open && b ? 120: 0);
            }
        });

        addAlertView.addExtView(viewGroup);
        addAlertView.show();
    }

    //限制输入非法字符
    InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The character class lists ASCII and full-width punctuation; matches() needs the
            // whole inserted text to be a single such character.
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            // Returning "" drops the insertion and null keeps it unchanged, per the InputFilter
            // contract; input of several characters, such as a paste, never matches and is kept as
            // is.
            if (matcher.matches()) {
                return "";
            } else {
                return null;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering replies to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleIntent(Intent intent) {}

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        addButton = (TextView) findViewById(R.id.iv_edit);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    private void initListeners()
    {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // "0" as roomId with an empty name opens the dialog in create mode.
                showAddDialog("0", "");
            }
        });
    }

}
