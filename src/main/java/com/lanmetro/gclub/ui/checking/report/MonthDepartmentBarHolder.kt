/*
 * Binds one department row of a monthly report category, showing its count and name, tinting the
 * single value bar by report type and scaling it by count against maxValue. The type and maxValue
 * it reads are not set by the bean's source but written in by MonthDepartmentReportHolder just
 * before the list is handed to this holder's adapter.
 */
package com.lanmetro.gclub.ui.checking.report

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.view.ViewCompat

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.ui.checking.MonthReportType
import com.lanmetro.gclub.ui.checking.toMonthReportType
import com.lanmetro.gclub.ui.widget.PercentBarHelper
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_check_in_month_department_bar.view.*

@LayoutId(R.layout.item_check_in_month_department_bar)
class MonthDepartmentBarHolder : CommonHolder<DepartmentDataBean>() {

    private lateinit var sumWidthHelper: PercentBarHelper

    // Only these three report types have a color, and any other type maps to no entry.
    val colorMap = mapOf(
        MonthReportType.LATE to Color.parseColor("#0166CB"),
        MonthReportType.EARLY to Color.parseColor("#55BB01"),
        MonthReportType.UN_CHECK to Color.parseColor("#FF3300")
    )

    override fun initFields() {
        sumWidthHelper = PercentBarHelper()
    }

    override fun bind(bean: DepartmentDataBean?) {
        bean ?: return
        itemView.tv_count.text = bean.count.toString()
        itemView.tv_department_name.text = bean.departmentName

        // A null type, or one missing from colorMap, gives a null tint list. Passing null still
        // clears the tint a recycled row may carry from an earlier bind.
        val color = colorMap[bean.type?.toMonthReportType()]?.let { colorInt -> ColorStateList.valueOf(colorInt) }
        ViewCompat.setBackgroundTintList(itemView.value_bar, color)

        // Unlike the daily row there is no sum bar, so count is scaled straight against the
        // largest count in the category.
        sumWidthHelper.adjustWidth(
                barPercent,
                bean.count.toFloat(),
                bean.maxValue.toFloat(),
                itemView.value_bar
        )
    }

    companion object {
        const val barPercent = 10
    }
}
