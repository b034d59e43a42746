/*
 * Binds one device-change application to its list row in one of two ways. Items under review take
 * the reason, new maker and model from the nested phoneApply record and name the employee in the
 * header. The user's own items read the same fields directly from the item and show the formatted
 * apply time. Both paths set status text and color through the base holder, which calls
 * getStateName and isReviewed here.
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
 * 设备变更申请 Holder
 */
@LayoutId(R.layout.item_check_in_phone_apply)
class CheckInPhoneApplyHolder : AbsCheckInApplyHolder() {

    override fun getStateName(item: CheckInApplyItem) = item.approvalState
    /**
     * In review mode, "R" or "S" counts as reviewed; any other value, null included, counts as not
     * reviewed.
     */
    override fun isReviewed(item: CheckInApplyItem) = item.approveStatus in listOf("R", "S")

    @SuppressLint("SetTextI18n")
    override fun bindData(t: CheckInApplyItem) {
        with(itemView) {
            if (t.isForReview) {
                // When phoneApply is null nothing in the row is written, so it keeps what it last
                // showed.
                t.phoneApply?.let { apply ->
                    findViewById<TextView>(R.id.tv_apply_reason).text = apply.applyReason
                    findViewById<TextView>(R.id.tv_apply_phone).text = "${apply.newManufacture} ${apply.newPhonemodel}"
                    findViewById<TextView>(R.id.tv_header_right).text = "员工 ${t.realname ?: ""} 的${t.reviewDesc}"
                    findViewById<AppCompatTextView>(R.id.tv_status).text = getStatusString(t)
                    findViewById<AppCompatTextView>(R.id.tv_status).setTextColor(getStatusColor(t))
                    val statusDrawable: Drawable = findViewById<AppCompatTextView>(R.id.tv_status).compoundDrawables[0]
                    // Index 0 of compoundDrawables is the left drawable. mutate() gives this view
                    // its own drawable state, so the tint does not carry over to other views that
                    // share it.
                    statusDrawable.mutate()
                    DrawableCompat.setTint(statusDrawable, getStatusColor(t))
                }
            } else {
                findViewById<TextView>(R.id.tv_apply_reason).text = t.applyReason
                findViewById<TextView>(R.id.tv_apply_phone).text = "${t.newManufacture} ${t.newPhonemodel}"
                findViewById<AppCompatTextView>(R.id.tv_status).text = getStatusString(t)
                findViewById<AppCompatTextView>(R.id.tv_status).setTextColor(getStatusColor(t))
                val statusDrawable: Drawable = findViewById<AppCompatTextView>(R.id.tv_status).compoundDrawables[0]
                statusDrawable.mutate()
                DrawableCompat.setTint(statusDrawable, getStatusColor(t))
                findViewById<TextView>(R.id.tv_header_right).text = t.applyTime?.let {
                    Formatter.dateTimeFormat.format(it)
                } ?: "<...>"
            }
        }
    }
}
