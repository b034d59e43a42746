/*
 * Lists the stored devices grouped by device type in an expandable one-column list, with a
 * two-title drop-down that filters by area and by type, and lets the user add areas, delete
 * devices and start network setup. User actions build RequestSend, RequestTable or RequestConfig
 * objects whose bytes go to the shared CoreService. Replies come back as EventBus events on the
 * main thread, and each reply handler either sends a follow-up request, shows a dialog, or reloads
 * the list from LitePal through queryDevices. The mutable `items` list backs the adapter and is
 * refilled in place, and areaFilter and typeFilter hold the current drop-down titles used by every
 * reload. The activity registers with EventBus in initView and unregisters in onDestroy, so the
 * reply handlers only run between those two calls.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririren.component.R
import com.pririren.component.main.adapter.DeviceManageAdapter
import com.pririren.component.main.adapter.DropMenuAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.entity.MultiItemEntity
import com.pririren.component.main.model.DeviceManage
import com.pririren.component.main.model.DeviceManageFirstItem
import com.pririren.component.main.model.DeviceManageSecondItem
import com.pririren.component.main.model.GateManage
import com.pririren.component.main.model.MessageEvent
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.model.RequestTableEvent
import com.pririren.component.main.model.Sql
import com.pririren.component.main.model.TableDevice
import com.pririren.component.main.model.TableRoomArea
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.AppUtils
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.DialogUtils
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.utils.alertview.AlertView
import com.pririren.component.main.utils.alertview.OnItemClickListener
import com.pririren.component.main.utils.filterview.entity.FilterUrl
import com.pririren.component.main.utils.filterview.interfaces.OnFilterDoneListener
import com.pririren.component.main.zigbee.RequestConfig
import com.pririren.component.main.zigbee.RequestSend
import com.pririren.component.main.zigbee.RequestTable
import kotlinx.android.synthetic.main.os_activity_device_manage.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

/**
 * Acts as the filter listener for its own drop-down menu, so a filter pick calls back into
 * onFilterDone here.
 */
class DeviceManageActivity : BaseActivity(), OnFilterDoneListener {

    //区域
    private var areaFilter: String? = null
    /**
     * Title of the currently chosen device type. It is passed together with areaFilter to
     * queryDevices on every reload that keeps the current selection.
     */
    private var typeFilter: String? = null
    /**
     * Set in initView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: DeviceManageAdapter
    /**
     * Shown while a delete or network-setup request is pending. The MessageEvent with send "7"
     * dismisses it for the delete case, and its timeout is set to 30 seconds only for network
     * setup.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var coreService: CoreService
    /**
     * Kept in a field so the dialog callback can check by identity that the click came from this
     * dialog.
     */
    private var deleteAlertView: AlertView? = null
    /**
     * Filled from the "561" reply and used only to look up the device and build that reply's
     * dialog title.
     */
    private var deviceId: String? = null
    private var gatewayName: String? = null
    /**
     * Last gateway array received in a "2488" reply.
     */
    private var gatewayJsonArray: JSONArray? = null
    /**
     * True when the "2487" reply's value has isCascade "1". In that case network setup first asks
     * the user to pick a gateway.
     */
    private var isCascade: Boolean = false
    /**
     * Replaced with a fresh instance by resetFilterMenu whenever the area list changes.
     */
    private var dropMenuAdapter: DropMenuAdapter? = null
    private var gatewayAlertView: AlertView? = null
    private var positionAlertView: AlertView? = null
    /**
     * Shared by reference with mAdapter. queryDevices clears and refills it, then notifies the
     * adapter, so the adapter must never be given a copy.
     */
    private val items = ArrayList<MultiItemEntity>()
    override fun getLayoutId(): Int {
        return R.layout.os_activity_device_manage
    }

