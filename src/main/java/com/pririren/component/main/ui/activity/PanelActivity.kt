/*
 * Shows one light device's name, room and on/off icon from the launch extras, and lets the user
 * toggle it. A switch click shows a loading dialog, flips featureValue at once and sends command
 * "2049" with a JSON body through the shared CoreService. Replies arrive as RequestSendEvent on
 * the main thread through EventBus, where the dialog is dismissed and the icon is either redrawn
 * or the flip is undone. The settings row opens DeviceDetailActivity with request code 200, and
 * its result updates the name and room labels. EventBus registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pririren.component.R
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.zigbee.RequestSend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PanelActivity : BaseActivity() {
    private var deviceId: String = ""
    private var controlDeviceId: String = ""
    private var deviceType: String = "";
    private var deviceName: String = "";
    private var roomName: String = "";
    /**
     * Holds "0" for off or "1" for on; any other string leaves the icon at its layout default and
     * is never changed by flipFeatureValue.
     */
    private var featureValue: String = "0";
    /**
     * Singleton obtained in initViews and used here only to send encoded request bytes.
     */
    lateinit var app: CoreService
    lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int {
        return R.layout.os_activity_panel
    }

    override fun parseIntent(intent: Intent) {
        deviceId = intent.getStringExtra("deviceId")
        controlDeviceId = intent.getStringExtra("controlDeviceId")
        deviceType = intent.getStringExtra("deviceType")
        deviceName = intent.getStringExtra("deviceName")
        roomName = intent.getStringExtra("roomName")
        featureValue = intent.getStringExtra("featureValue")
        findViewById<TextView>(R.id.tv_name).text = deviceName;
        findViewById<TextView>(R.id.tv_room).text = roomName;
        // "0" draws the off icon and "1" the on icon; requestSendResponse repeats the same mapping
        // after a successful toggle.
        if (featureValue == "0") {
            findViewById<ImageView>(R.id.iv_light).setImageResource(R.mipmap.icon_light_detail_off);
        } else if (featureValue == "1") {
            findViewById<ImageView>(R.id.iv_light).setImageResource(R.mipmap.icon_light_detail_on);
        }
    }

    override fun initViews() {
        // From here until onDestroy every RequestSendEvent on the default bus reaches
        // requestSendResponse, so that handler filters by cmd.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        app = CoreService.getInstance()
        loadingDialog = LoadingDialog(this)
        findViewById<RelativeLayout>(R.id.re_setting).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("controlDeviceId", controlDeviceId)
            bundle.putString("deviceName", deviceName)
            bundle.putString("roomName", roomName)
            // Request code 200 is the value onActivityResult matches to pick up the edited name
            // and room.
            openActivity(DeviceDetailActivity::class.java, bundle, 200)
        }
        findViewById<ImageView>(R.id.iv_switch).setOnClickListener {
            loadingDialog.show()
            // The flip happens before the map is built so the request carries the target state,
            // e.g. a light shown off ("0") sends featureValue "1".
            flipFeatureValue()
            // All values are strings; deviceOrigin "2" and featureType "5" are the same on every
            // toggle, only featureValue changes.
            val map = hashMapOf<String, String>(
                "deviceId" to deviceId,
                "controldeviceId" to controlDeviceId,
                "deviceOrigin" to "2",
                "featureType" to "5",
                "featureValue" to featureValue,
                "deviceType" to deviceType
            )
            // Account and secret come from the cached values in Const; the request is serialised
            // with toBytes before being handed to CoreService.
            app.send(
                RequestSend(
                    Const.cachedAccount,
                    Const.cachedSecret,
                    "2049",
                    "0",
                    JSONObject(map).toString()
                ).toBytes()
            )
        }
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for code 200 are handled; a null Intent leaves name and room as they were.
        if (requestCode == 200) {
            if (data != null) {
                deviceName = data.getStringExtra("deviceName")
                roomName = data.getStringExtra("roomName")
                findViewById<TextView>(R.id.tv_name).text = deviceName;
                findViewById<TextView>(R.id.tv_room).text = roomName;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        // The dialog is dismissed on any result. The icon is redrawn from featureValue, which
        // the click already flipped, and only for command "2049"; a failed "2049" flips it back.
        val cmd = event.data.optString("cmd")
        loadingDialog.dismiss()
        if (event.result != "0" && cmd == "2049") {
            flipFeatureValue()
        }
        if (event.result =="0") {
            if (cmd == "2049") {
                if (featureValue == "0") {
                    findViewById<ImageView>(R.id.iv_light).setImageResource(R.mipmap.icon_light_detail_off);
                } else if (featureValue == "1") {
                    findViewById<ImageView>(R.id.iv_light).setImageResource(R.mipmap.icon_light_detail_on);
                }
            }
        }
    }

    /**
     * Toggles between "0" and "1", so the click's flip followed by the failure flip restores the
     * original value.
     */
    private fun flipFeatureValue() {
        if (featureValue == "0") {
            featureValue = "1"
        } else if (featureValue == "1") {
            featureValue = "0"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering replies to a destroyed activity whose views
        // are gone.
        EventBus.getDefault().unregister(this)
    }
}
