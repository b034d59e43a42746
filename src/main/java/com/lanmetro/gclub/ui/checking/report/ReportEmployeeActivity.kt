/*
 * Shows the employees behind one department's check-in figure, for either a single day or a whole
 * month, in a three-column grid. The caller passes the report kind, status code, department,
 * company, company list and an optional date as intent extras. onCreate reads them and hands off
 * to the daily or monthly setup. Each setup fills the header, defines a local refreshData that
 * queries checkInApi for the current date and refills the shared adapter, and gives refreshData to
 * a day or month sweeper. The sweeper's callback rewrites the shared date field before each
 * refresh.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany
import com.lanmetro.gclub.model.CheckInEmployee
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.CheckInDetailActivity
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.setupCompanySelector
import com.lanmetro.gclub.ui.checking.setupDaySweeper
import com.lanmetro.gclub.ui.checking.setupMonthSweeper
import com.lanmetro.gclub.ui.checking.setupReportTypeChooser
import com.lanmetro.gclub.ui.checking.toCheckInReportType
import com.lanmetro.gclub.ui.checking.toMonthReportType
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_check_in_daily_employee_list.*
import org.jetbrains.anko.startActivity
import java.util.Date

class ReportEmployeeActivity : BaseActivity() {

    /**
     * Shared by both setups, the sweepers and the company selector; it starts as the current time
     * unless the caller supplies a date.
     */
    private var date = Date()

    private val adapter by lazy { CommonAdapter<CheckInEmployee, CheckInEmployeeHolder>(this, CheckInEmployeeHolder::class.java) }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_STATUS = "status"
        private const val EXTRA_DEPARTMENT = "department"
        private const val EXTRA_COMPANY = "company"
        private const val EXTRA_COMPANIES = "companies"
        private const val EXTRA_DATE = "date"

        /**
         * date defaults to null, so a caller can omit it and the screen falls back to the current
         * time; department is non-null here, which onCreate relies on.
         */
        fun start(context: Context, type: Type, company: CheckInCompany?, list: ArrayList<CheckInCompany>?, status: Int, department: DepartmentDataBean, date: Date? = null) = context.startActivity<ReportEmployeeActivity>(
                EXTRA_TYPE to type,
                EXTRA_STATUS to status,
                EXTRA_COMPANY to company,
                EXTRA_COMPANIES to list,
                EXTRA_DEPARTMENT to department,
                EXTRA_DATE to date)
    }

    enum class Type {
        MONTH, DAILY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_daily_employee_list)

        // A missing or non-Date extra keeps the default set on the field.
        date = (intent.getSerializableExtra(EXTRA_DATE) as? Date) ?: date

        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter

        setupReportTypeChooser(false)

        // A missing type matches neither branch, so no header is filled and no sweeper is set up.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? Type
        val company = intent.getSerializableExtra(EXTRA_COMPANY) as? CheckInCompany
        val list = intent.getSerializableExtra(EXTRA_COMPANIES) as? ArrayList<CheckInCompany>
        // A hard cast, unlike the others: the screen cannot open without a department, which start
        // always supplies.
        val bean = intent.getSerializableExtra(EXTRA_DEPARTMENT) as DepartmentDataBean
        when (type) {
            Type.DAILY -> setupDailyReport(bean, company)
            Type.MONTH -> setupMonthReport(bean, company)
            else -> {}
        }

        // The lambda reads the date field when a company is picked, so the new screen opens on
        // whatever day or month the sweeper currently shows.
        setupCompanySelector(company, list, tv_company_name, {
            when (type) {
                ReportEmployeeActivity.Type.DAILY -> DailyReportCompanyActivity.Params(it, date).launch(this)
                ReportEmployeeActivity.Type.MONTH -> MonthReportDepartmentActivity.start(this, it, list, date)
                else -> {}
            }
        })
    }

    private fun setupMonthReport(bean: DepartmentDataBean, company: CheckInCompany?) {
        titleBar.setTitleText("月 报 表")
        // The status extra defaults to -1 when absent; the code is ready for toMonthReportType to
        // give null, in which case the query falls back to 0 and the label shows "null".
        val type = (intent.getIntExtra(EXTRA_STATUS, -1)).toMonthReportType()

        tv_period.visibility = View.GONE
        tv_type.text = "${bean.departmentName} ${type?.typeName}："
        tv_count.text = bean.showAmount.toString()
        tv_unit.text = " 人次"

        // These assignments run after tv_count has already shown the old showAmount, so they do
        // not change the header.
        bean.showAmount = bean.count
        bean.maxValue = bean.count
        bean.staffAmount = bean.count

        view_department.visibility = View.GONE

        // Local so that it captures bean, company and type; each call uses the current value of
        // the date field.
        fun refreshData() {
            layout_empty.visibility = View.GONE
            exec(checkInApi.queryDepartmentMonthDetails(
                    Formatter.monthFormat.format(date),
                    company?.name,
                    bean.departmentId,
                    type?.rawValue ?: 0),
                    { list ->
                        val showEmpty = list.isEmpty()
                        layout_empty.visibility = if (showEmpty) View.VISIBLE else View.GONE
                        recyclerView.visibility = if (showEmpty) View.GONE else View.VISIBLE

                        // The header shows person-times rather than the number of rows; for
                        // example, rows with counts 2 and 3 show 5.
                        tv_count.text = list.sumBy { it.count }.toString() // 设置总数

                        // 特殊显示的规则，格式：名称 数量
                        list.forEach { employee->
                            employee.userName = employee.userName + " ${employee.count}"
                        }

                        adapter.clear()
                        adapter.addAll(list)
                        adapter.notifyDataSetChanged()
                        // The listener is set again on every refresh; it reads date when the row
                        // is tapped.
                        adapter.setOnItemClickListener { view, item ->
                            item as CheckInEmployee
                            CheckInDetailActivity.startWithUserAndDate(this, item.tel, date)
                        }
                    })
        }

        setupMonthSweeper(date, iv_previous, iv_next, tv_date_header, tv_date_body, layout_calendar) {
            date = it
            refreshData()
        }
    }

    private fun setupDailyReport(bean: DepartmentDataBean, company: CheckInCompany?) {
        titleBar.setTitleText("日 报 表")
        // As in the month branch, a null type sends 0 to the query.
        val type = (intent.getIntExtra(EXTRA_STATUS, -1)).toCheckInReportType()

        tv_period.text = type?.periodString
        tv_type.text = "${type}："
        tv_count.text = bean.showAmount.toString()
        tv_unit.text = " 人"

        // Draws the department bar from the data the caller passed, before any query has run.
        DayDepartmentBarHolder().apply {
            bindView(view_department)
            setup()
            bind(bean)
        }

        fun refreshData() {
            exec(checkInApi.queryStaffDailyReport(
                    company?.id,
                    bean.departmentId,
                    Formatter.dayFormat.format(date),
                    type?.toLocalValue() ?: 0
            ), { list ->
                tv_count.text = list.size.toString()

                adapter.clear()
                adapter.addAll(list)
                adapter.notifyDataSetChanged()

                adapter.setOnItemClickListener { view, item ->
                    item as CheckInEmployee
                    CheckInDetailActivity.startWithUserAndDate(this, item.tel, date)
                }

                // Copies the new total into the bean so the rebuilt bar below matches the list.
                bean.showAmount = list.size

                DayDepartmentBarHolder().apply {
                    bindView(view_department)
                    setup()
                    bind(bean)
                }
            })
        }

        // Each day step or calendar pick replaces date first, so refreshData queries the new day.
        setupDaySweeper(date, iv_previous, iv_next, tv_date_header, tv_date_body, layout_calendar) {
            date = it
            refreshData()
        }
    }
}
