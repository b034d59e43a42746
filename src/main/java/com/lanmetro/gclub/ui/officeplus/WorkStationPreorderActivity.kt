/*
 * Lets the user pre-order workstations for the id passed in the launch extras and submit the
 * order. onCreate rebuilds a Starter from the extras by reflection, prefills contact fields and
 * loads the workstation details. Choosing a date range fetches the available count, which
 * configures the quantity seek bar. Moving the seek bar triggers a delayed price request. All
 * callbacks write into the shared orderForm, which the submit button validates, sends to
 * createWorkStationOrder and then hands to PreorderConfirmActivity.
 */
package com.lanmetro.gclub.ui.officeplus

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.createDateRangePicker
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.checkForm
import com.lanmetro.gclub.util.linkVisibility
import com.lanmetro.gclub.util.loadImageWith
import com.lanmetro.gclub.util.setOnSeekListener
import com.lanmetro.gclub.util.validateForm
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.warkiz.widget.IndicatorSeekBar
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import rx.functions.Action1
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class WorkStationPreorderActivity : BaseActivity() {

    /**
     * Filled in step by step by the detail, date, seek bar, coupon and order callbacks, then
     * passed whole to the confirm screen.
     */
    private val orderForm = OfficeOrderForm()
    /**
     * Time of the latest refreshPrice call; a delayed price request only runs if this still
     * matches the time it captured.
     */
    private var lastRequestTime: Long = 0
    /**
     * Request format for start and end dates; the on-screen range uses a slash pattern instead.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun Date.format() = dateFormat.format(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workstation_preorder)

        // 从 Intent 的 extras 中按构造器参数名解析启动参数
        val extras = intent?.extras ?: throw RuntimeException("No arguments passed.")
        // Takes the first declared constructor; Starter declares only one, so each of its
        // parameters becomes an extras key.
        val constructor = Starter::class.constructors.firstOrNull()
                ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
        if (constructor.parameters.isEmpty()) {
            throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
        }
        // Maps each constructor parameter to the extra stored under that parameter's name, or to
        // null when no branch matches.
        val args = HashMap<KParameter, Any?>()
        for (parameter in constructor.parameters) {
            val name = parameter.name
            val type = parameter.type.javaType
            // Plain classes are read by type: strings, parcelables, then boxed primitives and
            // other serializables through getSerializable.
            args[parameter] = when (type) {
                is Class<*> -> when {
                    String::class.java.isAssignableFrom(type) -> extras.getString(name)
                    Parcelable::class.java.isAssignableFrom(type) -> extras.getParcelable<Parcelable>(name)
                    arrayOf(
                            Int::class.javaObjectType.isAssignableFrom(type),
                            Boolean::class.javaObjectType.isAssignableFrom(type),
                            Double::class.javaObjectType.isAssignableFrom(type),
                            Long::class.javaObjectType.isAssignableFrom(type),
                            Short::class.javaObjectType.isAssignableFrom(type),
                            Float::class.javaObjectType.isAssignableFrom(type),
                            Byte::class.javaObjectType.isAssignableFrom(type),
                            Serializable::class.java.isAssignableFrom(type)
                    ).contains(true) -> extras.getSerializable(name)
                    else -> null
                }
                is ParameterizedType -> {
                    // For generic types, only the raw class is checked, so type arguments play no
                    // part in choosing the getter.
                    val rawType = type.rawType as Class<*>
                    when {
                        Serializable::class.java.isAssignableFrom(rawType) -> extras.getSerializable(name)
                        Parcelable::class.java.isAssignableFrom(rawType) -> extras.getParcelable<Parcelable>(name)
                        Array<Boolean>::class.java.isAssignableFrom(rawType) -> extras.getBooleanArray(name)
                        Array<Byte>::class.java.isAssignableFrom(rawType) -> extras.getByteArray(name)
                        Array<Char>::class.java.isAssignableFrom(rawType) -> extras.getCharArray(name)
                        Array<Double>::class.java.isAssignableFrom(rawType) -> extras.getDoubleArray(name)
                        Array<Float>::class.java.isAssignableFrom(rawType) -> extras.getFloatArray(name)
                        Array<Int>::class.java.isAssignableFrom(rawType) -> extras.getIntArray(name)
                        Array<Long>::class.java.isAssignableFrom(rawType) -> extras.getLongArray(name)
                        Array<Short>::class.java.isAssignableFrom(rawType) -> extras.getShortArray(name)
                        Array<String>::class.java.isAssignableFrom(rawType) -> extras.getStringArray(name)
                        Array<CharSequence>::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArray(name)
                        Array<Parcelable>::class.java.isAssignableFrom(rawType) -> extras.getParcelableArray(name)
                        ArrayList::class.java.isAssignableFrom(rawType) -> extras.getIntegerArrayList(name)
                        ArrayList::class.java.isAssignableFrom(rawType) -> extras.getParcelableArrayList<Parcelable>(name)
                        ArrayList::class.java.isAssignableFrom(rawType) -> extras.getStringArrayList(name)
                        ArrayList::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArrayList(name)
                        else -> null
                    }
                }
                else -> null
            }
        }
        // Builds the Starter and destructures its first component; with a single String parameter
        // this is the String branch's value for key "id".
        val (id) = constructor.callBy(args)

        initViews(id)

        // Uses the signed-in user's name and mobile when present; a null user leaves the fields
        // without text.
        findViewById<AppCompatEditText>(R.id.et_contact_name).setText(Settings.get().ssoUser().get()?.cmname)
        findViewById<AppCompatEditText>(R.id.et_contact_phone).setText(Settings.get().ssoUser().get()?.cmmobile)

        // Shows the title, address and banner, and copies name, address and both images into
        // orderForm for the confirm screen.
        exec(officeApi.workStationDetail(id), Action1 {
            findViewById<TextView>(R.id.tv_title).text = it.reserveName
            findViewById<TextView>(R.id.tv_address).text = it.projAddr

            orderForm.address = it.projAddr
            orderForm.name = it.reserveName
            orderForm.reserveImg = it.reserveImg
            orderForm.bigImg = it.bigImg

            findViewById<ImageView>(R.id.iv_banner).loadImageWith(it.bigImg, Glide.with(this), defaultResId = R.drawable.banner_default)
        })
    }

    private fun initViews(id: String) {
        // 设置可选的使用时间区间
        createDateRangePicker(Date(), 7) { startDate, endDate ->
            orderForm.startTime = startDate.format()
            orderForm.endTime = endDate.format()
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).let { format ->
                findViewById<TextView>(R.id.tv_date_select).text = "${format.format(startDate)} -- ${format.format(endDate)}"
            }
            // A new range can change the number of free workstations, so the seek bar bounds and
            // count are fetched again.
            refreshMaxCount(id, startDate, endDate)
        }.let { dialog ->
            findViewById<TextView>(R.id.tv_date_select).setOnClickListener {
                // The picker dialog is built once and reused on every tap of the date text.
                dialog.show()
            }
        }

        // 设置购买数量
        findViewById<IndicatorSeekBar>(R.id.seek_count).setOnSeekListener(onSeek = { ssb ->
            if (orderForm.count != ssb) {
                // Reacts only to a change from the stored count. refreshPrice uses the value
                // passed in, not orderForm.count, so setting the count afterwards does not change
                // the request.
                refreshPrice(id, ssb)
                orderForm.count = ssb
            }
        })

        // 设置优惠卷
        setupCouponSelector(orderForm.coupon, findViewById(R.id.tv_coupon_select)) {
            // Stores the coupon picked in the selector; it is sent later as userCouponId in the
            // order request.
            orderForm.coupon = it
        }

        // 设置开不开发票
        findViewById<CheckBox>(R.id.toggle_receipt).linkVisibility(findViewById(R.id.layout_receipt))

        // 设置开不开增票
        findViewById<CheckBox>(R.id.toggle_additional_tax).linkVisibility(findViewById(R.id.layout_additional_tax))

        // 设置有没有备注
        findViewById<CheckBox>(R.id.toggle_note).linkVisibility(findViewById(R.id.et_note) as AppCompatEditText)

        findViewById<TextView>(R.id.tv_contract).apply {
            setOnClickListener {
                viewContract()
            }
        }

        findViewById<TextView>(R.id.tv_preorder).setOnClickListener {
            // Runs the checks in order before the request: a chosen date, a non-zero count, then
            // commonFormValidate.
            validateForm {
                checkForm(orderForm.startTime != null || orderForm.endTime != null, "请选择使用时间")
                // Count is 0 after refreshMaxCount finds no free workstations, so this blocks
                // ordering for such a range.
                checkForm(orderForm.count != 0, "请选择使用时间和数量")
                commonFormValidate(orderForm)

                // A null count is sent as 1.
                exec(officeApi.createWorkStationOrder(
                        id,
                        orderForm.count ?: 1,
                        orderForm.startTime,
                        orderForm.endTime,

                        // 是否开具发票
                        orderForm.needTaxValue,
                        // 发票税号
                        orderForm.taxName,
                        // 发票识别号
                        orderForm.taxNumber,
                        // 发票类型 1普通发票 2增值税专用发票
                        if (findViewById<CheckBox>(R.id.toggle_additional_tax).isChecked) "2" else "1",
                        // 增值税专用发票注册地址
                        orderForm.taxAddr,
                        // 增值税专用发票注册电话
                        orderForm.taxPhone,
                        // 增值税专用发票开户银行
                        orderForm.taxBank,
                        // 增值税专用发票银行账号
                        orderForm.taxAccount,

                        //Optional
                        // 是否使用优惠券
                        orderForm.isUseCoupon,
                        // 优惠券Id
                        orderForm.coupon?.userCouponId,
                        // 用户备注
                        orderForm.remark,

                        // 入住人
                        orderForm.contactName,
                        // 手机号
                        orderForm.contactPhone),
                        Action1 {
                            // Keeps the server's order id, number and amount on the form so the
                            // confirm screen can show and pay them.
                            orderForm.orderId = it.orderId
                            orderForm.orderNo = it.orderNo
                            orderForm.price = it.money

                            PreorderConfirmActivity.Starter(orderForm, OfficeType.WorkStation).launch(this@WorkStationPreorderActivity)
                            // Closes this screen after starting the confirm screen.
                            finish()
                        })
            }
        }
    }

    /**
     * Delays each price request by 200 ms and drops it if a newer call arrives first. For example,
     * calls at 0 ms and 120 ms: the first check, at 200 ms, sees lastRequestTime 120 and skips;
     * the second, at 320 ms, requests the price.
     */
    private fun refreshPrice(id: String, num: Int) {

        fun innerRequestPrice() {
            // Uses the dates already in orderForm but the count passed in, so it can run before
            // orderForm.count is updated.
            exec(officeApi.calculatePrice(
                    null,
                    id,
                    orderForm.startTime,
                    orderForm.endTime,
                    num
            ), Action1 {
                // Shows the result through FunctionUtils.formatPrice with a yuan sign.
                findViewById<TextView>(R.id.tv_price).text = "￥${FunctionUtils.formatPrice(it)}"
            })
        }

        // 记录上一次请求
        val last = System.currentTimeMillis()
        lastRequestTime = last

        Handler().postDelayed({
            // 如果在200毫秒后不存在新的请求，则去请求更新价格
            if (last == lastRequestTime) {
                innerRequestPrice()
            }
        }, 200)
    }

    /**
     * Gets the number of free workstations for the range and either hides the quantity controls or
     * resets them to a range from 1 to that number.
     */
    private fun refreshMaxCount(id: String, startDate: Date, endDate: Date) {
        exec(officeApi.workStationMaxNum(
                id,
                startDate.format(),
                endDate.format()),
                Action1 {
                    // Zero available: hides the seeker, shows the no-workstation message, shows
                    // 0.00 and clears price and count, so submit fails the count check.
                    if (it == 0) {
                        findViewById<LinearLayout>(R.id.layout_seeker).visibility = View.GONE
                        findViewById<IndicatorSeekBar>(R.id.seek_count).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_choose_date_first).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_choose_date_first).text = "该时间段无可用工位"
                        findViewById<TextView>(R.id.tv_price).text = "￥0.00"
                        orderForm.price = null
                        orderForm.count = 0
                    } else {
                        findViewById<LinearLayout>(R.id.layout_seeker).visibility = View.VISIBLE
                        findViewById<IndicatorSeekBar>(R.id.seek_count).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_choose_date_first).visibility = View.GONE

                        // Sets min before max and progress, so the starting progress of 1 falls
                        // inside the new range.
                        findViewById<IndicatorSeekBar>(R.id.seek_count).setMin(1f)
                        findViewById<IndicatorSeekBar>(R.id.seek_count).setMax(it.toFloat())
                        findViewById<IndicatorSeekBar>(R.id.seek_count).setProgress(1f)
                        // Price is requested for one unit because the seek bar is reset to 1.
                        refreshPrice(id, 1)
                        orderForm.count = 1
                        findViewById<TextView>(R.id.tv_max_count).text = it.toString()

                        // Plus and minus step the seek bar by one. These listeners are set again
                        // after each range change and replace the earlier ones.
                        findViewById<View>(R.id.view_add).setOnClickListener {
                            findViewById<IndicatorSeekBar>(R.id.seek_count).setProgress(findViewById<IndicatorSeekBar>(R.id.seek_count).progress + 1f)
                        }

                        findViewById<View>(R.id.view_reduce).setOnClickListener {
                            findViewById<IndicatorSeekBar>(R.id.seek_count).setProgress(findViewById<IndicatorSeekBar>(R.id.seek_count).progress - 1f)
                        }
                    }
                })
    }

    /**
     * Receives the pay-success event and closes this screen.
     */
    fun onEventMainThread(event: Event.OfficePreorderPaySuccess) {
        finish()
    }

    /**
     * Launch parameters; the property name id is also the extras key that onCreate reads by
     * reflection.
     */
    data class Starter(
            val id: String
    ) : SafetyActivityParams(WorkStationPreorderActivity::class.java)
}
