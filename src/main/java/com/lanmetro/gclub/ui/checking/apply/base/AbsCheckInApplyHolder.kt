/*
 * Shared status logic for check-in application rows. getStatusColor and getStatusString follow the
 * same order: review mode and isReviewed first, then the subclass state code.
 */
package com.lanmetro.gclub.ui.checking.apply.base

import android.graphics.Color
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.CheckInApplyItem
import com.norbevex.commonadapter.library.holder.CommonHolder

/**
 * 考勤申请列表 Holder 基类
 */
abstract class AbsCheckInApplyHolder : CommonHolder<CheckInApplyItem>() {

    private val orangeColor = Color.parseColor("#FFFF6411")
    private val blueColor = Color.parseColor("#FF0066FF")

    /**
     * Example: a review item not yet reviewed is orange. An own item with state "R" gets a third,
     * separate color. A null or unknown code falls through to Colors.PRIMARY, and getStatusString
     * returns an empty string for it.
     */
    fun getStatusColor(item: CheckInApplyItem) = if (item.isForReview && isReviewed(item)) {
        blueColor
    } else if (item.isForReview) {
        orangeColor
    } else {
        when (getStateName(item)) {
            "S" -> blueColor
            "R" -> Color.parseColor("#FF9A6A20")
            "E", "F" -> orangeColor
            else -> Colors.PRIMARY
        }
    }

    fun getStatusString(item: CheckInApplyItem) = if (item.isForReview && isReviewed(item)) {
        "已审核"
    } else if (item.isForReview) {
        "未审核"
    } else {
        when (getStateName(item)) {
            "S" -> "已批准"
            "R" -> "被拒绝"
            "E", "F" -> "待审批"
            else -> ""
        }
    }

    /**
     * 获取状态名
     */
    abstract fun getStateName(item: CheckInApplyItem): String?

    abstract fun isReviewed(item: CheckInApplyItem): Boolean
}