    /**
     * Registers with EventBus before anything else, so replies to requests sent from the listeners
     * set up here can be delivered.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        initListeners()
        // Both filters start as the drop-down's initial titles, so the first filtered reload
        // matches what the menu shows.
        areaFilter = filterTitles[0]
        typeFilter = filterTitles[1]
        loadingDialog = LoadingDialog(this)
        coreService = CoreService.getInstance()
        sw.setColorSchemeResources(
            android.R.color.holo_green_dark,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        mAdapter = DeviceManageAdapter(items)
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter!!.setEmptyView(AppUtils.getEmptyView(this, recycleView))
        // With one column and a span size of 1, every row, header or device, takes the full width,
        // so the grid acts as a vertical list.
        val mLayoutManager = GridLayoutManager(this, GRID_COLUMN_COUNT)
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return SPAN_SIZE
            }
        })
        recycleView.setLayoutManager(mLayoutManager)
        recycleView.setAdapter(mAdapter)
        // Passing this as the listener routes every filter choice to onFilterDone.
        dropMenuAdapter = DropMenuAdapter(this, filterTitles, this)
        dropDownMenu.setMenuAdapter(dropMenuAdapter)
        mAdapter?.setOnItemClickListener(onItemClickListener)
        mAdapter?.setOnItemLongClickListener(onItemLongClickListener)
    }

    fun initListeners() {
        iv_back.setOnClickListener {
            finish()
        }

        // Pull-to-refresh sends a RequestConfig. The spinner is stopped only when a MessageEvent
        // with send "8" arrives in Event, not here.
        sw.setOnRefreshListener {
            val token = Const.cachedAccount
            val secret = Const.cachedSecret
            val requestConfig = RequestConfig(token, secret)
            coreService!!.sendRequest(requestConfig.toBytes())
        }

        // The action-sheet positions follow the array order: 0 sends command "2487", 1 opens
        // manual configuration, and 2 opens the add-area dialog.
        iv_edit.setOnClickListener {
            val alertView = AlertView(
                null,
                null,
                getString(R.string.cancel),
                null,
                arrayOf(getString(R.string.auto_net), getString(R.string.hand_config), getString(R.string.add_area)),
                this,
                AlertView.Style.ActionSheet,
                object : OnItemClickListener {
                    override fun onItemClick(o: Any?, position: Int) {
                        when (position) {
                            // Sends "2487" with an empty JSON object. The reply's isCascade flag,
                            // handled in requestSendResponse, decides whether a gateway must be
                            // chosen before sending "2432".
                            0 -> {
                                val token = Const.cachedAccount
                                val secret = Const.cachedSecret
                                val jsonObject = JSONObject()
                                val messageJson = jsonObject.toString()
                                val requestSend = RequestSend(token, secret, "2487", "0", messageJson)
                                coreService!!.sendRequest(requestSend.toBytes())
                            }

                            1 -> startActivity(ManualConfigurationActivity::class.java)
                            2 -> showAddAreaDialog()
                        }
                    }
                })
            alertView.show()
        }
    }

    /**
     * Index 0 is the area title and index 1 the type title. These indexes match the positions
     * handled in onFilterDone and the two filters set in initView.
     */
    private val filterTitles = arrayOf("全部区域", "全部设备")
    /**
     * Rebuilt from each roomAreaInfo table reply and then written over the stored TableRoomArea
     * rows by saveRoomAreas.
     */
    private val roomAreas = ArrayList<TableRoomArea>()
    /**
     * Scratch list that queryDevices clears and refills from the SQL cursor before grouping.
     */
    private val devices = ArrayList<DeviceManage>()


    /**
     * Opens the detail screen with request code 555, so onActivityResult reloads the list when the
     * user returns.
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as DeviceManageSecondItem?
        val bundle = Bundle()
        bundle.putSerializable("item", item)
        startActivityForResult(DeviceDetailConfigActivity::class.java, bundle, 555)
    }

    /**
     * Returning true consumes the long press, so the normal click listener does not also open the
     * detail screen.
     */
    private val onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { baseQuickAdapter, view, position ->
        val item = baseQuickAdapter.getItem(position) as DeviceManageSecondItem
        showDeleteDialog(item)
        true
    }

