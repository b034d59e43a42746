/*
 * Runs a Bluetooth check-in: checkIn fetches the registered punch device MAC addresses, then
 * starts discovery and registers a receiver for the discovery broadcasts. The first discovered
 * device whose address is in that list stops the scan and triggers one check-in request. That
 * request carries user info, the device, and an am or pm tag worked out from the stored schedule.
 * checkedIn, deviceMacs, schedule and bluetoothAdapter are shared between these steps and the
 * receiver, so checkIn must run before any scan callbacks arrive. Separately, loadSchedule fetches
 * today's schedule, and getPunchStatus maps a schedule to a CheckState for the current time of
 * day.
 */
package com.lanmetro.gclub.ui.presenter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.CheckInScheduleModel
import com.lanmetro.gclub.network.model.GameRequest
import com.lanmetro.gclub.network.model.PunchDeviceModel
import com.lanmetro.gclub.network.request.BaseRequestParams
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BasePresenter
import com.lanmetro.gclub.ui.view.ICheckInView
import com.lanmetro.gclub.util.IgnoredNull
import com.lanmetro.gclub.util.LogUtil
import com.lanmetro.gclub.util.defaultIfEmpty
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives ICheckInView through loading, error, schedule and result callbacks; every callback goes
 * through mView?, so nothing happens when mView is null.
 */
@SuppressLint("CheckResult")
class CheckInPresenter : BasePresenter<ICheckInView>() {

    companion object {
        /**
         * Sent as bluetooth_name through defaultIfEmpty when the matched device reports no name.
         */
        private const val NAME_UNKNOWN_DEVICE = "Unknown_Device"
    }

    /**
     * Reset at the start of every checkIn call and set once a registered device is found, so each
     * attempt submits at most once.
     */
    private val checkedIn = AtomicBoolean(false)
    /**
     * Registered punch device addresses, replaced as a whole on each checkIn before scanning
     * starts; isDeviceRegistered matches discovered addresses against it by exact string equality,
     * so letter case must agree.
     */
    private val deviceMacs = ArrayList<String>()
    /**
     * Schedule of the current attempt, stored by checkIn and read by isMorningPunch when the
     * request is built.
     */
    private var schedule: CheckInScheduleModel? = null

    fun checkIn(context: Context, data: CheckInScheduleModel) {
        mView?.showLoading()
        // Reset before the async fetch, so the end of this attempt's discovery reports that no
        // device was found unless a match is made.
        checkedIn.set(false)
        schedule = data

        fetchPunchDevices {
            // Cleared first so addresses from an earlier attempt cannot match; the scan only
            // starts after the list is refilled.
            deviceMacs.clear()
            it.map { it.mac_addr }
                    .let(deviceMacs::addAll)
            startScan(context)
        }
    }

