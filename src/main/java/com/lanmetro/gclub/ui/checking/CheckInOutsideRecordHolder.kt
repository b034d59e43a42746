/*
 * Binds one outside check-in record as a timeline row showing a time and an address. Its top and
 * bottom connector lines are hidden at the ends of the list so the timeline starts and stops
 * cleanly.
 */
package com.lanmetro.gclub.ui.checking

import android.view.View
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.CheckInRecord
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.commonadapter.library.holder.ComplexHolder
import kotlinx.android.synthetic.main.item_check_in_outside_record.view.*
import java.text.SimpleDateFormat
import java.util.Locale

@LayoutId(R.layout.item_check_in_outside_record)
class CheckInOutsideRecordHolder : ComplexHolder<CheckInRecord>() {

    /**
     * Formats only the time of day, in the device locale.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    // 绑定一条外勤签到记录，首尾两项隐藏对应的时间轴连线
    override fun onBind(record: CheckInRecord?, position: Int, adapter: CommonAdapter<CheckInRecord, out CommonHolder<CheckInRecord>>?) {
        // A null record leaves the row exactly as it was last bound.
        if (record == null) {
            return
        }
        when {
            // A single item is both first and last, so both connectors hide. If the adapter is
            // null, the count is taken as 0 and the last index becomes -1, so only the position-0
            // branch can match.
            position == 0 && position == (adapter?.itemCount ?: 0) - 1 -> {
                itemView.state_line_top.visibility = View.INVISIBLE
                itemView.state_line_bottom.visibility = View.INVISIBLE
            }
            position == 0 -> {
                itemView.state_line_top.visibility = View.INVISIBLE
                itemView.state_line_bottom.visibility = View.VISIBLE
            }
            position == (adapter?.itemCount ?: 0) - 1 -> {
                itemView.state_line_top.visibility = View.VISIBLE
                itemView.state_line_bottom.visibility = View.INVISIBLE
            }
            else -> {
                itemView.state_line_top.visibility = View.VISIBLE
                itemView.state_line_bottom.visibility = View.VISIBLE
            }
        }
        // attendence_time is multiplied by 1000, so it is read as seconds since the epoch. It is
        // then shown as HH:mm:ss followed by the address.
        itemView.tv_state_am.text = "${timeFormat.format(record.attendence_time * 1000)} ${record.address}"
    }
}