    /**
     * A click position of -1 is treated as the cancel button. Any other position sends command
     * "2373" with the device id and leaves the loading dialog up until a MessageEvent "7"
     * dismisses it and reloads the list.
     */
    private fun showDeleteDialog(item: DeviceManageSecondItem) {
        deleteAlertView = AlertView(
            item.getDevicename(),
            getString(R.string.delete_device),
            getString(R.string.cancel),
            null,
            arrayOf(getString(R.string.sure)),
            this@DeviceManageActivity,
            AlertView.Style.Alert,
            object : OnItemClickListener {
                override fun onItemClick(o: Any?, position: Int) {
                    // The identity check keeps this callback from acting on clicks reported for
                    // any other AlertView instance.
                    if (o === deleteAlertView && position == -1) {
                        deleteAlertView!!.dismiss()
                    } else if (o === deleteAlertView && position != -1) {
                        val bodyMap = HashMap<String, String>()
                        bodyMap.put("deviceId", item.getDeviceid())
                        loadingDialog.setMessage("加载中...")
                        loadingDialog.show()
                        val token = Const.cachedAccount
                        val secret = Const.cachedSecret
                        val jsonObject = JSONObject(bodyMap)
                        val messageJson = jsonObject.toString()
                        val requestSend = RequestSend(token, secret, "2373", "0", messageJson)
                        coreService.sendRequest(requestSend.toBytes())
                    }
                }
            })
        deleteAlertView!!.show()
    }

    /**
     * Ignores its own parameters and reads the selection from the FilterUrl singleton. Position 0
     * replaces the area filter and 1 the type filter, and both reload with the other filter kept.
     * Any other position only updates the indicator text and closes the menu.
     */
    override fun onFilterDone(position: Int, positionTitle: String, urlValue: String) {
        dropDownMenu.setPositionIndicatorText(FilterUrl.getInstance().position, FilterUrl.getInstance().positionTitle)
        when (FilterUrl.getInstance().position) {
            0 -> {
                areaFilter = FilterUrl.getInstance().positionTitle
                queryDevices(areaFilter, typeFilter)
            }
            1 -> {
                typeFilter = FilterUrl.getInstance().positionTitle
                queryDevices(areaFilter, typeFilter)
            }
        }
        dropDownMenu.close()
    }

    /**
     * Reloads with the two default titles but leaves areaFilter and typeFilter unchanged, so the
     * menu state and the stored filters can differ after this call.
     */
    override fun loadDevices() {
        queryDevices(filterTitles[0], filterTitles[1])
    }