    private fun submitCheckIn(context: Context, device: BluetoothDevice?) {
        mView?.showLoading()
        val params = HashMap<String, Any?>()
        try {
            val mobile = Settings.get().userInfo().get()?.username
            val name = Settings.get().ssoUser().get()?.wrapName()
            // Unix time in whole seconds, for example 12345678 ms becomes 12345.
            val attendance = System.currentTimeMillis() / 1000

            params.put("mobile", mobile.orEmpty())
            params.put("name", name.orEmpty())
            params.put("bluetooth_name", device?.name.defaultIfEmpty(NAME_UNKNOWN_DEVICE))
            params.put("mac_addr", device?.address.orEmpty())
            params.put("attendence_time", attendance)
            params.put("device_info", BaseRequestParams.getDeviceInfoObject(context).toString())
            // isMorningPunch dereferences schedule with !!. If checkIn has not set it, the throw
            // lands in the catch below.
            params.put("tag", if (isMorningPunch()) "am" else "pm")

            // Success hides the loading state and logs through GameRequest; failure passes the
            // error message to the view.
            exec(mogeApi.checkIn(params), {
                        mView?.hideLoading()
                        GameRequest.log("4")
                    }, {
                        mView?.showError(it.message)
                    })
        } catch (e: Exception) {
            mView?.showError("无法获得用户信息，请返回重试")
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun loadSchedule() {
        // Today's date in yyyy-MM-dd form, the day whose schedule is requested.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.format(System.currentTimeMillis())

        exec(mogeApi.getSchedule(date), {
                    mView?.showSchedule(it)
                }, {
                    mView?.showCheckInResult("发生错误，请返回重试")
                })
    }


    private fun fetchPunchDevices(function: (List<PunchDeviceModel.DevicesBean>) -> Unit) {
        // On success the callback is given the devices list, which checkIn uses to refill
        // deviceMacs and start scanning; on failure no scan begins.
        exec(mogeApi.getPunchDevices(), { dataset ->
                    IgnoredNull.of { dataset.devices }
                            .ifNotNull { function(it) }
                }) {
                    mView?.showError("打卡失败\n请重新尝试")
                }
    }

    // Only the afternoon check-out window is tagged as "pm"
    private fun isMorningPunch(): Boolean {
        // Requires checkIn to have stored the schedule first.
        val status = getPunchStatus(schedule!!)
        // Evaluates to false only when the status is CAN_PUNCH_OUT; every other state,
        // PUNCH_CLOCKED and NOT_STARTED included, yields true and so the am tag.
        return status == CheckState.NOT_STARTED
                || status == CheckState.IS_NOT_IN_THE_POINT
                || status == CheckState.CAN_CHECK_IN
                || status == CheckState.CAN_SIGN_OUT
                || status != CheckState.CAN_PUNCH_OUT
    }

    /**
     * Compares the current time of day with the schedule's start and leave times, then checks
     * record.am or record.pm to choose a state. Example: with start 09:00 and leave 18:00, a time
     * of 12:30 with record.am empty gives CAN_CHECK_IN, and the same time with am filled gives
     * CAN_SIGN_OUT. From 18:00 on, an empty record.pm gives CAN_PUNCH_OUT.
     */
    @CheckState
    fun getPunchStatus(schedule: CheckInScheduleModel): Int {
        // current local time of day, on the same date basis as the parsed times below
        val now = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).let { it.parse(it.format(System.currentTimeMillis())).time }
        val record = schedule.record
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        try {
            // Both times parse onto the same base date as now, so only the time of day is
            // compared; text that fails to parse throws, and the catch returns NOT_STARTED.
            val dStart = format.parse(schedule.workpunch_time).time
            val dEnd = format.parse(schedule.leavepunch_time).time
            return when {
                now < dStart -> CheckState.IS_NOT_IN_THE_POINT
                // The window is half-open: dEnd itself already counts as leave time.
                now in dStart..(dEnd - 1) && TextUtils.isEmpty(record.am) -> CheckState.CAN_CHECK_IN
                now in dStart..(dEnd - 1) && !TextUtils.isEmpty(record.am) -> CheckState.CAN_SIGN_OUT
                now >= dEnd && TextUtils.isEmpty(record.pm) -> CheckState.CAN_PUNCH_OUT
                now >= dEnd && !TextUtils.isEmpty(record.pm) -> CheckState.PUNCH_CLOCKED
                else -> CheckState.NOT_STARTED
            }
        } catch (e: Exception) {
            return CheckState.NOT_STARTED
        }

    }

    private
    /**
     * Registered by startScan and unregistered by itself once discovery finishes.
     */
    val deviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> LogUtil.log("开始搜索")
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Discovery begins once the adapter has finished turning on.
                    if (bluetoothAdapter != null && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                        // Reached after startDiscovery called enable(): the scan starts only when
                        // the adapter reports STATE_ON, and the null check skips it once stopScan
                        // has cleared the adapter.
                        startDiscovery()
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    LogUtil.log("搜索完毕")
                    // If no registered device matched during this round, checkedIn is still false
                    // and the user sees a not-found error.
                    if (!checkedIn.get()) {
                        mView?.showError("没有找到打卡设备")
                    }
                    context.unregisterReceiver(this)
                }

                BluetoothDevice.ACTION_FOUND -> {
                    // RSSI is only logged.
                    val rssi = intent.extras!!.getShort(BluetoothDevice.EXTRA_RSSI)
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        LogUtil.log("RSSI：%s, NAME: %s, ADDR: %s", rssi, device.name, device.address)
                        // Every found device goes through onDeviceMatched, which ignores it once a
                        // match has been made.
                        onDeviceMatched(context, device)
                    }
                }

            }
        }
    }

    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Cancels any discovery already running so a fresh one starts, then registers the receiver for
     * the discovery broadcasts.
     */
    private fun startScan(context: Context) {// 启动扫描, 并实时注册设备搜索相关广播
        bluetoothAdapter = obtainAdapter(context)
        bluetoothAdapter?.apply {
            if (isDiscovering) {
                cancelDiscovery()
            }
        }

        startDiscovery()
        val intent = IntentFilter()
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intent.addAction(BluetoothDevice.ACTION_FOUND)
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        context.registerReceiver(deviceReceiver, intent)
    }

    private fun startDiscovery() {// 设置蓝牙属性, 打开蓝牙开关, 启动设备扫描
        // If Bluetooth is off, enable() is requested and discovery waits for the STATE_ON
        // broadcast handled in deviceReceiver; startScan must set the adapter before this runs.
        bluetoothAdapter!!.apply {
            if (!isEnabled) {
                enable()
                return
            }
        }
        bluetoothAdapter?.startDiscovery()
        // Discovery is cut off after 5000 ms if it is still running, which also clears
        // bluetoothAdapter through stopScan.
        Handler(Looper.getMainLooper()).postDelayed({
            bluetoothAdapter?.apply {
                if (isDiscovering) {
                    LogUtil.log("主动结束扫描")
                    stopScan()
                }
            }
        }, 5000)
    }

    private fun obtainAdapter(context: Context): BluetoothAdapter {// 获取 BluetoothAdapter
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    private fun onDeviceMatched(context: Context, device: BluetoothDevice) {
        // Locked so that two found events cannot both pass the check and submit twice; stopScan
        // runs before submitting so no further matches begin.
        synchronized(checkedIn) {
            if (!checkedIn.get()) {
                val success = isDeviceRegistered(device)
                if (success) {
                    checkedIn.set(true)
                    stopScan()
                    submitCheckIn(context, device)
                    return
                }
            }
        }
    }

    private fun isDeviceRegistered(device: BluetoothDevice?): Boolean {
        return deviceMacs.contains(device!!.address)
    }

    fun stopScan() {// 关闭设备扫描
        LogUtil.log("停止搜索")
        bluetoothAdapter?.apply {
            if (isDiscovering) {
                cancelDiscovery()
            }
        }
        // With the adapter cleared, later STATE_ON broadcasts skip discovery and the delayed
        // timeout does nothing.
        bluetoothAdapter = null
    }

}
