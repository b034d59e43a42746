/*
 * Lets the user rename a control device and assign it to a room area, sends the change as command
 * 2482 through CoreService, and on a successful reply writes the new name and room to the local
 * LitePal tables and hands them back to the caller. initIntent fills the two labels from the
 * extras, initData loads the room areas and wires the click handlers, and tv_done builds and sends
 * the request while a loading dialog shows. The reply arrives through EventBus on the main thread,
 * so the activity registers in initView and unregisters in onDestroy. roomId is set when the
 * request is built and read again when the reply is handled.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.text.TextUtils
import com.pririren.component.R
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.model.MessageEvent
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.model.TableControlDevice
import com.pririren.component.main.model.TableDevice
import com.pririren.component.main.model.TableRoomArea
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.DialogUtils
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.utils.alertview.AlertView
import com.pririren.component.main.utils.alertview.OnItemClickListener
import com.pririren.component.main.zigbee.RequestSend
import kotlinx.android.synthetic.main.os_activity_device_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.litepal.LitePal

class DeviceDetailActivity : BaseActivity() {

    /**
     * Filled in the same order as roomNames, so both lists describe the same rows; tv_done looks
     * rows up here by name.
     */
    private var roomAreas = ArrayList<TableRoomArea>()
    private var controlDeviceId = ""
    private var deviceName = ""
    private var roomName = ""
    /**
     * Stays unchanged unless tv_done finds a room whose name matches the label, and the reply
     * handler writes this value to both tables.
     */
    private var roomId = ""
    private lateinit var app: CoreService
    private var roomNames = ArrayList<String>()
    private lateinit var loadDialog: LoadingDialog

    override fun getLayoutId(): Int {
        return R.layout.os_activity_device_detail
    }

    override fun initIntent(intent: Intent) {
        controlDeviceId = intent.getStringExtra("controlDeviceId")
        deviceName = intent.getStringExtra("deviceName")
        roomName = intent.getStringExtra("roomName")
        // The placeholder strings also act as "nothing chosen" markers, which tv_done compares
        // against before sending.
        tv_name.text = if (TextUtils.isEmpty(deviceName)) getString(R.string.input_device_name) else deviceName
        tv_room.text = if (TextUtils.isEmpty(roomName)) getString(R.string.add_area) else roomName
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener { finish() }
        app = CoreService.getInstance()
        loadDialog = LoadingDialog(this)
    }

    override fun initData() {
        val allRoomArea = LitePal.findAll(TableRoomArea::class.java)
        roomAreas.addAll(allRoomArea)
        if (allRoomArea.size > 0) for (tableRoomArea in allRoomArea) roomNames.add(tableRoomArea.roomName)

        re_name.setOnClickListener {
            DialogUtils.showEditDialog(this@DeviceDetailActivity,
                    "设备名称",
                    getString(R.string.input_device_name),
                    "",
                    object : DialogUtils.DialogSureClickListener {
                        override
                        fun onSure(text: String) {
                            tv_name.text = text
                        }
                    })
        }

        re_room.setOnClickListener {
            AlertView(null, null, getString(R.string.cancel), null,
                    roomNames.toTypedArray() as kotlin.Array<String>?,
                    this@DeviceDetailActivity,
                    AlertView.Style.ActionSheet,
                    object : OnItemClickListener {
                        override
                        fun onItemClick(o: Any?, position: Int) {
                            // A position of -1 is ignored; any other position indexes roomNames,
                            // which lists every stored room area.
                            if (position != -1) tv_room.text = roomNames[position]
                        }
                    }
            ).show()
        }

        tv_done.setOnClickListener {
            // A name equal to the placeholder counts as not entered, so the request is only sent
            // once the user has typed a real name.
            if (TextUtils.isEmpty(tv_name.text.toString()) || getString(R.string.input_device_name) == tv_name.text.toString()) {
                ToastUtils.showLongDirectRes(R.string.not_yet_input_device_name)
                return@setOnClickListener
            }

            var map = HashMap<String, String>()
            map.put("type", "1")
            map.put("ID", controlDeviceId)
            map.put("deviceName", tv_name.text.toString())

            // No chosen room sends roomAreaId "0" and clears the label, so the reply handler later
            // stores an empty room name.
            if (getString(R.string.add_area) == tv_room.text.toString() || TextUtils.isEmpty(tv_room.text.toString())) {
                map.put("roomAreaId", "0")
                tv_room.text = ""
            } else {
                // The first room whose name equals the label wins; if none matches, the map has no
                // roomAreaId key and roomId keeps its earlier value.
                for (tableRoomArea in roomAreas) {
                    if (tableRoomArea.roomName == tv_room.text.toString()) {
                        roomId = tableRoomArea.roomId
                        map.put("roomAreaId", tableRoomArea.roomId)
                        break
                    }
                }
            }

            // Dismissed in requestSendResponse whatever the result, so each press shows the dialog
            // until a reply arrives.
            loadDialog.show()
            // The body is the map as JSON, for example with keys type "1", ID, deviceName "Lamp"
            // and roomAreaId "3", sent with the cached account and secret.
            app.send(RequestSend(Const.cachedAccount,
                    Const.cachedSecret,
                    "2482", "0",
                    JSONObject(map).toString()).toBytes())
        }
    }

    // Handles the reply to the device edit request and stores the new name and room locally
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        // A result of "0" counts as success; the dialog is dismissed on both branches.
        if ("0" == event.result) {
            loadDialog.dismiss()
            when {
                "2482" == event.data.optString("cmd") -> {
                    // An ID of "0" updates only the control device row; any other ID also updates
                    // the TableDevice row with that deviceid.
                    val id = event.data.optJSONObject("value").optString("ID")
                    if ("0" == id) {
                        // updateAll writes these three fields to every row matching the condition,
                        // here the row for this control device.
                        TableControlDevice().also {
                            it.deviceName = tv_name.text.toString()
                            it.roomId = roomId
                            it.roomName = tv_room.text.toString()
                        }.updateAll("controldeviceid = ?", controlDeviceId)
                        // A MessageEvent with send "6" is posted after the local update in either
                        // branch.
                        EventBus.getDefault().post(MessageEvent().also { it.send = "6" })
                    }
                    else {
                        TableDevice().also {
                            it.deviceName = tv_name.text.toString()
                            it.roomId = roomId
                            it.roomName = tv_room.text.toString()
                        }.updateAll("deviceid = ?", id)
                        TableControlDevice().also {
                            it.deviceName = tv_name.text.toString()
                            it.roomId = roomId
                            it.roomName = tv_room.text.toString()
                        }.updateAll("controldeviceid = ?", controlDeviceId)
                        EventBus.getDefault().post(MessageEvent().also { it.send = "6" })
                    }
                }
            }
        }
        else loadDialog.dismiss()
        // Runs only for a successful reply to the edit request, and returns the displayed name and
        // room with code 200.
        if ("0" == event.result && "2482" == event.data.optString("cmd")) {
            val intent = Intent().apply {
                putExtra("deviceName", tv_name.text.toString())
                putExtra("roomName", tv_room.text.toString())
            }
            // The caller receives result code 200 with the displayed name and room as extras.
            setResult(200, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
