/*
 * Shows one company's daily check-in report broken down by department, as a headline count plus a
 * list of department bars. onCreate reads the report type, company, company list and date from the
 * extras that start writes. It then wires a company selector and a day sweeper, whose callback
 * stores the picked date and reruns the report request. Tapping a department opens
 * ReportEmployeeActivity, and choosing another company opens DailyReportCompanyActivity.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany
import com.lanmetro.gclub.model.DailyDepartmentReport
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.CheckInReportType
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.setupCompanySelector
import com.lanmetro.gclub.ui.checking.setupDaySweeper
import com.lanmetro.gclub.ui.checking.setupReportTypeChooser
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import org.jetbrains.anko.startActivity
import rx.functions.Action1
import java.util.Date

class DailyReportDepartmentActivity : BaseActivity() {

    /**
     * Starts as the current time and is replaced by the date extra when one is present.
     */
    private var date: Date = Date()

    private val adapter: CommonAdapter<DepartmentDataBean, DayDepartmentBarHolder> by lazy {
        CommonAdapter<DepartmentDataBean, DayDepartmentBarHolder>(this, DayDepartmentBarHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_in_daily_department)

        setupReportTypeChooser(false)

        val type = intent.getSerializableExtra(typeExtraKey) as? CheckInReportType
        val company = intent.getSerializableExtra(companyExtraKey) as? CheckInCompany
        // The cast checks only that the extra is an ArrayList; the element type is not checked at
        // runtime.
        val companies = intent.getSerializableExtra(companiesExtraKey) as? ArrayList<CheckInCompany>
        date = intent.getSerializableExtra(dateExtraKey) as? Date ?: date

        // Without a report type the screen stops here, so the company name, the selector and the
        // day sweeper are never set up.
        type ?: return

        findViewById<TextView>(R.id.tv_company_name).text = company?.name

        val refreshData = {
            exec(
                    checkInApi.queryDepartmentDailyReport(company?.id, Formatter.dayFormat.format(date), type.toLocalValue()),
                    Action1<DailyDepartmentReport> { report ->

                        findViewById<AppCompatTextView>(R.id.tv_period).text = type.periodString
                        // 上半部份
                        findViewById<TextView>(R.id.tv_type).text = "$type："
                        findViewById<TextView>(R.id.tv_count).text = "${report.statusAccount}"

                        // 列表
                        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
                        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                        // The largest staffAmount is stored on every department as maxValue so
                        // each bar can be sized against it. For example, staff counts 5, 12 and 8
                        // all get maxValue 12. A null or empty list gives 0.
                        val maxValue = report.departmentData?.maxBy { it.staffAmount }?.staffAmount ?: 0
                        report.departmentData?.forEach { it.maxValue = maxValue }
                        // Clearing before adding keeps rows from a previously shown date from
                        // piling up.
                        adapter.clear()
                        adapter.addAll(report.departmentData)
                        adapter.notifyDataSetChanged()
                        adapter.setOnItemClickListener { _, department ->
                            ReportEmployeeActivity.start(
                                    this, ReportEmployeeActivity.Type.DAILY, company, companies, type.toLocalValue(), department, date
                            )
                        }
                    }
            )
        }

        setupCompanySelector(company, companies, findViewById<TextView>(R.id.tv_company_name)) {
            // The newly chosen company is opened with the currently selected date.
            DailyReportCompanyActivity.Params(it, date).launch(this)
        }

        setupDaySweeper(date,
                findViewById(R.id.iv_previous),
                findViewById(R.id.iv_next),
                findViewById(R.id.tv_date_header),
                findViewById(R.id.tv_date_body),
                findViewById(R.id.layout_calendar),
                {
                    date = it
                    // The shown code loads the report only from this callback, after date has been
                    // updated.
                    refreshData()
                }
        )
    }

    companion object {
        /**
         * These keys must match between start and the reads in onCreate.
         */
        private const val typeExtraKey = "type"
        private const val companyExtraKey = "company"
        private const val companiesExtraKey = "companies"
        private const val dateExtraKey = "date"

        @JvmStatic
        fun start(context: Context,
                  type: CheckInReportType,
                  company: CheckInCompany?,
                  companies: ArrayList<CheckInCompany>,
                  date: Date
        ) {
            context.startActivity<DailyReportDepartmentActivity>(typeExtraKey to type,
                    companyExtraKey to company,
                    companiesExtraKey to companies,
                    dateExtraKey to date
            )
        }
    }
}
