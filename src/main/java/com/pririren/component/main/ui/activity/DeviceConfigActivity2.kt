/*
 * Edits the scene actions for the devices passed in through the intent. loadData groups those
 * devices by type into expandable header rows, each with one child row per device. Tapping a child
 * sends a requestFeaOrAttr table request through CoreService. The EventBus reply opens
 * DeviceSettingOneActivity2, and onActivityResult writes the chosen settings back into that same
 * row (mItem). The done button gathers every row marked isSetting into a cmd 2338 request, and a
 * successful reply returns to OsMainActivity.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pririren.component.R
import com.pririren.component.main.adapter.DeviceConfigAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.entity.MultiItemEntity
import com.pririren.component.main.model.Action
import com.pririren.component.main.model.DeviceConfig
import com.pririren.component.main.model.DeviceConfigFirstItem
import com.pririren.component.main.model.DeviceConfigSecondItem
import com.pririren.component.main.model.DeviceScene
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.model.RequestTableEvent
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.ui.OsMainActivity
import com.pririren.component.main.utils.AppUtils
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.zigbee.RequestSend
import com.pririren.component.main.zigbee.RequestTable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeviceConfigActivity2 : BaseActivity() {

    /**
     * This is the adapter's backing list. loadData fills it with DeviceConfigFirstItem headers,
     * and the done button walks their sub-items.
     */
    private val items = ArrayList<MultiItemEntity>()
    private lateinit var mAdapter: DeviceConfigAdapter
    private var selectDevices = ArrayList<DeviceScene>()
    private var sceneId: String? = null
    /**
     * This holds the row last tapped. onItemClickListener sets it, and requestTableResponse and
     * onActivityResult both read it, so they depend on a tap having set it first.
     */
    private lateinit var mItem: DeviceConfigSecondItem
    private lateinit var mApp: CoreService
    private lateinit var mLoadingDialog: LoadingDialog
    private var imageId = ""
    private var sceneName: String? = null

    //设备全开/全关按钮的点击事件
    private val onItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
            // The direction of the toggle is taken from the header's visible label text, not from
            // a stored flag.
            val open = adapter.getViewByPosition(recyclerView, position, R.id.open) as TextView
            val firstItem: DeviceConfigFirstItem =
                adapter.getItem(position) as DeviceConfigFirstItem
            // Every child under the header gets featureType "5" and isSetting true, so the done
            // button will include all of them. If the label reads 设备全开, the values become "0" and
            // the label switches to 设备全关. Otherwise the values become "1".
            if (view.id == R.id.open) {
                if (open.text == "设备全开") {
                    firstItem.config = "设备全关"
                    for (item in firstItem.getSubItems()) {
                        item.featureType = "5"
                        item.featureValue = "0"
                        item.isSetting = true
                    }
                } else {
                    firstItem.config = "设备全开"
                    for (item in firstItem.getSubItems()) {
                        item.featureType = "5"
                        item.featureValue = "1"
                        item.isSetting = true
                    }
                }
            }
            // Refreshes the whole list so the header label and its children redraw together.
            adapter.notifyDataSetChanged()
        }

    //Item点击
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        mItem = adapter.getItem(position) as DeviceConfigSecondItem
        // The map becomes the JSON payload of a requestFeaOrAttr table request. The reply comes
        // back as a RequestTableEvent, matched on queryInfo.
        val params: MutableMap<String, String> = HashMap()
        params["controlDeviceId"] = mItem.controldeviceid
        params["type"] = "2"
        // Every path through requestTableResponse dismisses the dialog, except a result-"0" reply
        // with a different queryInfo.
        mLoadingDialog.show()
        mApp.send(
            RequestTable(
                Const.cachedAccount, Const.cachedSecret, "requestFeaOrAttr", JSONObject(params).toString()
            ).toBytes()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.os_activity_device_config
    }

    override fun initIntent(intent: Intent) {
        selectDevices = intent.getSerializableExtra("selectDevice") as ArrayList<DeviceScene>
        sceneId = intent.getStringExtra("sceneId")
        sceneName = intent.getStringExtra("sceneName")
        // The !! throws if the imageId extra is absent.
        imageId = intent.getStringExtra("imageId")!!
    }

    override fun initView() {
        // Registering here lets both @Subscribe handlers receive replies on the main thread.
        // onDestroy balances it with unregister.
        EventBus.getDefault().register(this)
        mAdapter = DeviceConfigAdapter(items)
        mAdapter.openLoadAnimation()
        mAdapter.setEmptyView(AppUtils.getEmptyView(this, findViewById<RecyclerView>(R.id.recycleView)))
        mApp = CoreService.getInstance()
        mLoadingDialog = LoadingDialog(this)
        // With one span and every position spanning 1, the grid lays rows out as a single column.
        val gridLayoutManager = GridLayoutManager(this, 1)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        })
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = mAdapter
        mAdapter.setOnItemClickListener(onItemClickListener)
        mAdapter.setOnItemChildClickListener(onItemChildClickListener)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
    }

    override fun loadData() {
        findViewById<TextView>(R.id.tv_name).text = sceneName
        // mutableMapOf keeps insertion order, and the devices are sorted first, so headers appear
        // in ascending devicetypeid order. The sort is by string: types "3", "11", "3" sort to
        // "11", "3", "3". That gives header "11" with one row, then header "3" with two.
        val map = mutableMapOf<String?, MutableList<DeviceScene>>()
        for (item in selectDevices.sortedBy { it.devicetypeid }) {
            val key = item.devicetypeid
            var eventList = map[key]
            if (eventList == null) {
                eventList = ArrayList()
                map[key] = eventList
            }
            eventList.add(item)
        }

        for (entry in map) {
            val firstItem = DeviceConfigFirstItem(entry.key)
            for (i in 0 until entry.value.size) {
                val item = DeviceConfigSecondItem()
                item.controldeviceid = entry.value[i].controldeviceid
                item.deviceid = entry.value[i].deviceid
                item.devicetypeid = entry.value[i].devicetypeid
                // Type "11" is forced to isthirddevice "1". requestTableResponse then parses this
                // as above 0 and takes featureValue from the reply.
                if (entry.value[i].devicetypeid == "11") {
                    item.isthirddevice = "1"
                } else {
                    item.isthirddevice = entry.value[i].isthirddevice
                }
                item.originaltypeid = entry.value[i].originaltypeid
                item.devicename = entry.value[i].devicename
                item.roomname = entry.value[i].roomname
                item.isSetting = false
                item.deviceOrigin = entry.value[i].deviceOrigin
                item.featureType = entry.value[i].featureType
                item.featureValue = entry.value[i].featureValue
                item.delayTime = entry.value[i].delayTime
                item.isSetting = entry.value[i].isSetting
                firstItem.addSubItem(item)
            }
            items.add(firstItem)
        }
        mAdapter.notifyDataSetChanged()
        // expandAll runs after the notify so that every header shows its children at once.
        mAdapter.expandAll()
        initListeners()
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_add_device).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_done).setOnClickListener {
            val actions: MutableList<Action> = ArrayList()
            for (entity in items) {
                // Only headers (itemType 0) are scanned, and only children with isSetting become
                // actions. If none are set, an empty actionList is still sent.
                if (entity.itemType == 0) {
                    val subItems = (entity as DeviceConfigFirstItem).subItems
                    for (item in subItems) {
                        if (item.isSetting) {
                            val action = Action()
                            action.controlDeviceId = item.controldeviceid
                            action.deviceOrigin = item.deviceOrigin
                            action.featureType = item.featureType
                            action.delayTime = item.delayTime
                            action.featureValue = item.featureValue
                            actions.add(action)
                        }
                    }
                }
            }
            // If sceneId is null, org.json's put removes the actionId key instead of storing null.
            // A JSONException is only printed, and the request still goes out with whatever was
            // built.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("actionId", sceneId)
                jsonObject.put("actionType", "2")
                val jsonArray = JSONArray()
                for (i in actions.indices) {
                    val actionObject = JSONObject()
                    actionObject.put("controlDeviceId", actions[i].controlDeviceId)
                    actionObject.put("deviceOrigin", actions[i].deviceOrigin)
                    actionObject.put("featureType", actions[i].featureType)
                    actionObject.put("delayTime", actions[i].delayTime)
                    actionObject.put("featureValue", actions[i].featureValue)
                    jsonArray.put(actionObject)
                }
                jsonObject.put("actionList", jsonArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mLoadingDialog.show()
            // The replacements strip every backslash and then unwrap quoted objects. A value
            // stored as the string {"a":"b"} serialises as "{\"a\":\"b\"}". It becomes "{"a":"b"}"
            // and finally {"a":"b"}, an embedded object.
            mApp.send(
                RequestSend(
                    Const.cachedAccount, Const.cachedSecret, "2338", "0", jsonObject.toString().replace("\\", "")
                        .replace("\"{\"", "{\"").replace("\"}\"", "\"}")
                ).toBytes()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        // The dialog is dismissed on any cmd 2338 reply; navigation happens only when it reports result "0".
        if ("2338" == event.data?.optString("cmd")) {
            mLoadingDialog.dismiss()
        }
        // Navigation needs both result "0" and cmd 2338. Other commands on the same event type are
        // ignored here.
        if ("0" == event.result && "2338" == event.data!!.optString("cmd")) {
            ToastUtils.showLongDirectRes(R.string.add_success)
            val mainIntent = Intent(this@DeviceConfigActivity2, OsMainActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an OsMainActivity already in the task is brought
            // forward, and the activities above it, this one included, are finished. That instance
            // gets the intent in onNewIntent rather than being recreated.
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(mainIntent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestTableResponse(event: RequestTableEvent) {
        if ("0" == event.result) {
            when (event.data!!.optString("queryInfo")) {
                "requestFeaOrAttr" -> {
                    mLoadingDialog.dismiss()
                    // A missing value array ends handling here, with the dialog already dismissed.
                    val array: JSONArray = event.data!!.optJSONArray("value") ?: return
                    val len = array.length()
                    for (i in 0 until len) {
                        try {
                            val json = array.getJSONObject(i)
                            val feaType: String = json.optString("featureType")
                            // Non-third-party rows always send "0" as the feature value. Only rows
                            // whose isthirddevice parses above 0 use the reply's featureValue.
                            var feaValue = "0"
                            if (Integer.parseInt(mItem.isthirddevice) > 0) {
                                feaValue = json.optString("featureValue")
                            }
                            val deviceConfig = DeviceConfig()
                            deviceConfig.controlDeviceId = mItem.controldeviceid
                            deviceConfig.featureType = feaType
                            deviceConfig.featureValue = feaValue
                            // featureRealValue and isSelect carry the row's current value and
                            // selected state into the settings screen. onActivityResult copies
                            // them back.
                            deviceConfig.featureRealValue = mItem.featureValue
                            deviceConfig.delayTime = mItem.delayTime
                            deviceConfig.isSelect = mItem.isSetting
                            val bundle = Bundle()
                            bundle.putString("deviceName", mItem.devicename)
                            bundle.putString("deviceOrigin", mItem.originaltypeid)
                            bundle.putString("isThirdDevice", mItem.isthirddevice)
                            bundle.putSerializable("deviceConfigList", deviceConfig)
                            mLoadingDialog.dismiss()
                            // One settings screen is opened, for the first element of value: the row
                            // holds one feature. Request code 100 matches the check in onActivityResult.
                            openActivityForResult(DeviceSettingOneActivity2::class.java,bundle,100)
                            // A JSONException on one element skips it and tries the next. The loop
                            // stops after the first element that opens the screen.
                            break
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            mLoadingDialog.dismiss()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //DeviceSettingOneActivity2设置页返回结果
        if (requestCode == 100){
            if (data!=null){
                val deviceConfigList = data.getSerializableExtra("deviceConfig") as DeviceConfig
                // Copying isSelect into isSetting decides whether this row is sent by the done
                // button.
                mItem.isSetting = deviceConfigList.isSelect
                mItem.featureType = deviceConfigList.featureType
                mItem.featureValue = deviceConfigList.featureRealValue
                mItem.delayTime = deviceConfigList.delayTime
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
