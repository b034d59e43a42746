/*
 * Shows one day's check-in summary for a company, either fetched for a given company or for all
 * with the first listed company chosen. Launch parameters arrive as intent extras and are rebuilt
 * into Params by reflection in parseParams, both in onCreate and again in onNewIntent. Every fetch
 * goes through refreshData, which reads the shared current date and params and hands the response
 * to refreshViews, which fills the header, counts and percent bars. Picking another company
 * relaunches this activity with new Params, and tapping a bar opens the department report for that
 * category, company and day.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany
import com.lanmetro.gclub.model.CheckInCompanyDailyReport
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.CheckInReportType
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.refreshDayView
import com.lanmetro.gclub.ui.checking.setupCompanySelector
import com.lanmetro.gclub.ui.checking.setupDaySweeper
import com.lanmetro.gclub.ui.checking.setupReportTypeChooser
import com.lanmetro.gclub.ui.widget.PercentBarHelper
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.util.Calendar
import java.util.Date
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class DailyReportCompanyActivity : BaseActivity() {

    /**
     * Last non-null organisation list from a report; passed to the company selector and copied
     * into the department report launch.
     */
    private var companyList: List<CheckInCompany> = listOf()
    /**
     * Company shown in the selector; set when a company-specific fetch starts, or from the first
     * organisation of a summary while still unset.
     */
    private var selectedCompany: CheckInCompany? = null
    /**
     * Defaults to yesterday: opened on the 10th with no date param, the report shows the 9th.
     */
    private var current: Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
    }.time

    /**
     * Both fields are nullable, so a launch may carry only a company, only a date, or neither.
     */
    data class Params(val company: CheckInCompany? = null, val date: Date? = null) : SafetyActivityParams(DailyReportCompanyActivity::class.java)

    lateinit var params: Params

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_daily_company)
        // parseParams gives null only when the intent has no extras; that case fails here before
        // any view is set up.
        params = parseParams(intent) ?: throw RuntimeException("No arguments passed.")

        // A supplied date replaces the yesterday default; otherwise the default stands.
        current = params.date ?: current

        val previousDayBtn = findViewById<View>(R.id.iv_previous)
        val nextDayBtn = findViewById<View>(R.id.iv_next)
        val dateTextHeader = findViewById<TextView>(R.id.tv_date_header)
        val dateTextBody = findViewById<TextView>(R.id.tv_date_body)
        val container = findViewById<LinearLayout>(R.id.layout_calendar)
        // Each day picked in the sweeper becomes current and triggers a new fetch for that day.
        setupDaySweeper(current, previousDayBtn, nextDayBtn, dateTextHeader, dateTextBody, container) { date ->
            current = date
            refreshData()
        }
        setupReportTypeChooser(false)
    }

    // Builds Params from the intent extras by calling its primary constructor with the extras named like its parameters
    private fun parseParams(intent: Intent?): Params? {
        // Missing extras end parsing with null rather than a Params full of nulls.
        val extras = intent?.extras ?: return null
        val map = HashMap<KParameter, Any?>()
        // Params is a data class, so its only constructor is the primary one.
        val constructor = Params::class.constructors.firstOrNull()
                ?: throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u6709\u4e00\u4e2a\u4e3b\u6784\u9020\u5668")
        if (constructor.parameters.isEmpty()) {
            throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u81f3\u5c11\u6709\u4e00\u4e2a\u6784\u9020\u5668\u53c2\u6570")
        }
        // Extras are looked up by the constructor parameter's name, so the extra keys must match
        // the Params property names exactly.
        for (parameter in constructor.parameters) {
            val name = parameter.name
            val type = parameter.type.javaType
            var value: Any? = null
            // Plain, non-generic types such as CheckInCompany and Date take this branch; Date is
            // neither a String nor Parcelable, so it is read as a Serializable extra.
            if (type is Class<*>) {
                val clazz = parameter.type.javaType as Class<*>
                value = when {
                    String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                    Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                    arrayOf(Int::class.javaObjectType.isAssignableFrom(clazz),
                            Boolean::class.javaObjectType.isAssignableFrom(clazz),
                            Double::class.javaObjectType.isAssignableFrom(clazz),
                            Long::class.javaObjectType.isAssignableFrom(clazz),
                            Short::class.javaObjectType.isAssignableFrom(clazz),
                            Float::class.javaObjectType.isAssignableFrom(clazz),
                            Byte::class.javaObjectType.isAssignableFrom(clazz),
                            Serializable::class.java.isAssignableFrom(clazz)).any() -> extras.getSerializable(name)
                    else -> null
                }
            } else if (type is ParameterizedType) {
                // Generic parameter types are matched on their raw class, and the first matching
                // case in order decides which getter is used.
                val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                value = when {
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
            // Every parameter gets an entry, null when the extra is missing or no type case
            // matched.
            map[parameter] = value
        }
        // Because the map holds every parameter, callBy never falls back to the default values; an
        // absent extra becomes an explicit null.
        val result = constructor.callBy(map) as SafetyParams?
        return result as Params?
    }

    private fun refreshData() {
        // Holds the whole company from params, not just its id.
        val orgId = params.company
        val date = Formatter.dayFormat.format(current)

        if (orgId != null) {
            // The apply block runs on exec's return value right away, so selectedCompany is set
            // when the request is issued, not when the response arrives.
            exec(checkInApi.queryDailySummaryByOrgId(orgId.id, date), { refreshViews(it) }).apply {
                selectedCompany = orgId
            }
        } else {
            // Without a company, the summary for all organisations of that day is fetched.
            exec(checkInApi.queryDailySummary(date), {
                refreshViews(it)

                // set initialized company, only just set once.
                if (selectedCompany == null && it != null) {
                    val orgList = it.orgList
                    if (orgList != null && orgList.isNotEmpty()) {
                        // The first organisation of the first non-empty summary becomes the
                        // selection; later summaries leave it unchanged.
                        selectedCompany = it.orgList!![0]
                    }
                }
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 这一步是关键, 不加这一步, getIntent() 将得到最初的 intent. 导致 current 不正确
        setIntent(intent)
        // Parsing the new intent replaces params, so a launch with only a company clears any
        // earlier date in params.
        params = parseParams(getIntent()) ?: throw RuntimeException("No arguments passed.")
        // Only a supplied date moves current and redraws the day header; a company-only relaunch
        // keeps the day already shown.
        params.date?.let {
            current = it
            val previousDayBtn = findViewById<View>(R.id.iv_previous)
            val nextDayBtn = findViewById<View>(R.id.iv_next)
            val dateTextHeader = findViewById<TextView>(R.id.tv_date_header)
            val dateTextBody = findViewById<TextView>(R.id.tv_date_body)
            refreshDayView(current, previousDayBtn, nextDayBtn, dateTextHeader, dateTextBody)
        }

        refreshData()
    }

    private fun refreshViews(report: CheckInCompanyDailyReport?) {
        if (report == null) {
            // A null report shows the empty layout; content is made INVISIBLE, so it keeps its
            // space in the layout.
            findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_content).visibility = View.INVISIBLE
            return
        } else {
            findViewById<LinearLayout>(R.id.layout_empty).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.layout_content).visibility = View.VISIBLE

            // A report without an organisation list keeps the previous companyList instead of
            // clearing it.
            report.orgList?.let {
                companyList = it
            }
        }

        // The header shows the first organisation's name, or nothing when the list is missing or
        // empty.
        findViewById<TextView>(R.id.tv_company_name).text = report.orgList?.firstOrNull()?.name

        findViewById<TextView>(R.id.tv_employee_count).text = report.staffAcount.toString()
        findViewById<TextView>(R.id.tv_outside_count).text = report.outWorkAllAmout.toString()

        val companyNameBtn = findViewById<TextView>(R.id.tv_company_name)
        // Choosing a company launches with only that company, so date is null and onNewIntent
        // keeps the current day.
        setupCompanySelector(selectedCompany, companyList, companyNameBtn) { company ->
            Params(company).launch(this)
        }

        setupPercentBars(report)
    }

    private fun setupPercentBars(report: CheckInCompanyDailyReport) {
        // Binds one count, its reference value, its bar and count views, and the report category
        // it opens.
        data class ViewModel(
                val value: Int,
                val sum: Int,
                val bar: View,
                val count: TextView,
                val type: CheckInReportType)

        val percentBarHelper = PercentBarHelper()
        // The reference is the largest of the three morning counts, not their total: counts 8, 2
        // and 0 give 8, so the on-time bar gets 8 of 8 and the late bar 2 of 8.
        val amSum = arrayOf(report.amOntimeAmount, report.amLateAmount, report.amUnCheckAmount).max() ?: 0
        // Afternoon bars are scaled the same way, against the largest of the three afternoon
        // counts.
        val pmSum = arrayOf(report.pmOntimeAmount, report.pmEarlyLeaveAmount, report.pmUnCheckAmount).max() ?: 0

        val bars = arrayOf(
                ViewModel(report.amOntimeAmount, amSum, findViewById<View>(R.id.iv_am_normal_bar), findViewById<TextView>(R.id.tv_am_normal_count), CheckInReportType.AM_NORMAL),
                ViewModel(report.amLateAmount, amSum, findViewById<View>(R.id.iv_late_bar), findViewById<TextView>(R.id.tv_late_count), CheckInReportType.AM_LATE),
                ViewModel(report.amUnCheckAmount, amSum, findViewById<View>(R.id.iv_am_none_bar), findViewById<TextView>(R.id.tv_am_none_count), CheckInReportType.AM_NONE),
                ViewModel(report.pmOntimeAmount, pmSum, findViewById<View>(R.id.iv_pm_normal_bar), findViewById<TextView>(R.id.tv_pm_normal_count), CheckInReportType.PM_NORMAL),
                ViewModel(report.pmEarlyLeaveAmount, pmSum, findViewById<View>(R.id.iv_early_bar), findViewById<TextView>(R.id.tv_early_count), CheckInReportType.PM_EARLY),
                ViewModel(report.pmUnCheckAmount, pmSum, findViewById<View>(R.id.iv_pm_none_bar), findViewById<TextView>(R.id.tv_pm_none_count), CheckInReportType.PM_NONE)
        )
        // Each bar's width is set from its count against the reference of its half of the day, and
        // its number is shown beside it.
        bars.forEach {
            percentBarHelper.adjustWidth(60, it.value.toFloat(), it.sum.toFloat(), it.bar)
            it.count.text = it.value.toString()
            // The listener reads selectedCompany and current when tapped, and passes a copy of
            // companyList, so later changes to the list do not reach the launched screen.
            it.bar.setOnClickListener { _ ->
                DailyReportDepartmentActivity.start(this, it.type, selectedCompany, ArrayList(companyList), current)
            }
        }
    }
}
