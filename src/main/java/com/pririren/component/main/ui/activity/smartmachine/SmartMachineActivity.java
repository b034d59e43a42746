/*
 * Screen that lists the gateways tied to the current machine and home, and lets the user bind the
 * locally found gateway or rename, switch to or unbind a listed one. onPostInit asks
 * SmartMachinePresenter for the list. showGateways fills the gateways list shared with the
 * adapter, then has PrepareDomainHelper look for a local gateway, which answers through
 * onDomainResult. That result is posted to UiHandle, which shows or hides the local gateway panel.
 * Bind, rename and unbind answers come back through the View callbacks, and switching to or
 * unbinding the active gateway clears the session and disconnects CoreService.
 */
package com.pririren.component.main.ui.activity.smartmachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririren.component.R;
import com.pririren.component.main.adapter.SmartMachineAdapter;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.GateWayInfo;
import com.pririren.component.main.model.ResponseCancelEvent;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.socket.PrepareDomainHelper;
import com.pririren.component.main.ui.activity.loginout.LoginOutActivity;
import com.pririren.component.main.utils.AppUtils;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ListUtils;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.alertview.OnItemClickListener;
import com.pririren.component.main.utils.mvp.Injection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartMachineActivity extends BaseActivity implements PrepareDomainHelper.NetCallBack
        , SmartMachineContract.View {
    RecyclerView recyclerView;
    TextView gatewayText;
    TextView bindButton;
    TextView wifiText;
    TextView placeText;
    LinearLayout localGateLayout;

    private SmartMachineAdapter adapter;
    /**
     * Copied from CoreService in onPostInit; it is used with machineId when responseCancel
     * reconnects.
     */
    private String deviceKey;

    private CoreService coreService;

    private PrepareDomainHelper domainHelper;

    /**
     * The adapter is built on this same list instance, so clearing and refilling it in
     * showGateways changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<GateWayInfo> gateways = new ArrayList<>();
    /**
     * Colon-separated address from the domain lookup, whose third field is the gateway's zigbee
     * id. The default has four fields, so split(":")[2] yields "0" instead of throwing when bind
     * is tapped before any lookup has succeeded.
     */
    private String gatewayAddress = "0:0:0:0";//当前网关

    /**
     * Zigbee id of the gateway found locally, set in onDomainResult. It stays empty until a lookup
     * succeeds, so until then the pending-approval check in showGateways only matches entries with
     * an empty zigbeeId.
     */
    private String currentZigbeeId = "";
    private AlertView nameEditDialog;
    private AlertView switchDialog;
    private JSONArray gatewayArray;
    private AlertView unbindDialog;
    /**
     * Set after a successful bind so the next showGateways checks whether the new binding is still
     * inactive.
     */
    private boolean bound;

    private UiHandle uiHandler;

    private LoadingDialog loadingDialog;

    private SmartMachinePresenter presenter;
    private EditText nameEdit;
    private InputMethodManager inputMethodManager;
    /**
     * Chosen in showUnbindConfirm when the tapped gateway is the active one (Const.cachedToken),
     * and read in onUnbindResult to decide between ending the session and reloading the list.
     */
    private boolean unbindingSelf;
    /**
     * Read from CoreService in onPostInit; the bind, unbind and list requests all send it, so
     * those actions rely on onPostInit having run.
     */
    private String machineId;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_smart_machine;
    }

    @Override
    protected void loadIntentExtras(Intent intent) {

    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycleView);
        gatewayText = findViewById(R.id.tv_gateway_content);
        bindButton = findViewById(R.id.tv_binding);
        wifiText = findViewById(R.id.tv_wifi_content);
        placeText = findViewById(R.id.tv_gateway_place_content);
        localGateLayout = findViewById(R.id.ll_local_gate);
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binds the local gateway using the third field of gatewayAddress, e.g. "a:b:c:d"
                // sends "c" as the zigbee id.
                presenter.bindGateway("Bearer " + Const.cachedHomeId, machineId, gatewayAddress.split(":")[2]);
            }
        });
    }

    @Override
    protected void initialize() {
        // Registration lets responseCancel receive events on the main thread; onDestroy and the
        // session-ending paths unregister.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        loadingDialog = new LoadingDialog(this);
        coreService = CoreService.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        presenter = new SmartMachinePresenter(SmartMachineActivity.this, Injection.provideHttpInterface(getApplicationContext()));

        uiHandler = new UiHandle(SmartMachineActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SmartMachineAdapter(R.layout.os_item_smart_machine, gateways);
        adapter.setEmptyView(AppUtils.getEmptyView(this, recyclerView));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);

        domainHelper = new PrepareDomainHelper(getApplicationContext());
        // The helper reports back through onDomainResult; prepare is only started from
        // showGateways.
        domainHelper.setNetCallBack(this);

        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The dialogs below capture this row's info, so each confirmation acts on the row
            // tapped when the dialog opened.
            final GateWayInfo info = (GateWayInfo) adapter.getItem(position);
            int viewId = view.getId();
            if (viewId == R.id.tv_unbind) {
                showUnbindConfirm(info);
            } else if (viewId == R.id.tv_change) {
                showSwitchConfirm(info);
            } else if (viewId == R.id.iv_name_edit) {
                nameEditDialog = new AlertView(getString(R.string.gate_name), null, getString(R.string.cancel), null,
                        new String[]{getString(R.string.sure)}, SmartMachineActivity.this,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is the cancel button and any other position is confirm; the
                        // switch and unbind dialogs use the same rule.
                        if (o == nameEditDialog && position == -1) {
                            nameEditDialog.dismiss();
                        } else if (o == nameEditDialog) {
                            if (position != -1) {
                                if (nameEdit.getText().toString().isEmpty()) {
                                    ToastUtils.showLongDirectRes(R.string.not_yet_add_gate_name);
                                } else {
                                    // The zigbeeId argument is the tapped row's info.
                                    presenter.modifyGatewayName("Bearer " + Const.cachedHomeId, info.getZigbeeId(),
                                            nameEdit.getText().toString());
                                }
                            }
                        }
                    }
                });
                // The form is inflated after the dialog is built, and nameEdit is replaced each
                // time a rename dialog opens. The confirm listener reads the field when it is
                // clicked, so it sees the current dialog's text.
                ViewGroup extView = (ViewGroup) LayoutInflater.from(SmartMachineActivity.this).inflate(R.layout.os_alertext_form, null);
                nameEdit = (EditText) extView.findViewById(R.id.etName);
                nameEdit.setHint(R.string.input_gate_name);
                nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        boolean isOpen = inputMethodManager.isActive();
                        // Lifts the dialog 120 while the field has focus and the input method
                        // reports active, so the keyboard does not cover it; otherwise it resets
                        // to 0.
                        nameEditDialog.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                    }
                });
                nameEditDialog.addExtView(extView);
                nameEditDialog.show();
            }

        }
    };

    private void showSwitchConfirm(final GateWayInfo info) {
        switchDialog = new AlertView("\u5207\u6362\u4e3b\u673a", "\u662f\u5426\u5207\u6362\u4e3b\u673a",
                getString(R.string.cancel), null, new String[]{getString(R.string.sure)},
                SmartMachineActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == switchDialog && position == -1) {
                    switchDialog.dismiss();
                } else if (o == switchDialog) {
                    // An inactive role means the join request is still awaiting approval, so the
                    // switch is refused with a toast and the session is left alone.
                    if ("inactive".equals(info.getRoleName())) {
                        ToastUtils.showLongDirect("\u5df2\u7533\u8bf7\u52a0\u5165\u8be5\u7f51\u5173,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u63a5\u53d7\u7533\u8bf7");
                    } else {
                        // The switch ends the current session before storing the new gateway's
                        // name and disconnecting.
                        AppUtils.clearSession();
                        SharedPreferences.Editor editor = getSharedPreferences("loginInfo", MODE_PRIVATE).edit();
                        // Stores the display name for the next login. A name that is the literal
                        // string "null" is replaced with fallback text.
                        editor.putString("macName", info.getGatewayName().equals("null") ? "\u672a\u8bbe\u7f6e\u522b\u540d" : info.getGatewayName());
                        editor.apply();
                        coreService.disconnect();
                        // The chosen gateway's zigbee id becomes Const.cachedToken, the value
                        // showUnbindConfirm compares against to detect the active gateway.
                        Const.cachedToken = info.getZigbeeId();
                    }
                }
            }
        });
        switchDialog.show();
    }

    private void showUnbindConfirm(final GateWayInfo info) {
        unbindDialog = new AlertView("\u89e3\u9664\u7ed1\u5b9a", "\u662f\u5426\u89e3\u9664\u7ed1\u5b9a",
                getString(R.string.cancel), null, new String[]{getString(R.string.sure)},
                SmartMachineActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == unbindDialog && position == -1) {
                    unbindDialog.dismiss();
                } else if (o == unbindDialog) {
                    // Both branches send the same zigbee id, since they match here. Only the
                    // unbindingSelf flag differs, and it changes how onUnbindResult reacts.
                    if (info.getZigbeeId().equals(Const.cachedToken)) {
                        unbindingSelf = true;
                        presenter.unbindGateway("Bearer " + Const.cachedHomeId, Const.cachedToken, machineId);
                    } else {
                        unbindingSelf = false;
                        presenter.unbindGateway("Bearer " + Const.cachedHomeId, info.getZigbeeId(), machineId);
                    }
                }
            }
        });
        unbindDialog.show();
    }

    @Override
    protected void onPostInit() {
        // Non-cancelable until showGateways dismisses it, or the bound-check return leaves it and
        // the screen changes.
        loadingDialog.show();
        loadingDialog.setCancelable(false);

        machineId = coreService.machineId;
        deviceKey = coreService.deviceKey;
        presenter.loadGateways(machineId, Const.cachedHomeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCancel(ResponseCancelEvent event) {
        // A result of 0 reconnects CoreService with the stored machine id and device key and
        // redraws the rows.
        if (event.getResult() == 0) {
            coreService.connect(machineId, deviceKey);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGateways(String json) {
        try {
            gatewayArray = new JSONArray(json);
            // Only after a bind in this screen: if the server lists the local gateway
            // (currentZigbeeId) as inactive, the binding awaits approval. The user is logged out
            // and sent to LoginOutActivity.
            if (bound && gatewayArray.length() > 0) {
                for (int i = 0; i < gatewayArray.length(); i++) {
                    if ("inactive".equals(gatewayArray.optJSONObject(i).optString("roleName"))
                            && currentZigbeeId.equals(gatewayArray.optJSONObject(i).optString("zigbeeId"))) {
                        ToastUtils.showLongDirect("\u7ed1\u5b9a\u6210\u529f\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u540c\u610f\u8bf7\u6c42\u540e\u91cd\u65b0\u767b\u9646");
                        EventBus.getDefault().unregister(this);
                        AppUtils.clearSession();
                        coreService.disconnect();
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(SmartMachineActivity.this, LoginOutActivity.class);
                        startActivity(intent);
                        // Returning here skips refreshing the list, dismissing the loading dialog
                        // and starting the domain lookup.
                        return;
                    }
                }
            }
            // An empty array leaves the previous rows in place, because the list is only cleared
            // when at least one entry arrives.
            if (gatewayArray.length() > 0) {
                gateways.clear();
                for (int i = 0; i < gatewayArray.length(); i++) {
                    // optString gives "" for a missing key, so an entry without a zigbeeId is
                    // stored with an empty id.
                    JSONObject object = gatewayArray.optJSONObject(i);
                    GateWayInfo gateway = new GateWayInfo();
                    gateway.setGatewayName(object.optString("gatewayName"));
                    gateway.setRoleName(object.optString("roleName"));
                    gateway.setZigbeeId(object.optString("zigbeeId"));
                    gateways.add(gateway);
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the old list is kept, and the dialog is still dismissed and the
            // lookup still started.
            e.printStackTrace();
        }
        loadingDialog.dismiss();
        adapter.notifyDataSetChanged();
        // Starts the local gateway lookup after the list is in place, so the bind button state in
        // UiHandle can be checked against current rows.
        domainHelper.prepare(false);
    }

    @Override
    public void onBindResult(String result) {
        // Success is the string "1". Reloading with bound set lets showGateways catch a binding
        // that still awaits approval.
        if (result.equals("1")) {
            presenter.loadGateways(machineId, Const.cachedHomeId);
            bindButton.setText("\u5df2\u7ed1\u5b9a");
            bindButton.setEnabled(false);
            bound = true;
            ToastUtils.showLongDirect("\u7ed1\u5b9a\u6210\u529f");
        } else {
            ToastUtils.showLongDirect("\u7ed1\u5b9a\u5931\u8d25");
        }
    }

    @Override
    public void onModifyResult(String result) {
        // Success is the string "1", and the reload shows the new name; the rename dialog is not
        // dismissed here.
        if ("1".equals(result)) {
            presenter.loadGateways(machineId, Const.cachedHomeId);
            ToastUtils.showLongDirect("\u4fee\u6539\u6210\u529f");
        } else {
            ToastUtils.showLongDirect("\u4fee\u6539\u5931\u8d25");
        }
    }

    @Override
    public void onUnbindResult(String result) {
        if ("1".equals(result)) {
            // Unbinding the active gateway ends the session: it stops events, clears session data,
            // disconnects, broadcasts "receiver_smart_machine_finish" and closes this screen.
            if (unbindingSelf) {
                EventBus.getDefault().unregister(this);
                AppUtils.clearSession();
                coreService.disconnect();
                sendBroadcast(new Intent("receiver_smart_machine_finish"));
                finish();
            } else {
                // Unbinding another gateway keeps the session and only refreshes the list.
                presenter.loadGateways(machineId, Const.cachedHomeId);
            }
        } else {
            ToastUtils.showLongDirect("\u89e3\u9664\u7ed1\u5b9a\u5931\u8d25");
        }
    }

    @Override
    public void onDomainResult(int err, String address) {
        // err 0 means a local gateway was found; any other value hides the panel.
        if (err == 0) {
            gatewayAddress = address;
            // Example: an address "a:b:c:d" sets currentZigbeeId to "c". An address with fewer
            // than three fields would throw here.
            currentZigbeeId = gatewayAddress.split(":")[2];

            // Hands the view updates to UiHandle, which runs them on the looper of the thread that
            // created it in initialize.
            uiHandler.sendEmptyMessage(0);
        } else {
            uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending panel messages first so none touch views after the screen is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (presenter != null) {
            // Cancels HTTP requests tagged with this activity, so no result callbacks arrive after
            // destruction.
            presenter.detachView(this);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive; a
     * message is ignored once the activity is collected.
     */
    private static class UiHandle extends Handler {
        private WeakReference<SmartMachineActivity> activityRef;

        public UiHandle(SmartMachineActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SmartMachineActivity activity = activityRef.get();
            if (activity != null) {
                //0:找到本地网关 1:未找到
                switch (msg.what) {
                    case 0:
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Leaves 90dp under the list for the local gateway panel that becomes
                        // visible below.
                        params.bottomMargin = AppUtils.dp2px(activity, 90);
                        activity.recyclerView.setLayoutParams(params);

                        // Shows the third address field, the local zigbee id, through formatText
                        // with argument 4.
                        activity.gatewayText.setText(AppUtils.formatText(activity.gatewayAddress.split(":")[2], 4));
                        String[] strings = AppUtils.getWifiInfo(activity);
                        // The first wifi info entry is shown with its double quotes stripped.
                        activity.wifiText.setText(strings[0].replaceAll("\\\"", ""));
                        activity.placeText.setText(AppUtils.formatText(strings[1], 5));
                        // The button is disabled when the local gateway is already among the
                        // loaded rows, and enabled for binding otherwise.
                        if (ListUtils.INSTANCE.containsZigbeeId(activity.gatewayAddress.split(":")[2], activity.gateways)) {
                            activity.bindButton.setText("\u5df2\u7ed1\u5b9a");
                            activity.bindButton.setTextColor(activity.getResources().getColor(R.color.gray_text));
                            activity.bindButton.setBackgroundResource(R.drawable.shape_gateway_on_binding);
                            activity.bindButton.setEnabled(false);
                        } else {
                            activity.bindButton.setText("\u7acb\u5373\u7ed1\u5b9a");
                            activity.bindButton.setTextColor(activity.getResources().getColor(R.color.white_text));
                            activity.bindButton.setBackgroundResource(R.drawable.shape_gateway_binding);
                            activity.bindButton.setEnabled(true);
                        }
                        activity.adapter.notifyDataSetChanged();
                        activity.loadingDialog.dismiss();
                        activity.localGateLayout.setVisibility(View.VISIBLE);
                        // Slides the panel up from one full height of its own into place over 500
                        // ms.
                        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                                , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                        animation.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.setDuration(500);
                        activity.localGateLayout.startAnimation(animation);
                        break;
                    case 1:
                        // Null-checked before touching views; without a local gateway the list
                        // takes the full height and the panel is removed from layout.
                        if (activity.localGateLayout != null && activity.recyclerView != null) {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.bottomMargin = AppUtils.dp2px(activity, 0);
                            activity.recyclerView.setLayoutParams(params1);
                            activity.localGateLayout.setVisibility(View.GONE);
                            activity.loadingDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }
}
