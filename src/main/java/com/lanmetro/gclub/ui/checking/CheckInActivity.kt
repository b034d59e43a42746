/*
 * Runs an attendance check-in screen. On creation it checks the user's work state and then asks
 * the presenter for the day's schedule. showSchedule stores the model and starts a one-second
 * timer; each tick redraws the clock and schedule and rebinds the check-in button according to the
 * presenter's punch status. An allowed punch runs a chain of device permission query, Bluetooth
 * enabling (possibly through an activity result), Bluetooth state check and a confirm dialog, then
 * calls presenter.checkIn. The presenter reports back through showLoading, hideLoading, showError
 * and showCheckInResult.
 */
package com.lanmetro.gclub.ui.checking

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.network.model.CheckInScheduleModel
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.interceptor.CheckInTicketTestHelper
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.base.BaseMVPActivity
import com.lanmetro.gclub.ui.checking.apply.CheckInOutsideApplyActivity
import com.lanmetro.gclub.ui.checking.apply.CheckInPhoneApplyActivity
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.ui.presenter.CheckInPresenter
import com.lanmetro.gclub.ui.view.ICheckInView
import com.lanmetro.gclub.util.DeviceUtil
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.LogUtil
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.TimeUtil
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.lanmetro.gclub.util.defaultIfEmpty
import com.lanmetro.gclub.util.func.Callback
import java.io.IOException
import java.util.Date
import java.util.Timer
import kotlinx.android.synthetic.main.activity_check_in.*
import org.jetbrains.anko.startActivity
import rx.functions.Action0

class CheckInActivity : BaseMVPActivity<ICheckInView, CheckInPresenter>(), ICheckInView {

    companion object {
        /**
         * Matches the Bluetooth enable request in onActivityResult; the result is routed to
         * bluetoothCallback only under this code.
         */
        private const val REQUEST_CODE_BLUETOOTH = 100
        fun start(context: Context) {
            // The tracking event is recorded before launching, on every call to start.
            StatisticsEvent.trackHomeCheckin()
            context.startActivity<CheckInActivity>()
        }
    }

    /**
     * Loading dialog, built lazily on the first showLoading and reused afterwards; hideLoading,
     * showError and onDestroy dismiss it.
     */
    private var dialog: CustomDialog? = null
    override fun createView(): ICheckInView = this

    override fun createPresenter() = CheckInPresenter()

