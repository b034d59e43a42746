/*
 * Renders one attendance-exception row, showing morning and afternoon status text, colour and
 * check time from a CheckInExceptionData. The four private mappers turn the integer status codes
 * into a label and a colour, and bind hides either half whose status is 0.
 */
package com.lanmetro.gclub.ui.checking

import android.graphics.Color
import android.view.View
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.CheckInExceptionData
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_check_in_excetion.view.*
import org.jetbrains.anko.textColor

@LayoutId(R.layout.item_check_in_excetion)
class CheckInExceptionHolder : CommonHolder<CheckInExceptionData>() {

    companion object {
        /**
         * Status code meaning no exception for that half. A half with this code gets an empty
         * label and is hidden.
         */
        private const val DEFAULT_STATUS = 0
    }

    // 绑定一条考勤异常数据
    override fun bind(data: CheckInExceptionData?) {
        itemView.tv_date.text = data?.date
        itemView.tv_am_status.text = data?.run { getAmStatusText(amStatus) }
        itemView.tv_pm_status.text = data?.run { getPmStatusText(pmStatus) }
        // When data is null, the labels are null, both colours fall back to white and both times
        // show "-". Both halves stay visible because the visibility checks require non-null data.
        itemView.tv_am_status.textColor = data?.let { getAmStatusColor(it.amStatus) } ?: Color.WHITE
        itemView.tv_pm_status.textColor = data?.let { getPmStatusColor(it.pmStatus) } ?: Color.WHITE
        itemView.tv_am_time.text = "上班：${data?.amCheckTime ?: "-"}"
        itemView.tv_pm_time.text = "下班：${data?.pmCheckTime ?: "-"}"
        // For example, amStatus 0 with pmStatus 2 hides the morning block and shows only the
        // afternoon one.
        itemView.layout_am.visibility = if (data != null && data.amStatus == DEFAULT_STATUS) View.GONE else View.VISIBLE
        itemView.layout_pm.visibility = if (data != null && data.pmStatus == DEFAULT_STATUS) View.GONE else View.VISIBLE
    }

    private fun getAmStatusColor(status: Int): Int = when (status) {
        0 -> Color.parseColor("#FFFFFF")
        1 -> Color.parseColor("#F76463")
        2 -> Color.parseColor("#0096F6")
        else -> Colors.WHITE
    }

    /**
     * This differs from the morning mapper only in the colour for code 2. Code 1 has the same
     * colour in both.
     */
    private fun getPmStatusColor(status: Int): Int = when (status) {
        0 -> Color.parseColor("#FFFFFF")
        1 -> Color.parseColor("#F76463")
        2 -> Color.parseColor("#BCE805")
        else -> Colors.WHITE
    }

    /**
     * Codes outside 0–2 get an empty label like code 0, but their half stays visible because only
     * 0 hides it.
     */
    private fun getAmStatusText(status: Int) = when (status) {
        0 -> ""
        1 -> "未打卡"
        2 -> "迟到"
        else -> ""
    }

    private fun getPmStatusText(status: Int) = when (status) {
        0 -> ""
        1 -> "未打卡"
        2 -> "早退"
        else -> ""
    }
}
