/*
 * Lets a user enter a licence plate, made of a province character picked from a dialog plus a
 * letter-and-digit part, then queries its parking fee through mogeApi. It shows a no-record panel,
 * a no-fee dialog, or the fee details with a pay button. The last queried plate is saved in
 * Settings and restored on create. query shows one shared loading dialog, and both the success and
 * failure paths dismiss it before changing views. The pay button queries the fee again, so
 * ParkingPayActivity starts with fresh data, and a PaySuccess event closes the screen.
 */
package com.lanmetro.gclub.ui.parking

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import com.lanmetro.gclub.R
import com.lanmetro.gclub.requireLogin
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.CarParkModel
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.ui.helper.RegexInputFilter
import com.lanmetro.gclub.util.DialogUtil
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.TimeUtil
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.afterTextChanged
import com.lanmetro.gclub.util.func.CallbackResult

import java.util.Date
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_parking.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1
import rx.functions.Func1

class ParkingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking)
        initView()
        initChooser()
    }

    override fun onResume() {
        super.onResume()
        requireLogin {  }
    }

    /**
     * The plate is the province text followed by the number text, e.g. province "X" and "A12345"
     * give "XA12345".
     */
    private fun getPlateNumber() = tv_province.text.toString() + et_car_number.text

    private fun initChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et_car_number.letterSpacing = 1.2f
        }
        val last = Settings.get().carNumber().get()
        last?.let {
            if (it.isNotEmpty()) {
                // A saved "XA12345" puts "X" in the province view and "A12345" in the field, and
                // the cursor then moves to the end. An empty saved value is ignored.
                val province = it[0].toString()
                val number = it.substring(1)
                tv_province.text = province
                et_car_number.setText(number)
                et_car_number.setSelection(et_car_number.length())
            }
        }
        // Limits the field to at most 7 letters or digits.
        et_car_number.filters = arrayOf(RegexInputFilter(Pattern.compile("^([A-Za-z0-9]{0,7})?")))
        // Upper-cases the input and only allows a letter as the first character
        et_car_number.afterTextChanged { s ->
            if (et_car_number.length() == 0) { return@afterTextChanged }
            // Trimming removes leading and trailing characters up to space. When the upper-cased
            // text differs, setText fires this watcher again, and that second pass sees equal text
            // and falls into the else branch, so the loop stops.
            val string = s.toUpperCase().trim { it <= ' ' }
            if (string != s) {
                et_car_number.setText(string)
                et_car_number.setSelection(s.length)
            } else {
                val pattern = Pattern.compile("^[a-zA-Z]")
                // Checked only when exactly one character is present, so a first character that is
                // a digit clears the field.
                if (string.length == 1 && !pattern.matcher(string).matches()) {
                    et_car_number.setText("")
                    DialogUtil.showTip(mContext, "首位仅支持输入字母")
                }
            }
        }
    }

    fun provinceChooser(view: View) {
        DialogUtil.chooseProvince(mContext, object : CallbackResult<String>() {
            override fun onResult(province: String) {
                tv_province.text = province
            }
        })
    }

    fun query(view: View) {
        if (validateInput()) {
            showLoading("正在努力加载中...")
            Settings.get().carNumber().set(getPlateNumber())
            queryCarNumber {onLoadSuccess(it)}
        }
    }

    private fun queryCarNumber(function: (carPark: CarParkModel) -> Unit) {
        // The error handler wraps only the throwable's message, which onLoadFailure compares
        // against the no-record text.
        execCatchError(mogeApi.queryCarParkFee(getPlateNumber()), Action1<CarParkModel> { carPark -> function(carPark) },
                        Func1<Throwable, Boolean> { throwable -> onLoadFailure(IllegalStateException(throwable.message)); false })
    }

    private fun validateInput(): Boolean {
        // The province view must hold exactly one character.
        if (tv_province.length() != 1) {
            DialogUtil.showTip(mContext, "请选择省份")
            return false
        }

        // The number must be an uppercase letter followed by 5 or 6 letters or digits: "A12345"
        // passes, "A1234" fails. The text watcher has already upper-cased it.
        val pattern = Pattern.compile("^[A-Z][A-Z0-9]{5,6}")
        if (!pattern.matcher(et_car_number.text).matches()) {
            DialogUtil.showTip(mContext, "请输入合法车牌号码")
            return false
        }

        if (!FunctionUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show("网络有点连不上去了~")
            return false
        }

        return true
    }

    private fun showNoRecord() {
        image_prompt.setImageResource(R.drawable.ic_no_park_record)
        tv_prompt.text = "该车牌暂无缴费信息"
        ToastUtil.show("该车牌暂无缴费信息")
        layout_no_parking.visibility = View.VISIBLE
        layout_parking_detail.visibility = View.INVISIBLE
    }

    fun refreshData(data: CarParkModel, needPayCallback: () -> Unit = {}) {
        // fee_value is divided by 100, so 1550 becomes 15.5 and is shown as ￥ plus
        // formatPrice(15.5).
        fee = data.result.fee_value / 100f
        // A zero or negative fee skips the detail views and needPayCallback. Dismissing the dialog
        // finishes the activity.
        if (fee <= 0) {
            val dialog = CustomDialog.Builder(this)
                    .setMessageCentered(true)
                    .setMessageTextSize(16)
                    .setMessage("无需缴费，请直接离场")
                    .setPositiveButton("一路顺风", { dialogInterface, i -> dialogInterface.dismiss() })
                    .create()
            dialog.setOnDismissListener { finish() }
            dialog.show()
            return
        }
        // enter_time is in seconds. The Long factor converts it to milliseconds for Date without
        // Int overflow.
        val enterTime = Date(data.result.enter_time * 1000L)
        tv_car_number_head.text = data.result.car
        tv_park_name.text = data.station_name
        tv_date.text = TimeUtil.formatChineseDate(enterTime)
        tv_park_in_time.text = TimeUtil.formatHourMinute(enterTime)
        tv_park_duration.text = TimeUtil.spanToNow(enterTime)
        val parkFee = String.format("￥%s", FunctionUtils.formatPrice(fee))
        tv_park_fee.text = parkFee
        layout_pay.visibility = View.VISIBLE
        layout_record_list.visibility = View.INVISIBLE
        layout_no_parking.visibility = View.INVISIBLE
        layout_parking_detail.visibility = View.VISIBLE
        needPayCallback.invoke()
    }

    private fun onLoadSuccess(data: CarParkModel) {
        dismissDialog()
        refreshData(data)
        // Each successful load replaces this listener. A click queries again without a loading
        // dialog and only starts the pay screen when the fresh fee is above zero.
        btn_goto_pay.setOnClickListener {
            queryCarNumber(object : (CarParkModel) -> (Unit) {
                override fun invoke(p1: CarParkModel) {
                    refreshData(p1, {
                        ParkingPayActivity.Starter(p1).launch(this@ParkingActivity)
                    })
                }
            })
        }
    }

    private fun onLoadFailure(e: Throwable) {
        dismissDialog()
        // Only an exact match of the no-record message shows the empty panel. Any other failure
        // shows an error toast.
        if(FunctionUtils.isEqual("没有停车记录", e.message)) {
            showNoRecord()
        } else {
            ToastUtil.showError(e)
        }
    }

    override fun showLoading(s: String?) {
        // The dialog is built once, so later calls reuse the message from the first call.
        if (dialog == null) {
            dialog = CustomDialog.Builder(this)
                    .setMessageCentered(true)
                    .setMessage(s)
                    .create()
            dialog?.setCancelable(false)
        }
        dialog?.show()
    }

    private fun dismissDialog() {
        // A null dialog counts as not showing.
        if (dialog?.isShowing ?: false) {
            dialog?.dismiss()
        }
    }

    /**
     * Closes this screen when a PaySuccess event is delivered to it.
     */
    fun onEventMainThread(e: Event.PaySuccess) {
        finish()
    }

    private var dialog: Dialog? = null
    /**
     * Holds the fee from the latest refreshData, after division by 100.
     */
    private var fee: Float = 0.toFloat()

    companion object {
        fun start(context: Context) {
            context.startActivity<ParkingActivity>()
        }
    }
}