    /**
     * Created at most once, in the first showSchedule call, and cancelled only through cancelTimer
     * in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Latest schedule read by every timer tick, so replacing it changes what is drawn within about
     * a second.
     */
    private var scheduleModel: CheckInScheduleModel? = null
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * 用于操作请求打开蓝牙的回调
     */
    private var bluetoothCallback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)
        // The title fades opposite to the header ratio: a ratio of 0 gives alpha 1, and a ratio of
        // 1 hides the title.
        ViewUtil.setupHeadAlpha(scrollView, header_container, btn_check_in, Colors.TRANSPARENT_WHITE, ViewUtil.HeadAlphaChangeListener { ratio ->
            titleBar.titleView.alpha = 1 - ratio
        })
        val paddingTop = resources.getDimensionPixelSize(R.dimen.header_height)
        val statusBarHeight = ViewUtil.statusBarHeight(this)
        // Adds the status bar height to the header height so the header content starts below the
        // status bar.
        layout_header.setPadding(0, paddingTop + statusBarHeight, 0, 0)
        initTitleBar()

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // The schedule loads only if checkWorkState proceeds. That happens on a positive record
        // state or on any request error.
        checkWorkState {
            presenter.loadSchedule()
        }
        tv_check_in_outside.setOnClickListener {
            CheckInOutsideActivity.start(this)
        }

        layout_my_check_in.setOnClickListener {
            CheckInDetailActivity.start(this)
        }
        // 外出申请
        layout_outside_apply.setOnClickListener {
            startActivity<CheckInOutsideApplyActivity>()
        }
        // 申请换设备
        layout_device_change.setOnClickListener {
            startActivity<CheckInPhoneApplyActivity>()
        }
        //长按显示debug选项，用于debug
        titleBar.setOnLongClickListener {
            // Returning true consumes the long press so no click follows it.
            CheckInTicketTestHelper.showTicketChooser(this);true
        }
    }

    /**
     * 检查设备是否可以打卡
     */
    private fun checkDevicePermission(proceed: () -> Unit) {
        // The server decides permission from the manufacturer, the model and this device's id.
        val call = checkInApi.queryCheckInPermission(Build.MANUFACTURER, Build.MODEL, DeviceUtil.getDeviceId(this))
        // Success proceeds. An IOException also proceeds, so a network failure does not block the
        // check-in. Server code 6 shows the denial dialog. The handler returns true in those cases
        // and false for every other error, and that result goes back to execCatchError.
        execCatchError(call, { proceed() }, {
            when (it) {
                is IOException -> {
                    proceed()
                    true
                }
                is ServerMessageException -> {
                    if (it.code == 6) {
                        showPermissionDeniedDialog()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        })
    }

    private fun showPermissionDeniedDialog() {
        CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("该设备暂无打卡权限，请申请")
                .setPositiveButton("马上申请") { dialog, _ ->
                    dialog.dismiss()
                    // The user is sent to the phone-change application screen, where they can
                    // request permission for this device.
                    startActivity<CheckInPhoneApplyActivity>()
                }
                .setPositiveTextColor(R.color.red)
                .setNegativeButton("暂不申请") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun checkWorkState(proceed: () -> Unit) {
        execCatchError(
                checkInApi.queryWorkState(),
                { workState ->
                    workState?.let {
                        // A null workState does nothing: it neither proceeds nor shows the dialog.
                        // A false record state shows the dialog, which finishes the activity when
                        // dismissed.
                        if (it.recordState()) {
                            proceed()
                        } else {
                            showCheckFailedDialog()
                        }
                    }
                },
                {
                    // Any error still lets the screen load, and the handler reports it handled by
                    // returning true.
                    proceed()
                    true
                })
    }

    override fun onResume() {
        super.onResume()

        // Both badge queries run inside the block given to setupReportTypeChooser, so they repeat
        // on every resume.
        setupReportTypeChooser(true) {
            execCatchError(
                    checkInApi.queryOutWorkApply(),
                    { list ->
                        img_badge_outside.visibility = if (list?.any { !it.isOutsideApplyReviewed() } == true)
                            View.VISIBLE else View.INVISIBLE
                    },
                    { true })

            execCatchError(
                    checkInApi.queryChangePhoneApply(),
                    { list ->
                        img_badge_phone.visibility = if (list?.any { !it.isChangePhoneApplyReviewed() } == true)
                            View.VISIBLE else View.INVISIBLE
                    },
                    { true })
        }
    }

    override fun showLoading() {
        // The dialog is built only once. Its Cancel button stops the presenter's scan before
        // dismissing.
        if (dialog == null) {
            dialog = CustomDialog.Builder(this)
                    .setMessageCentered(true)
                    .setMessage("打卡中...")
                    .setNegativeButton("取消") { dialog, _ ->
                        presenter.stopScan()
                        dialog.dismiss()
                    }
                    .create()
        }

        // The counter is shown and then incremented, so the first update reads 0 seconds.
        var seconds = 0
        val ticker = FunctionUtils.scheduleTimer(1000, true) {
            dialog?.setMessage("打卡中...(您已等待 $seconds 秒)")
            seconds++
        }
        // Each showLoading replaces this listener. Dismissing therefore cancels this call's ticker
        // and resets its counter.
        dialog?.setOnDismissListener {
            ticker.cancel()
            seconds = 0
        }
        // Back and outside taps cannot close the dialog, so Cancel, which also stops the scan, is
        // the only user exit.
        dialog?.setCancelable(false)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()

        // The success dialog shows the current time of day. Confirming it reloads the schedule so
        // the next tick picks up the new punch status.
        val time = TimeUtil.currentTimeOfDay()
        CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessage("打卡成功\n$time")
                .setPositiveTextColor(R.color.positive_button_text_color)
                .setPositiveButton("我知道了") { dialog, _ ->
                    presenter.loadSchedule()
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun showError(message: String) {
        dialog?.dismiss()
        CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessage(if (TextUtils.isEmpty(message)) "打卡失败，请稍后重试" else message)
                .setPositiveTextColor(R.color.positive_button_text_color)
                .setPositiveButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun showCheckInResult(message: String) {
        ToastUtil.show(message)
        // This binding lasts only until the next timer tick, because refreshSchedule rebinds the
        // button every second.
        btn_check_in.setOnClickListener {
            popDialog("发送错误，请返回重试", "我知道了", "", Callback.Empty, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSchedule(model: CheckInScheduleModel) {
        // The date and weekday are set only when a schedule arrives; tv_time is updated again on
        // every tick.
        tv_date_and_week.text = TimeUtil.formatChineseDate(Date()) + "\n" + TimeUtil.chineseWeekday()
        tv_time.text = TimeUtil.currentTimeOfDay()

        scheduleModel = model

        // Later calls only swap scheduleModel, so a reload never starts a second timer.
        if (timer == null) {
            timer = FunctionUtils.scheduleTimer(1000, true) {
                scheduleModel?.apply { refreshSchedule(this) }
            }
        }
    }

    private fun refreshSchedule(model: CheckInScheduleModel) {
        tv_work_start.text = String.format("上班时间 %s", model.start_time)
        tv_work_end.text = String.format("下班时间 %s", model.finish_time)
        tv_time.text = TimeUtil.currentTimeOfDay()
        // Status values used here: 1 and 3 are too early, 2 and 4 allow a punch, and 5 shows both
        // record times with a not-yet message. -1 and any other value bind an error dialog.
        val punchStatus: Int = presenter.getPunchStatus(model)
        if (punchStatus == -1) {
            btn_check_in.setOnClickListener {
                popDialog("发送错误，请返回重试", "我知道了", "", Callback.Empty, null)
            }
        } else {
            when (punchStatus) {
                1, 2 -> {
                    tv_check_in_prompt.text = "上班"
                    btn_check_in.setOnClickListener {
                        // punchStatus is captured when the listener is bound. For example, status
                        // 1 shows the not-yet dialog until a later tick rebinds with status 2.
                        if (punchStatus == 1) {
                            popDialog("未到打卡时间", "我知道了", "", Callback.Empty, null)
                        } else {
                            startCheckInConfirm()
                        }
                    }
                }
                3, 4 -> {
                    // An empty morning record is shown as --:--.
                    tv_check_in_start.text = String.format("打卡时间： %s", model.record.am.defaultIfEmpty("--:--"))
                    tv_check_in_prompt.text = "下班"
                    btn_check_in.setOnClickListener {
                        if (punchStatus == 3) {
                            popDialog("未到打卡时间", "我知道了", "", Callback.Empty, null)
                        } else {
                            startCheckInConfirm()
                        }
                    }
                }
                5 -> {
                    tv_check_in_start.text = String.format("打卡时间 %s", model.record.am.defaultIfEmpty("--:--"))
                    tv_check_in_end.text = String.format("打卡时间 %s", model.record.pm.defaultIfEmpty("--:--"))
                    tv_check_in_prompt.text = "上班"
                    btn_check_in.setOnClickListener {
                        popDialog("未到打卡时间", "我知道了", "", Callback.Empty, null)
                    }
                }
                else ->
                    btn_check_in.setOnClickListener {
                        popDialog("发送错误，请返回重试", "我知道了", "", Callback.Empty, null)
                    }
            }
        }
    }

    /**
     * The chain order is: device permission, Bluetooth enabled, Bluetooth state checked, then user
     * confirmation. A failure at any step stops the later steps.
     */
    private fun startCheckInConfirm() {

        checkDevicePermission {
            requestBluetoothEnable(Callback {
                checkBluetoothState(Action0 {
                    popDialog("是否确认本次打卡", "确认", "取消", Callback {
                        // With no schedule loaded, confirming does nothing.
                        scheduleModel?.let {
                            presenter.checkIn(this@CheckInActivity, it)
                        }
                    }, Callback.Empty)
                })
            })
        }
    }

    /**
     * A null callback leaves that button out. Callback.Empty still shows a button that only
     * dismisses. Every dialog from this method is shown before it is returned.
     */
    private fun popDialog(message: String, positiveText: String, negativeText: String, onPositive: Callback?, onNegative: Callback?): Dialog {
        val builder = CustomDialog.Builder(this)
        builder.setMessageCentered(true)
        builder.setMessage(message)
        builder.setPositiveTextColor(R.color.positive_button_text_color)
        builder.setNegativeTextColor(R.color.negative_button_text_color)
        if (onPositive != null) {
            builder.setPositiveButton(positiveText) { dialog, _ ->
                onPositive.call()
                dialog.dismiss()
            }
        }
        if (onNegative != null) {
            // onNegative is only checked for presence and is never invoked; the negative button
            // just dismisses.
            builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }
        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    private fun requestBluetoothEnable(callback: Callback) {
        // A null adapter falls into the else branch and still sends the enable request.
        if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) {
            LogUtil.info("蓝牙已开启")
            callback.call()
        } else {
            // The callback is kept until onActivityResult reports the outcome of the request.
            bluetoothCallback = callback
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, REQUEST_CODE_BLUETOOTH)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_BLUETOOTH -> {
                // Only RESULT_OK resumes the stored chain. A cancelled request just logs, and the
                // check-in flow ends there.
                if (resultCode == Activity.RESULT_OK) { //打开蓝牙
                    LogUtil.info("蓝牙已开启")
                    bluetoothCallback?.call()
                } else if (resultCode == Activity.RESULT_CANCELED) { //未打开蓝牙
                    LogUtil.info("蓝牙未开启")
                }
            }
        }
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before the activity is destroyed. The timer is cancelled
        // afterwards so no further ticks touch views.
        dialog?.dismiss()
        super.onDestroy()
        cancelTimer()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}

/**
 * Used by checkWorkState when the work state says attendance is not open. The only button is the
 * negative 退出 one, and dismissing the dialog ends the activity.
 */
internal fun BaseActivity.showCheckFailedDialog() {
    with(CustomDialog.Builder(this)
            .setTitle("提示")
            .setMessage("未开通考勤权限")
            .setNegativeTextColor(R.color.red)
            .setNegativeButton("退出", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .create()) {
        // Any dismissal, including the 退出 button, finishes the hosting activity, so the screen
        // never stays open without attendance permission.
        setOnDismissListener { finish() }
        show()
    }
}