    /**
     * Dispatches on the send string: "2" rebuilds the filter menu, "8" stops the refresh spinner,
     * and "7" closes the loading dialog and reloads with the current filters. Other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent) {
        val send = messageEvent.getSend()
        if (send != null) {
            when (send) {
                "2" ->
                    resetFilterMenu()
                "8" -> sw.setRefreshing(false)
                "7" -> {
                    loadingDialog!!.dismiss()
                    queryDevices(areaFilter, typeFilter)
                }
            }
        }
    }


    /**
     * Only result "0" is handled by command. Result "302" shows the area-name-exists toast, and
     * every other result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        if ("0" == event.result) {
            when (event.data.optString("cmd")) {
                "2305" -> {
                    val token = Const.cachedAccount
                    val secret = Const.cachedSecret
                    val jsonObject = JSONObject()
                    val messageJson = jsonObject.toString()
                    val requestTable = RequestTable(token, secret, "roomAreaInfo", messageJson)
                    coreService.sendRequest(requestTable.toBytes())
                }
                "2487" -> {
                    // Chooses the path: when cascaded, the gateways are requested first through
                    // "2488". Otherwise "2432" with functionCode "1" is sent at once under a
                    // 30-second loading dialog.
                    isCascade = "1" == event.data.optJSONObject("value").optString("isCascade")
                    if (isCascade) {
                        requestGateways()
                    } else {
                        loadingDialog.setTimeoutSeconds(30);
                        loadingDialog.setMessage(getString(R.string.connect_net_ing))
                        loadingDialog.show()
                        val map = HashMap<String, String>()
                        map.put("functionCode", "1")
                        val token = Const.cachedAccount
                        val secret = Const.cachedSecret
                        val jsonObject = JSONObject(map)
                        val messageJson = jsonObject.toString()
                        val requestSend = RequestSend(token, secret, "2432", "0", messageJson)
                        coreService.sendRequest(requestSend.toBytes())
                    }
                }
                "2488" -> {
                    // Gson turns the value array into GateManage objects, keeping the array's
                    // order. A missing array skips the dialog completely.
                    gatewayJsonArray = event.data.optJSONArray("value")
                    if (gatewayJsonArray!= null) {
                        val gateways: List<GateManage> = Gson().fromJson(
                            gatewayJsonArray.toString(),
                            object : TypeToken<List<GateManage>>() {}.type
                        )

                        // Names are filled in list order, so an action-sheet position indexes
                        // gateways directly. For example, with three gateways, tapping the second
                        // gives position 1, and the request uses gateways[1].gatewayId.
                        val gatewayNames = arrayOfNulls<String>(gateways.size)

                        var index = 0
                        gateways.forEach {
                            gatewayNames[index] = it.gatewayName
                            index++
                        }

                        gatewayAlertView = AlertView(null, null, getString(R.string.cancel), null, gatewayNames, this@DeviceManageActivity, AlertView.Style.ActionSheet, object : com.pririren.component.main.utils.alertview.OnItemClickListener {
                            override fun onItemClick(o: Any?, position: Int) {
                                if (o === gatewayAlertView && position == -1) {
                                    gatewayAlertView?.dismiss()
                                } else if (o === gatewayAlertView) {
                                    // Same "2432" request as the non-cascaded path, plus the
                                    // chosen gateway's id under gateWayId.
                                    loadingDialog.setTimeoutSeconds(30);
                                    loadingDialog.setMessage(getString(R.string.connect_net_ing))
                                    loadingDialog.show()
                                    val map = HashMap<String, String>()
                                    map.put("functionCode", "1")
                                    map.put("gateWayId", gateways[position].gatewayId!!)
                                    val token = Const.cachedAccount
                                    val secret = Const.cachedSecret
                                    val jsonObject = JSONObject(map)
                                    val messageJson = jsonObject.toString()
                                    val requestSend = RequestSend(token, secret, "2432", "0", messageJson)
                                    coreService.sendRequest(requestSend.toBytes())
                                }
                            }
                        })
                        gatewayAlertView?.show()
                    }
                }
                "561" -> {
                    // Looks up the reported device id in the local TableDevice table. When no row
                    // matches, the method returns and no dialog is shown.
                    val jsonObject = event.data.optJSONObject("value")
                    deviceId = jsonObject.optString("deviceId")
                    gatewayName = jsonObject.optString("gatewayName")
                    val device = LitePal.select("deviceid", "devicename", "roomname", "devicetypeid", "devicesubtype")
                        .where("deviceid = ?", deviceId)
                        .find(TableDevice::class.java)
                    if (device.isNullOrEmpty()) return

                    // The title joins the device name and the reply's gateway name as
                    // "name(gateway)".
                    positionAlertView = AlertView(device!![0].getDeviceName() + "(" + gatewayName + ")", getString(R.string.position_success), getString(R.string.cancel), null, arrayOf(getString(R.string.sure)), this@DeviceManageActivity, AlertView.Style.Alert, object : com.pririren.component.main.utils.alertview.OnItemClickListener {
                        override fun onItemClick(o: Any?, position: Int) {
                            if (o === positionAlertView && position == -1) {
                                positionAlertView?.dismiss()
                            } else if (o === positionAlertView) {
                                // Rebuilds the list item from the queried row's five selected
                                // columns so the detail screen gets the same shape as from a list
                                // click. It starts without a request code, so no reload follows on
                                // return.
                                val item = DeviceManageSecondItem()
                                item.setDeviceid(device!![0].getDeviceId())
                                item.setDevicename(device!![0].getDeviceName())
                                item.setRoomname(device!![0].getRoomName())
                                item.setDevicetypeid(device!![0].getDeviceTypeId())
                                item.setDevicesubtype(device!![0].getDeviceSubType())
                                val bundle = Bundle()
                                bundle.putSerializable("item", item)
                                startActivity(DeviceDetailConfigActivity::class.java, bundle)
                            }
                        }
                    })
                    positionAlertView?.show()
                }
            }

        } else if ("302" == event.result) {
            ToastUtils.showLongDirectRes(R.string.area_name_exist)
        }
    }

    /**
     * Only the roomAreaInfo query is handled, and only when the result is "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestTableResponse(event: RequestTableEvent) {
        if ("0" == event.result) {
            when (event.data.optString("queryInfo")) {
                "roomAreaInfo" -> {
                    val jsonArray = event.data.optJSONArray("value")
                    // A missing value array is treated as no areas, so the stored areas are
                    // cleared as well.
                    if (jsonArray == null) {
                        roomAreas.clear()
                        saveRoomAreas()
                    } else {
                        roomAreas.clear()
                        val size = jsonArray.length()
                        for (i in 0 until size) {
                            // Each element is parsed in its own try, so a malformed entry is
                            // skipped and the rest are still kept.
                            try {
                                //数组转化成一个对象
                                val jsonObject = jsonArray.getJSONObject(i)
                                val roomId = jsonObject.optString("roomAreaId")
                                val roomName = jsonObject.optString("roomName")
                                val roomArea = TableRoomArea()
                                roomArea.setRoomId(roomId)
                                roomArea.setRoomName(roomName)
                                roomAreas.add(roomArea)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        saveRoomAreas()
                    }
                }
            }
        }
    }

    /**
     * 所有区域
     */
    fun saveRoomAreas() {
        // Delete-then-save replaces the whole area table with roomAreas. An empty list leaves the
        // table empty.
        LitePal.deleteAll(TableRoomArea::class.java)
        LitePal.saveAll<TableRoomArea>(roomAreas)
        mAdapter!!.notifyDataSetChanged()
        // This rebuilds the menu directly, and the "2" event posted next makes Event call
        // resetFilterMenu again here as well as in any other subscriber.
        resetFilterMenu()
        val event = MessageEvent()
        event.setSend("2")
        EventBus.getDefault().post(event)
    }

