/*
 * Binds one company's check-in counts into a list row and draws three bars for the late,
 * early-leave and unchecked counts. Each bar is sized by the shared PercentBarHelper against the
 * largest of the three counts, so the bars within a row compare to each other, not to the staff
 * total. Row backgrounds alternate by adapter position.
 */
package com.lanmetro.gclub.ui.checking

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompanyPreview
import com.lanmetro.gclub.ui.widget.PercentBarHelper
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.commonadapter.library.holder.ComplexHolder
import kotlinx.android.synthetic.main.item_check_in_company_preview.view.*

@LayoutId(R.layout.item_check_in_company_preview)
class CheckInCompanyPreviewHolder : ComplexHolder<CheckInCompanyPreview>() {

    // Passed as the first argument to every adjustWidth call, so all three bars share the same
    // upper size.
    private val barMaxSize = 60
    lateinit var helper: PercentBarHelper

    override fun initFields() {
        // Created once per holder in initFields, before onBind uses it; onBind would throw if
        // helper were not yet initialized.
        helper = PercentBarHelper()
    }

    override fun onBind(data: CheckInCompanyPreview?, position: Int, adapter: CommonAdapter<CheckInCompanyPreview, out CommonHolder<CheckInCompanyPreview>>?) {
        // A null item leaves the row's views as they were last bound.
        if (data == null) {
            return
        }

        with(itemView) {
            tv_company_name.text = data.companyName
            tv_sum_count.text = data.staffAmount.toString()
            tv_late_count.text = data.lateAmount.toString()
            tv_early_count.text = data.earlyLeaveAmount.toString()
            tv_none_count.text = data.unCheckAmount.toString()

            // The largest of the three exception counts becomes the shared denominator: with late
            // 2, early 5 and unchecked 1, each adjustWidth call receives 5 as its max.
            val max = arrayOf(data.earlyLeaveAmount, data.lateAmount, data.unCheckAmount).max() ?: data.staffAmount

            // Even positions get the purple background and odd positions the blue one, so rows
            // alternate.
            bg_container.setBackgroundResource(arrayOf(R.drawable.bg_check_in_company_preview_purple, R.drawable.bg_check_in_company_preview_blue)[position % 2])
            with(helper) {
                adjustWidth(barMaxSize, data.lateAmount.toFloat(), max.toFloat(), iv_late)
                adjustWidth(barMaxSize, data.earlyLeaveAmount.toFloat(), max.toFloat(), iv_early)
                adjustWidth(barMaxSize, data.unCheckAmount.toFloat(), max.toFloat(), iv_none)
            }
        }
    }
}
