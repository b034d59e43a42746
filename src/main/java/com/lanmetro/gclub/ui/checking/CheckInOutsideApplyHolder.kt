/*
 * Binds one CheckInApplyItem into a list row, filling in the reason, the period, a status label
 * and a header line. The isForReview flag decides which status field is read: taskStatus when the
 * row is shown to a reviewer, flowState otherwise. The same flag decides whether the header shows
 * the applicant's name or the apply time. getStatusText and getStatusColor branch the same way, so
 * a label and its color always come from the same field. The color is applied both to the status
 * text and to its left compound drawable.
 */
package com.lanmetro.gclub.ui.checking

import android.graphics.Color
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.widget.AppCompatTextView
import android.widget.TextView

import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.CheckInApplyItem
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

/**
 * 在浏览自己申请的外勤记录或者浏览别人提交的外勤申请时的item
 */
@LayoutId(R.layout.item_check_in_outside_apply)
class CheckInOutsideApplyHolder : CommonHolder<CheckInApplyItem>() {

    override fun bind(t: CheckInApplyItem?) {
        // A null item returns at once and leaves every view in the row as it was.
        if (t == null) return

        itemView.run {
            findViewById<TextView>(R.id.tv_apply_reason)
                    .text = t.content

            findViewById<TextView>(R.id.tv_apply_period)
                    .text = "${t.startTimeStr} — ${t.endTimeStr}"

            findViewById<AppCompatTextView>(R.id.tv_status)
                    .text = getStatusText(t)

            findViewById<AppCompatTextView>(R.id.tv_status)
                    .setTextColor(getStatusColor(t))

            // Index 0 of compoundDrawables is the left drawable, so this assumes the layout gives
            // tv_status one. mutate() is called before tinting so the tint does not spread to
            // other views that share the same drawable state.
            findViewById<AppCompatTextView>(R.id.tv_status)
                    .compoundDrawables[0]
                    .apply { mutate() }
                    .let { DrawableCompat.setTint(it, getStatusColor(t)) }


            // Reviewers see who applied, with "匿名" when wqUserName is null. Applicants see their
            // own apply time instead, with "<...>" when applyTime is null.
            if (t.isForReview) {
                findViewById<TextView>(R.id.tv_header_right)
                        .text = "员工 ${t.wqUserName ?: "匿名"} 的外勤申请"
            } else {
                findViewById<TextView>(R.id.tv_header_right)
                        .text = t.applyTime
                        ?.let { Formatter.dateTimeFormat.format(it) }
                        ?: "<...>"
            }
        }
    }

    /**
     * For example, isForReview true with taskStatus "N" gives "未审核", and isForReview false with
     * flowState "E" gives "待审批". A null or unknown code gives an empty label.
     */
    private fun getStatusText(t: CheckInApplyItem): String = if (t.isForReview) when (t.taskStatus) {
        "N" -> "未审核"
        "Y" -> "已审核"
        else -> ""
    } else when (t.flowState) {
        "E" -> "待审批"
        "R" -> "被拒绝"
        "S" -> "已批准"
        else -> ""
    }

    /**
     * Uses the same branching as getStatusText. The pending codes "N" and "E" share one color, and
     * the approved codes "Y" and "S" share another. Unknown codes fall back to Colors.DEFAULT.
     */
    private fun getStatusColor(t: CheckInApplyItem): Int = if (t.isForReview) when (t.taskStatus) {
        "N" -> Color.parseColor("#FFFF6411")
        "Y" -> Color.parseColor("#FF0066FF")
        else -> Colors.DEFAULT
    } else when (t.flowState) {
        "E" -> Color.parseColor("#FFFF6411")
        "R" -> Color.parseColor("#FF9A6A20")
        "S" -> Color.parseColor("#FF0066FF")
        else -> Colors.DEFAULT
    }
}
