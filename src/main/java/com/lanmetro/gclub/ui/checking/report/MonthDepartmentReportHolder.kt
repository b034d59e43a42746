/*
 * Binds one monthly report category: a label built from the type name, the category total, and a
 * nested list of department bars. Before the departments reach the inner adapter, each bean gets
 * the category's highest count as maxValue and the category type, which MonthDepartmentBarHolder
 * reads for scaling and color. The adapter is made once per holder and refilled on each bind.
 */
package com.lanmetro.gclub.ui.checking.report

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.model.MonthDepartmentReport
import com.lanmetro.gclub.ui.checking.toMonthReportType
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_check_in_month_report_department.view.*

@LayoutId(R.layout.item_check_in_month_report_department)
class MonthDepartmentReportHolder : CommonHolder<MonthDepartmentReport>() {
    // One inner adapter per holder, reused across binds and reattached to rv_departments each
    // time.
    lateinit var adapter: CommonAdapter<DepartmentDataBean, MonthDepartmentBarHolder>

    override fun initFields() {
        adapter = CommonAdapter(itemView.context, MonthDepartmentBarHolder::class.java)
    }

    override fun bind(report: MonthDepartmentReport?) {
        report ?: return
        val type = report.type
        itemView.tv_type.text = "${type.toMonthReportType()?.typeName}："
        itemView.tv_count.text = report.count.toString()

        itemView.rv_departments.layoutManager = LinearLayoutManager(itemView.context)
        itemView.rv_departments.adapter = adapter

        // Every bar is scaled against the department with the highest count
        val maxItem = report.departments.maxBy { it.count }
        report.departments.forEach {
            if (maxItem != null) {
                it.maxValue = maxItem.count
                it.type = type
            }
        }
        // Clearing first stops a recycled holder from showing the previous category's departments
        // along with the new ones.
        adapter.clear()
        adapter.addAll(report.departments)
        adapter.notifyDataSetChanged()
    }
}
