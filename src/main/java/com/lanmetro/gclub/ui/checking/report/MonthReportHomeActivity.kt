/*
 * Shows a manager's monthly check-in summary: three totals plus a horizontal list of per-company
 * previews. The month sweeper changes the date field and calls loadReport, which queries the API
 * for that month. loadReport fills the text views and the adapter, then sets a click listener.
 * That listener opens the department report for the tapped company, passing along every company
 * named in the response.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany
import com.lanmetro.gclub.model.CheckInCompanyPreview
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.CheckInCompanyPreviewHolder
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.setupMonthSweeper
import com.lanmetro.gclub.ui.checking.setupReportTypeChooser
import com.norbevex.commonadapter.library.adapter.CommonAdapter

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_check_in_month_report_company.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1

class MonthReportHomeActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity<MonthReportHomeActivity>()
        }
    }

    /**
     * Holds the company previews from the last response.
     */
    private val companyAdapter by lazy {
        CommonAdapter<CheckInCompanyPreview, CheckInCompanyPreviewHolder>(this, CheckInCompanyPreviewHolder::class.java)
    }
    /**
     * Selected month; starts at the current date and is replaced by the sweeper callback before
     * each reload.
     */
    private var date: Date = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_month_report_company)

        setupReportTypeChooser(false)
        setupMonthSweeper(
                date           = date,
                previousView       = iv_previous,
                nextView           = iv_next,
                headerText     = tv_date_header,
                bodyText       = tv_date_body,
                clickView   = layout_calendar,
                callback   = {
                    this.date = it
                    loadReport()
                }
        )

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = companyAdapter

        loadReport()
    }

    private fun loadReport() {
        val monthString = Formatter.monthFormat.format(date)
        // The three totals are written straight from the report into their text views.
        exec(checkInApi.queryManagerMonthReport(monthString), Action1 {
            tv_late_count.text = it.lateAllAmount.toString()
            tv_early_count.text = it.earlyLeaveAllAmount.toString()
            tv_outside_count.text = it.outWorkAllAmout.toString()

            // Company names become CheckInCompany objects with duplicates removed by equals; a
            // null companyData gives an empty list. This list becomes the department screen's
            // selectable companies.
            val companies = it.companyData?.map { CheckInCompany(name = it.companyName) }?.distinct().orEmpty()

            companyAdapter.apply {
                clear()
                // The previews go to the adapter unfiltered, so a company name can show twice here
                // but once in companies.
                addAll(it.companyData)
                notifyDataSetChanged()
                // The listener is set on every load, so it captures that load's companies list; no
                // date is passed, so the department screen gets a null date extra.
                setOnItemClickListener(CommonAdapter.OnItemClickListener {
                    _, companyPreview: CheckInCompanyPreview ->
                    MonthReportDepartmentActivity.start(
                            context = this@MonthReportHomeActivity,
                            company = CheckInCompany(name = companyPreview.companyName),
                            companyList = ArrayList(companies)
                    )
                })
            }
        })
    }
}
