/*
 * Binds one outside check-in application to its list row: reason, start–end period, status text
 * and tinted status icon, and a header. For items under review the header names the employee;
 * otherwise it shows the formatted apply time. Status text and color come from the base holder,
 * which calls back into getStateName and isReviewed here.
 */
package com.lanmetro.gclub.ui.checking.apply.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInApplyItem
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.ui.checking.apply.base.AbsCheckInApplyHolder
import com.norbevex.commonadapter.library.LayoutId

/**
 * 外出打卡申请 Holder
 */
@LayoutId(R.layout.item_check_in_outside_apply)
class CheckInOutsideApplyHolder : AbsCheckInApplyHolder() {

    override fun getStateName(item: CheckInApplyItem) = item.flowState
    /**
     * In review mode an item counts as reviewed only when taskStatus is exactly "Y".
     */
    override fun isReviewed(item: CheckInApplyItem) = item.taskStatus == "Y"

    @SuppressLint("SetTextI18n")
    override fun bindData(item: CheckInApplyItem?) {
        with(itemView) {
            // A null item returns before any view is touched, so the row keeps whatever it last
            // showed.
            item ?: return

            findViewById<TextView>(R.id.tv_apply_reason).text = item.content
            findViewById<TextView>(R.id.tv_apply_period).text = "${item.startTimeStr} — ${item.endTimeStr}"
            findViewById<AppCompatTextView>(R.id.tv_status).text = getStatusString(item)
            findViewById<AppCompatTextView>(R.id.tv_status).setTextColor(getStatusColor(item))
            val statusDrawable: Drawable = findViewById<AppCompatTextView>(R.id.tv_status).compoundDrawables[0]
            statusDrawable.mutate()
            DrawableCompat.setTint(statusDrawable, getStatusColor(item))

            if (item.isForReview) {
                findViewById<TextView>(R.id.tv_header_right).text = "员工 ${item.wqUserName ?: "匿名"} 的${item.reviewDesc}"
            } else {
                // Falls back to "<...>" when applyTime is null.
                findViewById<TextView>(R.id.tv_header_right).text = item.applyTime?.let { Formatter.dateTimeFormat.format(it) } ?: "<...>"
            }
        }
    }
}
