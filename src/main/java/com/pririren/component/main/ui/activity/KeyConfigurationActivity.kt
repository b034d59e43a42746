/*
 * Shows a device's keys in a grid and lets the user bind a scene or a device to a key, or delete
 * its binding. On resume it sends a "keyAll" table request through CoreService. The reply comes
 * back as a RequestTableEvent on EventBus, which refills the shared keyList and adjusts the grid
 * width. Tapping a key whose isScene is "1" opens an action sheet: the first two entries start
 * selection screens whose results update the tapped row in onActivityResult, and the third sends
 * command "2326", whose success event triggers a fresh key table request. The event handlers only
 * receive events between registration in initView and unregistration in onDestroy.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririren.component.R
import com.pririren.component.main.adapter.KeyConfigurationAdpater
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.BaseViewHolder
import com.pririren.component.main.model.Key
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.model.RequestTableEvent
import com.pririren.component.main.model.SceneAll
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.AppUtils
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.DialogUtils
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.utils.alertview.AlertView
import com.pririren.component.main.utils.alertview.OnItemClickListener
import com.pririren.component.main.zigbee.RequestSend
import com.pririren.component.main.zigbee.RequestTable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class KeyConfigurationActivity : BaseActivity() {
    lateinit var app: CoreService
    private lateinit var loadingDialog: LoadingDialog
    lateinit var deviceId: String
    private lateinit var keyId: String
    private lateinit var alertView: AlertView
    /**
     * Remembers which row was tapped so onActivityResult updates that same key; it stays 0 until a
     * configurable key is tapped.
     */
    private var selectedPosition: Int = 0
    /**
     * Handed to the adapter in initView and afterwards only changed in place (clear, addAll,
     * element edits) followed by notify calls, so the list object is never replaced.
     */
    private var keyList: MutableList<Key> = mutableListOf()
    /**
     * The two request codes let onActivityResult tell whether the scene or the device selection
     * screen returned.
     */
    private val sceneRequestCode = 555
    private val deviceRequestCode = 666
    lateinit var adapter: KeyConfigurationAdpater
    /**
     * Built lazily so the activity context exists when initView first reads it; it starts at 3
     * columns and requestTableResponse may change the span count later.
     */
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    override fun getLayoutId(): Int {
        return R.layout.os_activity_key_configuration
    }

    override fun parseIntent(intent: Intent) {
        // The non-null assertion throws if the activity is started without a "deviceId" extra, so
        // every caller must supply it.
        deviceId = intent.getStringExtra("deviceId")!!
    }

    override fun initView() {
        // Registering here, before onResume sends the first request, means the reply events can
        // reach this activity.
        EventBus.getDefault().register(this)

        loadingDialog = LoadingDialog(this)
        // Stays visible until a "keyAll" reply with result "0" reaches requestTableResponse, which
        // dismisses it.
        loadingDialog.show()

        this.findViewById<TextView>(R.id.tv_title).text = "按键配置"
        this.findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        this.findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        adapter = KeyConfigurationAdpater(R.layout.os_item_key_config, keyList)
        this.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    override fun onPostInit() {
        // requestKeyTable and the delete action both send through app, so they rely on this
        // assignment having been made.
        app = CoreService.getInstance()
        adapter.onItemClickListener = itemClickListener
    }

    override fun onResume() {
        super.onResume()
        // Requesting here reloads the keys each time the activity comes back to the front,
        // including after a selection screen closes.
        requestKeyTable()
    }

    private var itemClickListener: BaseQuickAdapter.OnItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
        ) {
            val key: Key = adapter.getItem(position) as Key
            // Only keys whose isScene is "1" can be configured; any other key just shows a toast.
            if ("1" == key!!.isScene) {
                // keyId and selectedPosition are stored in fields because the sheet callback, the
                // confirm dialog and onActivityResult all run later.
                keyId = key.keyId.toString()
                selectedPosition = position
                alertView = AlertView(null, null, "取消", null, arrayOf(
                    "按键配置场景",
                    "按键配置设备",
                    "删除配置"
                ), this@KeyConfigurationActivity, AlertView.Style.ActionSheet
                    , object : OnItemClickListener {
                        override fun onItemClick(o: Any?, position: Int) {
                            // Position -1 coming from this sheet is treated as cancel and
                            // dismisses it; calls from another source, or any other -1, are
                            // ignored.
                            if (o === alertView && position == -1) {
                                alertView.dismiss()
                                return
                            }
                            if (o !== alertView || position == -1) {
                                return
                            }
                            when (position) {
                                0 -> {
                                    val bundle = Bundle().apply {
                                        // The key id travels under the "position" extra; the
                                        // "type" value "1" is added only for scene selection.
                                        putString("position", keyId)
                                        putString("type", "1")
                                    }
                                    this@KeyConfigurationActivity.openActivity(
                                        DeviceSelectAnotherActivity::class.java,
                                        bundle,
                                        sceneRequestCode
                                    )
                                }
                                1 -> {
                                    val bundle = Bundle().apply {
                                        putString("position", keyId)
                                    }
                                    this@KeyConfigurationActivity.openActivity(
                                        KeyConfigurationDeviceActivity::class.java,
                                        bundle,
                                        deviceRequestCode
                                    )
                                }
                                2 -> {
                                    // The lambda runs only when the user confirms, and its
                                    // argument is not used.
                                    DialogUtils.showDialog(
                                        this@KeyConfigurationActivity,
                                        "您确定要删除配置吗？"
                                    ) { name ->

                                        val param = hashMapOf("keyId" to keyId)
                                        // For keyId "5" this produces {"keyId":"5"} as the command
                                        // body.
                                        val messageJson = JSONObject(param).toString()
                                        // The reply arrives as a RequestSendEvent with cmd "2326",
                                        // which requestSendResponse handles.
                                        app.send(
                                            RequestSend(
                                                Const.cachedAccount, Const.cachedSecret,
                                                "2326", "0", messageJson
                                            ).toBytes()
                                        )

                                    }
                                }
                            }
                        }
                    })
                alertView.show()
            } else {
                ToastUtils.showLongDirectFormatStr("无法配置")
            }
        }
    }

    private fun requestKeyTable() {
        // For deviceId "abc" the query body is {"deviceId":"abc"}, sent as a "keyAll" table
        // request.
        var param = hashMapOf("deviceId" to deviceId)
        val data = JSONObject(param).toString()
        app.send(
            RequestTable(
                Const.cachedAccount,
                Const.cachedSecret,
                "keyAll",
                data
            ).toBytes()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestTableResponse(event: RequestTableEvent) {
        // Replies with a result other than "0", or with another queryInfo value, are ignored,
        // which leaves the loading dialog showing.
        if ("0" == event.result) {
            when (event.data.optString("queryInfo")) {
                "keyAll" -> {
                    val jay = event.data.optJSONArray("value")
                    // When "value" is missing, the empty view is shown and keyList keeps its
                    // previous contents.
                    if (jay != null) {
                        val mDataList = Gson().fromJson<List<Key>>(jay.toString(), object : TypeToken<List<Key>>() {}.type)
                        keyList.clear()
                        keyList.addAll(mDataList)

                        // Match the grid columns to the number of keys
                        when(mDataList.size) {
                            1 -> layoutManager.spanCount = 1
                            2 -> layoutManager.spanCount = 2
                            3 -> layoutManager.spanCount = 3
                            // Six keys fill 3 columns by 2 rows. Counts of 4, 5 or more than 6
                            // keep whatever span count was set before, initially 3.
                            6 -> layoutManager.spanCount = 3
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.setEmptyView(AppUtils.getEmptyView(this, this.findViewById<RecyclerView>(R.id.recycleView)))
                    }
                    // Runs in both branches, so the dialog closes whether or not keys came back.
                    loadingDialog.dismiss()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        if ("0" == event.result) {
            when (event.data.optString("cmd")) {
                "2326" -> {
                    // After a successful delete the key table is fetched again, so the grid shows
                    // the stored configuration rather than a local edit.
                    requestKeyTable()
                    ToastUtils.showLongDirectFormatStr("删除成功")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any returned Intent updates the remembered row.
        if (requestCode == sceneRequestCode) {
            if (data != null) {
                // The returned Intent must carry a SceneAll under "sceneall"; the non-null cast
                // throws otherwise.
                val sceneAll = data.getSerializableExtra("sceneall") as SceneAll
                // Updates the row locally with the chosen name without waiting for a new key
                // table; the reload in onResume later replaces it.
                keyList[selectedPosition].isScene = "1"
                keyList[selectedPosition].keyName = sceneAll.sceneName
                adapter.notifyItemChanged(selectedPosition)

            }
        } else if (requestCode == deviceRequestCode) {
            if (data != null) {
                // The device name may be null if the extra is absent, and it is written into
                // keyName as it is.
                val stringExtra = data.getStringExtra("deviceName")
                keyList[selectedPosition].isScene = "1"
                keyList[selectedPosition].keyName = stringExtra
                adapter.notifyItemChanged(selectedPosition)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, no further table or send replies are delivered to the destroyed activity.
        EventBus.getDefault().unregister(this)

    }
}