    /**
     * Builds a fresh DropMenuAdapter over the existing content view. areaFilter and typeFilter are
     * not reset, so the list can still be filtered by an area the new menu no longer shows.
     */
    private fun resetFilterMenu() {
        //刷新区域
        dropMenuAdapter = null
        dropDownMenu.setContentView(dropDownMenu.findViewById(R.id.mFilterContentView))
        dropMenuAdapter = DropMenuAdapter(this, filterTitles, this)
        dropDownMenu.setMenuAdapter(dropMenuAdapter)
    }

    override fun handleIntent(intent: Intent) {

    }

    /**
     * Clearing the FilterUrl singleton keeps a stale selection from reaching the next screen that
     * reads it. Unregistering stops events from reaching the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        FilterUrl.getInstance().clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The area must be non-null because of the !! assertion. The type title is turned into a type
     * code by Const.getDeviceTypeCode before the SQL is built from the Sql helper.
     */
    private fun queryDevices(area: String?, device: String?) {
        items.clear()
        devices.clear()
        val sql = Sql()
        val c = LitePal.findBySQL(sql.deviceManangeActivity(area!!, Const.getDeviceTypeCode(device)))
        // use closes the cursor after reading, even if a column read throws.
        if (c != null) c.use {
        if (c.moveToFirst()) {
            do {

                val devicsid = c.getString(c.getColumnIndex("deviceid"))
                val devicsname = c.getString(c.getColumnIndex("devicename"))
                val devictypeid = c.getString(c.getColumnIndex("devicetypeid"))
                val subtype = c.getString(c.getColumnIndex("devicesubtype"))
                val roomname = c.getString(c.getColumnIndex("roomname"))
                val online = c.getString(c.getColumnIndex("online"))

                val device = DeviceManage()
                device.setDeviceid(devicsid)
                device.setDevicename(devicsname)
                device.setDevicesubtype(subtype)
                device.setDevicetypeid(devictypeid)
                device.setRoomname(roomname)
                device.setOnline(online)
                devices.add(device)
            } while (c.moveToNext())
        }
        }
        // Sorting by type id and then grouping into an insertion-ordered map gives headers in type
        // order. For example, types B, A, B become groups A(1) and B(2). sortedBy is stable, so
        // devices keep cursor order inside a group.
        val sortedDevices = devices.sortedBy { it.getDevicetypeid() }

        val firstList: HashMap<String, ArrayList<DeviceManage>> = LinkedHashMap()

        sortedDevices.forEach {
            firstList.getOrPut(it.getDevicetypeid()) { ArrayList() }.add(it)
        }

        firstList.forEach {
            // Each header carries its type id and child count, and every device of that type is
            // added as a sub-item.
            val item = DeviceManageFirstItem(it.key, it.value.size)
            for (i in 0 until it.value.size) {
                val devicereast = DeviceManageSecondItem()
                devicereast.setDeviceid(it.value.get(i).getDeviceid())
                devicereast.setDevicename(it.value.get(i).getDevicename())
                devicereast.setDevicesubtype(it.value.get(i).getDevicesubtype())
                devicereast.setRoomname(it.value.get(i).getRoomname())
                devicereast.setDevicetypeid(it.value.get(i).getDevicetypeid())
                devicereast.setOnline(it.value.get(i).getOnline())
                item.addSubItem(devicereast)
            }
            items?.add(item)
        }
        // expandAll runs after the notify so every group shows its devices without a tap.
        mAdapter!!.notifyDataSetChanged()
        mAdapter.expandAll()
    }

