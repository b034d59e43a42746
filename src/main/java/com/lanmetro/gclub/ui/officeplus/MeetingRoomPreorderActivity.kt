/*
 * Lets a user book a meeting room whose id comes from the launch intent, by picking a day on a
 * calendar, then a time period, and then submitting an order. onCreate loads the room details and
 * the current month's per-day availability. initViews wires up the calendar, the period selector,
 * the coupon picker and the optional form sections. Choosing a date loads that day's period
 * statuses, and choosing a period asks the server for a price. The shared orderForm collects
 * values from all of these callbacks until preorder validates it, creates the order and hands it
 * to the confirmation screen.
 */
package com.lanmetro.gclub.ui.officeplus

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.MeetingRoomDailyStatus
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.checkForm
import com.lanmetro.gclub.util.linkVisibility
import com.lanmetro.gclub.util.loadImageWith
import com.lanmetro.gclub.util.startOfDay
import com.lanmetro.gclub.util.validateForm
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import rx.functions.Action1
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

/**
 * 会议室预定
 */
class MeetingRoomPreorderActivity : BaseActivity() {

    // Rebuilds the Starter from the intent extras through its primary constructor
    private val reserveId: String by lazy {
        // Computed lazily, on the first read in onCreate, so the intent is already attached; an
        // intent with no extras aborts with an exception.
        val extras = intent?.extras ?: throw RuntimeException("No arguments passed.")
        val map = HashMap<KParameter, Any?>()
        // For Starter this is its single-String primary constructor, so the loop below runs once
        // for the parameter named id.
        val constructor = Starter::class.constructors.firstOrNull()
                ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
        if (constructor.parameters.isEmpty()) {
            throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
        }
        // Each constructor parameter's name is used as the Bundle key, so Starter's id is read
        // from extras under "id".
        for (parameter in constructor.parameters) {
            val name = parameter.name
            val type = parameter.type.javaType
            // Plain classes and generic types are looked up by different Bundle getters; any other
            // reflected type becomes null.
            map[parameter] = when (type) {
                is Class<*> -> {
                    val clazz = parameter.type.javaType as Class<*>
                    when {
                        // Starter's only parameter is a String, so reserveId ends up as
                        // extras.getString("id").
                        String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                        Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                        arrayOf(
                                Int::class.javaObjectType.isAssignableFrom(clazz),
                                Boolean::class.javaObjectType.isAssignableFrom(clazz),
                                Double::class.javaObjectType.isAssignableFrom(clazz),
                                Long::class.javaObjectType.isAssignableFrom(clazz),
                                Short::class.javaObjectType.isAssignableFrom(clazz),
                                Float::class.javaObjectType.isAssignableFrom(clazz),
                                Byte::class.javaObjectType.isAssignableFrom(clazz),
                                Serializable::class.java.isAssignableFrom(clazz)
                        ).any() -> extras.getSerializable(name)
                        else -> null
                    }
                }
                is ParameterizedType -> {
                    // For a generic parameter only the raw class is compared, so its type
                    // arguments play no part in choosing the getter.
                    val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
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
        // The map holds an entry for every parameter, null included, so callBy passes every value
        // explicitly instead of using a default.
        val params: SafetyParams? = constructor.callBy(map)
        if (params != null) (params as Starter).id else throw RuntimeException("No arguments passed.")
    }
    /**
     * Each decorator holds a days collection; refreshMonthCalendar rewrites the first three and
     * onDateSelected rewrites the selected one, and each rewrite is followed by
     * invalidateDecorators.
     */
    private val fullStatusDates by lazy { MeetingRoomStateDecorator(MeetingRoomState.FULL, this) }
    private val optionStatusDates by lazy { MeetingRoomStateDecorator(MeetingRoomState.OPTION, this) }
    private val noneStatusDates by lazy { MeetingRoomStateDecorator(MeetingRoomState.NONE, this) }
    private val selectedStateDate by lazy { MeetingRoomStateDecorator(MeetingRoomState.SELECTED, this) }

    /**
     * Fixed once, when the activity is constructed; it is the lower bound both for the calendar
     * and for the month-status filter.
     */
    private val minDate = Date().startOfDay()

    /**
     * Two calendar months ahead, passed through startOfDay; Calendar.add clamps the day, so
     * opening on 31 December gives the last day of February.
     */
    private val maxDate = Calendar.getInstance().apply { add(Calendar.MONTH, 2) }.time.startOfDay()
    /**
     * A single mutable form filled in step by step by the detail, period, price, coupon and order
     * callbacks.
     */
    private val orderForm = OfficeOrderForm()

    /**
     * The property name id is the extras key that reserveId reads back.
     */
    data class Starter(val id: String) : SafetyActivityParams(MeetingRoomPreorderActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every step below looks its views up by
        // id.
        setContentView(R.layout.activity_meeting_room_preorder_new)

        initViews(reserveId)

        // The contact fields are prefilled from the signed-in user; the safe calls pass null when
        // get() returns none.
        findViewById<AppCompatEditText>(R.id.et_contact_name).setText(Settings.get().ssoUser().get()?.cmname)
        findViewById<AppCompatEditText>(R.id.et_contact_phone).setText(Settings.get().ssoUser().get()?.cmmobile)

        //workStationDetail
        exec(officeApi.meetingRoomDetail(reserveId), Action1 {
            findViewById<TextView>(R.id.tv_title).text = it.reserveName
            findViewById<TextView>(R.id.tv_address).text = it.projAddr
            // For example, a describ of "A" and an area of 30 give "A / 30 平方米".
            findViewById<TextView>(R.id.tv_area_size).text = it.describ + " / " + it.area + " 平方米"
            findViewById<TextView>(R.id.tv_device).text = it.equipDesc

            val manager = Glide.with(this)
            loadImageWith(findViewById<ImageView>(R.id.iv_banner), it.bigImg, manager, R.drawable.banner_default)
            loadImageWith(findViewById<ImageView>(R.id.iv_small), it.reserveImg, manager, R.drawable.icon_default)

            // Copies the display fields into orderForm so the confirmation screen can show them
            // without another request.
            orderForm.apply {
                address = it.projAddr
                name = it.reserveName
                reserveImg = it.reserveImg
                bigImg = it.bigImg
            }
        })

        // The initial load covers the current month, formatted as yyyy-MM.
        refreshMonthCalendar(reserveId, formatMonth(Date()))

        // Each month change requests that month's statuses again, so only the visible month is
        // ever marked.
        findViewById<MaterialCalendarView>(R.id.calendarView).setOnMonthChangedListener { widget, date ->
            refreshMonthCalendar(reserveId, formatMonth(date.date))
        }
    }

    private fun refreshMonthCalendar(reserveId: String, yearMonth: String) {
        // The days are cleared and redrawn before the request, so marks from the previous month
        // disappear while the new ones load.
        fullStatusDates.days.clear()
        optionStatusDates.days.clear()
        noneStatusDates.days.clear()
        findViewById<MaterialCalendarView>(R.id.calendarView).invalidateDecorators()

        // Shared by datesMapper; SimpleDateFormat.parse throws ParseException on a date string
        // that does not match yyyy-MM-dd.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A null entry never matches, because its null status is not equal to any Int.
        fun statusMapper(it: MeetingRoomDailyStatus?, status: Int): Boolean {
            return it?.status == status
        }

        fun datesMapper(it: MeetingRoomDailyStatus): Date? {
            return format.parse(it.date)
        }

        // Null dates are rejected, and both ends of the range are inclusive, matching the
        // calendar's min and max.
        fun checkMinMaxRange(it: Date?): Boolean {
            return it?.let { it >= minDate && it <= maxDate } == true
        }

        // The list is scanned three times: status 1 fills fullStatusDates, 2 fills
        // optionStatusDates and 3 fills noneStatusDates; entries with other codes, or outside
        // minDate..maxDate, get no mark.
        exec(officeApi.meetingRoomMonthStatus(reserveId, yearMonth), Action1 { list ->
            fullStatusDates.days.addAll(list
                    .filter { statusMapper(it, 1) }
                    .map { datesMapper(it) }
                    .filter { checkMinMaxRange(it) }
                    .map { CalendarDay.from(it) })

            optionStatusDates.days.addAll(list
                    .filter { statusMapper(it, 2) }
                    .map { datesMapper(it) }
                    .filter { checkMinMaxRange(it) }
                    .map { CalendarDay.from(it) })

            noneStatusDates.days.addAll(list
                    .filter { statusMapper(it, 3) }
                    .map { datesMapper(it) }
                    .filter { checkMinMaxRange(it) }
                    .map { CalendarDay.from(it) })

            // The decorators are redrawn once, after all three sets are filled.
            findViewById<MaterialCalendarView>(R.id.calendarView).invalidateDecorators()
        })
    }

    private fun initViews(reserveId: String) {
        findViewById<TextView>(R.id.tv_preorder).text = "预 定 会 议 室"

        // The callback receives the period bounds, and each one is prefixed with the selected day,
        // giving "yyyy-MM-dd <start>" and "yyyy-MM-dd <end>".
        setupPeriodSelector(findViewById<LinearLayout>(R.id.period_selector)) { start, end ->
            val date = findViewById<MaterialCalendarView>(R.id.calendarView).selectedDate.date
            val dateFormatted = formatDate(date)

            orderForm.startTime = "$dateFormatted $start"
            orderForm.endTime = "$dateFormatted $end"

            findViewById<TextView>(R.id.tv_period_prompt).visibility = View.GONE
            findViewById<TextView>(R.id.tv_period_title).text = "您已选择：$start - $end"

            // The returned price is stored in orderForm.price, and preorder later replaces it with
            // the money returned from the created order.
            exec(officeApi.calculatePrice(
                    null, reserveId, orderForm.startTime, orderForm.endTime, 1
            ), Action1 {
                orderForm.price = it

                findViewById<TextView>(R.id.tv_price).text = "￥" + FunctionUtils.formatPrice(it)
            })
        }

        //优惠券
        setupCouponSelector(orderForm.coupon, findViewById<TextView>(R.id.tv_coupon_select)) {
            orderForm.coupon = it
        }

        // Each checkbox is paired with the section it controls: receipt, additional tax and note.
        linkVisibility(findViewById<CheckBox>(R.id.toggle_receipt), findViewById<LinearLayout>(R.id.layout_receipt))
        linkVisibility(findViewById<CheckBox>(R.id.toggle_additional_tax), findViewById<LinearLayout>(R.id.layout_additional_tax))
        linkVisibility(findViewById<CheckBox>(R.id.toggle_note), findViewById<AppCompatEditText>(R.id.et_note))

        findViewById<TextView>(R.id.tv_contract).setOnClickListener { viewContract() }
        findViewById<TextView>(R.id.tv_preorder).setOnClickListener { preorder(reserveId) }

        findViewById<MaterialCalendarView>(R.id.calendarView).selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
        findViewById<MaterialCalendarView>(R.id.calendarView).showOtherDates = MaterialCalendarView.SHOW_ALL
        findViewById<MaterialCalendarView>(R.id.calendarView).addDecorators(
                fullStatusDates, optionStatusDates, noneStatusDates, selectedStateDate
        )

        // Uses the same bounds as checkMinMaxRange, so only days that can carry a status mark are
        // selectable.
        findViewById<MaterialCalendarView>(R.id.calendarView)
                .state()
                .edit()
                .setMinimumDate(minDate)
                .setMaximumDate(maxDate)
                .commit()

        // A local function, so the date listener and the startup call below share one path.
        fun onDateSelected(date: CalendarDay) {
            //重新选择日期则清除时间段选择器的状态
            clearPeriodSelection()

            // The selected set holds exactly one day: it is cleared, then the new date is added.
            selectedStateDate.days.clear()
            selectedStateDate.days.add(date)
            findViewById<MaterialCalendarView>(R.id.calendarView).invalidateDecorators()

            // That day's per-period status list is applied to the period selector's children.
            exec(officeApi.meetingRoomDailyStatus(reserveId, formatDate(date.date)), Action1<List<Int>> {
                applyPeriodStatus(findViewById<LinearLayout>(R.id.period_selector), it)
            })
        }

        findViewById<MaterialCalendarView>(R.id.calendarView)
                .setOnDateChangedListener { widget, date, selected ->
                    onDateSelected(date)
                }

        // onDateSelected is called directly as well, so today's period statuses load when the
        // screen opens.
        val thisDay = Date()
        findViewById<MaterialCalendarView>(R.id.calendarView).setSelectedDate(thisDay)
        onDateSelected(CalendarDay.from(thisDay))
    }

    /**
     * Runs whenever the day changes, because a period chosen for one day does not carry over to
     * another.
     */
    private fun clearPeriodSelection() {
        findViewById<ViewGroup>(R.id.period_selector).getAllChildCheckedTextView()
                .forEach {
                    it.isChecked = false
                }

        // Clearing the times makes the first check in preorder fail until a new period is picked.
        orderForm.startTime = null
        orderForm.endTime = null

        findViewById<TextView>(R.id.tv_price).text = "￥--.--"
        findViewById<TextView>(R.id.tv_period_prompt).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_period_title).text = "请选择时间段"
    }

    /**
     * A new formatter is created on each call, using the default locale; the result is the month
     * key the status request uses.
     */
    private fun formatMonth(date: Date): String {
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
    }

    /**
     * Produces the day string used both for daily status requests and as the prefix of start and
     * end times.
     */
    private fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    private fun preorder(reserveId: String) {
        validateForm(this) {
            // When no period is chosen, the check fails with this message and the focus moves to
            // the period selector.
            checkForm(
                    orderForm.startTime != null && orderForm.endTime != null, "请选择使用时间"
            ) { findViewById<LinearLayout>(R.id.period_selector).requestFocus() }

            commonFormValidate(orderForm)

            // Sends the times, tax, coupon, remark and contact fields collected in orderForm; the
            // coupon id is null when no coupon was chosen.
            exec(officeApi.createMeetingRoomOrder(
                    reserveId,
                    1,
                    orderForm.startTime,
                    orderForm.endTime,
                    orderForm.needTaxValue,
                    orderForm.taxName,
                    orderForm.taxNumber,
                    orderForm.isUseCoupon,
                    orderForm.coupon?.userCouponId,
                    orderForm.remark,
                    orderForm.contactName,
                    orderForm.contactPhone
            ), Action1 {
                // The server's order id, number and money are written into the form before it is
                // passed on.
                orderForm.orderId = it.orderId
                orderForm.orderNo = it.orderNo
                orderForm.price = it.money

                PreorderConfirmActivity.Starter(orderForm, OfficeType.MeetingRoom).launch(this)

                // Finishing after the launch means going back from confirmation skips this form.
                finish()
            })
        }
    }

    /**
     * Closes this screen when an OfficePreorderPaySuccess event is received.
     */
    fun onEventMainThread(event: Event.OfficePreorderPaySuccess) {
        finish()
    }
}
