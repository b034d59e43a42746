/*
 * Shows one company's monthly check-in report as three rows (late, early leave, unchecked), each
 * listing department figures, and lets the user switch month or company. The company and company
 * list come from the intent extras in onCreate. The month sweeper, the company selector and
 * onNewIntent each update the date or company field and then call loadReport. loadReport queries
 * the API for the selected month and company and replaces the adapter contents. Tapping a
 * department inside a row opens the employee list for that report type, company and month.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.model.MonthDepartmentReport
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.MonthReportType
import com.lanmetro.gclub.ui.checking.refreshDayView
import com.lanmetro.gclub.ui.checking.setupCompanySelector
import com.lanmetro.gclub.ui.checking.setupMonthSweeper
import com.lanmetro.gclub.ui.checking.setupReportTypeChooser
import com.norbevex.commonadapter.library.adapter.CommonAdapter

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_checn_in_month_department.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1

class MonthReportDepartmentActivity : BaseActivity() {

    companion object {

        private const val EXTRA_COMPANY = "company"

        private const val EXTRA_COMPANIES = "companyList"

        private const val EXTRA_DATE = "date"

        /**
         * Packs the company, the optional company list and the optional date into intent extras;
         * the list is an ArrayList so it can travel as a Serializable extra.
         */
        fun start(context: Context, company: CheckInCompany, companyList: ArrayList<CheckInCompany>?, date: Date? = null) {
            context.startActivity<MonthReportDepartmentActivity>(
                    EXTRA_COMPANY to company,
                    EXTRA_COMPANIES to companyList,
                    EXTRA_DATE to date
            )
        }
    }

    /**
     * company and date are the query inputs that loadReport reads on every call; the selectors and
     * onNewIntent replace them before reloading.
     */
    private var company: CheckInCompany?  = null
    private var companies: List<CheckInCompany>? = null
    private var date: Date = Date()
    /**
     * Created on first access, in onCreate, where it is attached to the recycler view; it holds
     * the three report rows.
     */
    val adapter by lazy {
        CommonAdapter<MonthDepartmentReport, MonthDepartmentReportHolder>(this, MonthDepartmentReportHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checn_in_month_department)
        val extraCompany = intent.getSerializableExtra(EXTRA_COMPANY)
        // A missing or mistyped extra leaves company null, and loadReport then queries with a null
        // company name.
        company = extraCompany as? CheckInCompany?
        val extraCompanies = intent.getSerializableExtra(EXTRA_COMPANIES)
        // The cast checks only that the extra is a List, not its element type; any other value
        // yields null, which the selector receives as is and the click handler turns into an empty
        // list.
        companies = extraCompanies as? List<CheckInCompany>?
        setupMonthSweeper(
                date         = date,
                previousView     = iv_previous,
                nextView         = iv_next,
                headerText   = tv_date_header,
                bodyText     = tv_date_body,
                clickView = layout_calendar,
                callback = {
                    date = it
                    loadReport()
                })

        setupReportTypeChooser(false)
        setupCompanySelector(company, companies, tv_company_name, {
            company = it
            loadReport()
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The click handler bound below reads company, companies and date when a department is
        // tapped, so it follows later month or company changes without rebinding.
        recyclerView.adapter = adapter

        // bind listener: each report row opens the employee list of the clicked department
        adapter.setOnBindListener(CommonAdapter.OnBindListener { position: Int, item: MonthDepartmentReport, holder: MonthDepartmentReportHolder ->
            holder.adapter.setOnItemClickListener(CommonAdapter.OnItemClickListener { _, value: DepartmentDataBean ->
                ReportEmployeeActivity.start(
                        this, ReportEmployeeActivity.Type.MONTH,
                        company, ArrayList(companies.orEmpty()),
                        item.type, value, date
                )
            })
        })
        loadReport()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this new intent rather than the one that
        // created the activity.
        setIntent(intent)
        // A date extra, if present, replaces the selected month, and refreshDayView redraws the
        // header for it.
        val dateFromIntent = intent?.getSerializableExtra(EXTRA_DATE) as? Date?
        if (dateFromIntent != null) {
            date = dateFromIntent
            refreshDayView(date, iv_previous, iv_next, tv_date_header, tv_date_body)
        }
        // The reload runs even without a date extra, so re-delivering the activity always
        // refreshes the data.
        loadReport()
    }

    private fun loadReport() {
        val monthStr = Formatter.monthFormat.format(date)
        // The date is formatted with Formatter.monthFormat before the query, and a null company
        // name is passed as is.
        exec(checkInApi.queryCompanyMonthDetails(monthStr, company?.name), Action1 {
            // The response always becomes exactly three rows in the fixed order late, early leave,
            // unchecked; null department lists become empty lists, so each row is still created
            // when the server omits one.
            val lateList = MonthDepartmentReport(
                    MonthReportType.LATE,
                    it.lateAmount,
                    it.departmentLateAmount.orEmpty())

            val outList = MonthDepartmentReport(
                    MonthReportType.EARLY,
                    it.earlyLeaveAmount,
                    it.departEarlyLeaveAmount.orEmpty())

            val unCheckList = MonthDepartmentReport(
                    MonthReportType.UN_CHECK,
                    it.unCheckAmount,
                    it.departmentUnCheckAmount.orEmpty())

            // Clearing first keeps three rows after each reload instead of appending another
            // three; notifyDataSetChanged then redraws the whole list.
            adapter.clear()
            adapter.apply {
                add(lateList)
                add(outList)
                add(unCheckList)
            }
            adapter.notifyDataSetChanged()
        })
    }
}
