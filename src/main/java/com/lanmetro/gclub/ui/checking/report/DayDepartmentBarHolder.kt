/*
 * Binds one department row of the daily check-in report, showing the department's showAmount and
 * name and sizing two bars through PercentBarHelper. The sum bar is scaled by staffAmount against
 * maxValue, and only inside that call's callback is the value bar scaled by showAmount against
 * staffAmount, so the value bar is always handled after the sum bar.
 */
package com.lanmetro.gclub.ui.checking.report

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.DepartmentDataBean
import com.lanmetro.gclub.ui.widget.PercentBarHelper
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_check_in_department_bar.view.*

@LayoutId(R.layout.item_check_in_department_bar)
class DayDepartmentBarHolder : CommonHolder<DepartmentDataBean>() {

    // Created once per holder in initFields and reused on every bind, so initFields must run
    // before bind.
    lateinit var sumWidthHelper: PercentBarHelper

    override fun initFields() {
        sumWidthHelper = PercentBarHelper()
    }

    override fun bind(bean: DepartmentDataBean?) {
        // A null bean leaves the row exactly as it was.
        bean ?: return
        itemView.tv_count.text = bean.showAmount.toString()
        itemView.tv_department_name.text = bean.departmentName

        // The value bar is sized relative to the width the sum bar ends up with
        sumWidthHelper.adjustWidth(
            barPercent,
            bean.staffAmount.toFloat(),
            bean.maxValue.toFloat(),
            itemView.sum_bar
        ) {
            // A new helper is built from the callback's argument on each bind.
            PercentBarHelper(it).adjustWidth(
                barPercent,
                bean.showAmount.toFloat(),
                bean.staffAmount.toFloat(),
                itemView.value_bar
            )
        }
    }

    companion object {
        /**
         * The same percent is passed to both the sum and value calls.
         */
        const val barPercent = 10
    }
}