    /**
     * Sends command "2488" with an empty body. The reply is handled by the "2488" branch of
     * requestSendResponse.
     */
    private fun requestGateways() {
        val token = Const.cachedAccount
        val secret = Const.cachedSecret
        val jsonObject = JSONObject()
        val messageJson = jsonObject.toString()
        val requestSend = RequestSend(token, secret, "2488", "0", messageJson)
        coreService.sendRequest(requestSend.toBytes())
    }

    companion object {
        /**
         * Both values are 1, which makes the grid a single full-width column.
         */
        private const val SPAN_SIZE = 1
        private const val GRID_COLUMN_COUNT = 1

    }

    /**
     * 555 matches the request code used when opening the detail screen. The list reloads with the
     * current filters whatever the resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            555 -> {
                queryDevices(areaFilter, typeFilter)
            }
        }
    }

    /**
     * 显示编辑对话框
     */
    private fun showAddAreaDialog() {
        // Sends command "2305" with the typed name and fixed roomAreaId, floorID and desc values.
        // A "2305" success refetches the areas, and result "302" shows the name-exists toast.
        DialogUtils.showEditDialog(this, getString(R.string.add_area), getString(R.string.input_area_name),
            getString(R.string.sure), object : DialogUtils.DialogSureClickListener {
                override fun onSure(content: String) {
                    // Only an empty string is rejected. A name made of spaces is still sent.
                    if (content.length == 0) {
                        ToastUtils.showLongDirectRes(R.string.not_yet_add_area_name)
                        return
                    }
                    val map = HashMap<String, String>()
                    map.put("roomAreaId", "0")
                    map.put("floorID", "1")
                    map.put("roomName", content)
                    map.put("desc", "1")
                    val token = Const.cachedAccount
                    val secret = Const.cachedSecret
                    val jsonObject = JSONObject(map)
                    val messageJson = jsonObject.toString()
                    val requestSend = RequestSend(token, secret, "2305", "0", messageJson)
                    coreService.sendRequest(requestSend.toBytes())
                }
            })
    }


}
