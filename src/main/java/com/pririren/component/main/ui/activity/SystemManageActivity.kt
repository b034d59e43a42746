/*
 * Screen for reading and setting a time value and switching logging on or off, each done with a
 * CoreService request whose reply comes back on the main thread through EventBus. The tv_query
 * label also serves as state: as "查询" (query) a click sends command "2436", and a successful reply
 * shows the returned time and changes the label to "校准" (calibrate). A click then sends "2435"
 * with the phone's current time, and success returns the label to query. The log switch sends
 * "2438" with enable "1" or "0" and shows a toast on success.
 */
package com.pririren.component.main.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.pririren.component.R
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.zigbee.RequestSend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class SystemManageActivity : BaseActivity() {
    private lateinit var app: CoreService
    /**
     * Mirrors the switch: "1" when checked, "0" when not; sent as the "enable" field.
     */
    private var logEnabled = "0"

    override fun getLayoutId(): Int {
        return R.layout.os_activity_system_manage
    }

    private val sp by lazy {
        getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
    }

    override fun parseIntent(intent: Intent) {
    }

    @SuppressLint("SimpleDateFormat")
    override fun initViews() {
        EventBus.getDefault().register(this)
        app = CoreService.getInstance()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Setting the label here means the first click always sends a query.
        findViewById<TextView>(R.id.tv_query).text = "查询"
        findViewById<TextView>(R.id.tv_query).setOnClickListener {
            // The branches compare the displayed text, so any change to these label strings must
            // be made in requestSendResponse as well.
            if (findViewById<TextView>(R.id.tv_query).text == "查询") {
                app.send(
                    RequestSend(
                        Const.cachedAccount,
                        Const.cachedSecret,
                        "2436",
                        "0",
                        JSONObject().toString()
                    ).toBytes()
                )
            } else if (findViewById<TextView>(R.id.tv_query).text == "校准") {
                // Formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val now = System.currentTimeMillis()
                val date = Date(now)
                val time = sdf.format(date)
                val map = hashMapOf<String, String>(
                    "time" to time
                )
                app.send(
                    RequestSend(
                        Const.cachedAccount,
                        Const.cachedSecret,
                        "2435",
                        "0",
                        JSONObject(map).toString()
                    ).toBytes()
                )
            }
        }
        // Fires on every change of checked state, and each change sends one "2438" request right
        // away.
        findViewById<Switch>(R.id.sw_log).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                logEnabled = "1"
            } else {
                logEnabled = "0"
            }
            val map = hashMapOf<String, String>(
                "enable" to logEnabled
            )
            app.send(
                RequestSend(
                    Const.cachedAccount,
                    Const.cachedSecret,
                    "2438",
                    "0",
                    JSONObject(map).toString()
                ).toBytes()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {
        // Replies with a result other than "0" change nothing, so the label keeps its state and
        // the same action can be retried.
        if (event.result == "0") {
            val cmd = event.data.optString("cmd")
            when (cmd) {
                "2435" -> {
                    // After calibration the label reverts, so the next click queries again and
                    // shows the new time.
                    findViewById<TextView>(R.id.tv_query).text = "查询"
                }
                "2436" -> {
                    val value = event.data.optJSONObject("value")
                    val time = value.optString("time")
                    findViewById<TextView>(R.id.tv_time).text = time
                    // Switching the label makes the next click send a calibration instead of a
                    // query.
                    findViewById<TextView>(R.id.tv_query).text = "校准"
                }
                "2438" -> {
                    ToastUtils.showLongDirectFormatStr("设置成功")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops replies from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
    }
}
