/*
 * Shows a monthly check-in calendar with a summary and a list of exception records, either for one
 * user given by mobile or for the default scope when no user is passed. onCreate builds the load
 * logic, and loadData is rerun whenever the calendar's month changes. Each load fires two
 * independent requests: the summary result marks calendar days and fills the header text, and the
 * exception result refills the list. The selectedDate field is the single source of the month
 * being queried.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInExceptionData
import com.lanmetro.gclub.model.CheckInSummary
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.CalendarEventColor
import com.lanmetro.gclub.ui.widget.EventDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_check_in_detail.*
import org.jetbrains.anko.startActivity
import rx.functions.Action1
import java.util.Date

class CheckInDetailActivity : BaseActivity() {

    /**
     * Created lazily so the adapter is built only once the activity is the context, and then
     * reused for every reload.
     */
    private val exceptionAdapter: CommonAdapter<CheckInExceptionData, CheckInExceptionHolder> by lazy {
        CommonAdapter<CheckInExceptionData, CheckInExceptionHolder>(this, CheckInExceptionHolder::class.java)
    }

    /**
     * Defaults to now and is replaced by the EXTRA_DATE extra when one is passed, then by each
     * month change.
     */
    private var selectedDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_detail)

        val user = intent.getStringExtra(EXTRA_USER)
        val defaultDate = intent.getSerializableExtra(EXTRA_DATE) as? Date
        defaultDate?.let {
            selectedDate = defaultDate
        }

        val refreshExceptionData = { data: List<CheckInExceptionData>? ->
            if (data == null || data.isEmpty()) {
                // On a null or empty result the adapter is not cleared; its old rows are only
                // hidden behind the empty layout.
                rv_checking_exception.visibility = View.INVISIBLE
                layout_empty.visibility = View.VISIBLE
            } else {
                rv_checking_exception.visibility = View.VISIBLE
                layout_empty.visibility = View.INVISIBLE
                // The list is cleared before adding so a reload for a new month replaces the rows
                // rather than appending to them.
                exceptionAdapter.clear()
                exceptionAdapter.addAll(data)
                exceptionAdapter.notifyDataSetChanged()
            }
        }

        // Reads selectedDate on each call, so the month listener must update the field before
        // calling it.
        fun loadData() {
            val yearMonth = Formatter.monthFormat.format(selectedDate)

            // A non-null, non-empty user selects the per-person mobile queries and shows the
            // personal detail header; otherwise the header is removed with GONE.
            if (!user.isNullOrEmpty()) {
                // 某个人的考勤汇总
                layout_check_in_info_detail.visibility = View.VISIBLE
                exec(checkInApi.queryAttenceSummaryByMobile(yearMonth, user), Action1 { showSummary(it) })

                exec(checkInApi.queryPersonMonthExceptionByMobile(yearMonth, user), Action1 {
                    refreshExceptionData(it)
                })
            } else {
                layout_check_in_info_detail.visibility = View.GONE
                exec(checkInApi.queryAttenceSummary(yearMonth), Action1 { showSummary(it) })

                exec(checkInApi.queryPersonMonthException(yearMonth), Action1 {
                    refreshExceptionData(it)
                })
            }
        }

        calendarView.apply {
            setDynamicHeightEnabled(true)

            // Moving to another month stores that month's date and reloads both the summary and
            // the exception list.
            setOnMonthChangedListener { _, date ->
                this@CheckInDetailActivity.selectedDate = date.date
                loadData()
            }
        }

        rv_checking_exception.layoutManager = LinearLayoutManager(this)
        rv_checking_exception.adapter = exceptionAdapter

        with(exceptionAdapter) {
            setOnBindListener { position, _, holder ->
                with(holder) {
                    // The connector above the first row and the one below the last row are hidden,
                    // so lines appear only between rows.
                    itemView.findViewById<View>(R.id.view_line_up).visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    itemView.findViewById<View>(R.id.view_line_down).visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        setupReportTypeChooser(false)

        // The first load runs after the listeners and the adapter are in place, using either the
        // passed date or today.
        loadData()
    }

    private fun showSummary(data: CheckInSummary) {
        // Also fills the personal header text, which is only visible when a user was given.
        tv_name_phone.text = data.realName + "  " + data.mobile
        tv_company_info.text = data.companyName + " " + data.departmentName
        tv_summary.text = "迟 到：${data.lateAmount} 次 | 早 退：${data.earlyLeaveAmount} 次 | 外 勤：${data.outWorkAmout} 次"

        data.exceptionData?.let {
            it.forEach { item ->
                item.summaryStatus?.let { status ->
                    val statusColor = getStatusColor(status)
                    // Statuses without a color are skipped. Dates are parsed with Formatter.dayFormat
                    // before decorating the calendar.
                    statusColor?.let { calendarView.addDecorator(EventDecorator(it.drawableId, CalendarDay.from(Formatter.dayFormat.parse(item.date)), this)) }
                }
            }
        }
    }

    // Maps a day's summary status code to its calendar marker color
    private fun getStatusColor(status: Int): CalendarEventColor? {
        // Several codes share one color: 1, 3 and 5 all map to UN_CHECK, while 6 to 8 map to
        // combined markers; any other code returns null, so no marker is drawn.
        return when (status) {
            1 -> CalendarEventColor.UN_CHECK
            2 -> CalendarEventColor.LATE
            3 -> CalendarEventColor.UN_CHECK
            4 -> CalendarEventColor.EARLY
            5 -> CalendarEventColor.UN_CHECK
            6 -> CalendarEventColor.LATE_EARLY
            7 -> CalendarEventColor.LATE_UN_CHECK
            8 -> CalendarEventColor.UN_CHECK_EARLY
            else -> null
        }
    }

    companion object {

        /**
         * Intent extra keys read back in onCreate; they must match between the start helpers and
         * onCreate.
         */
        private const val EXTRA_USER = "user"
        private const val EXTRA_DATE = "date"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity<CheckInDetailActivity>()
        }

        @JvmStatic
        fun startWithUserAndDate(context: Context, user: String, futureDate: Date? = null) {
            context.startActivity<CheckInDetailActivity>(EXTRA_USER to user, EXTRA_DATE to futureDate)
        }
    }
}
