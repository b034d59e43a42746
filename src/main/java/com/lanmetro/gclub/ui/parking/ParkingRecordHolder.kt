/*
 * Fills one item_park_note row from a RecordModel's detail: car number, station name, entry time,
 * a status label with its colour, and the price. The status code drives both the label from
 * getStatusText and the text colour chosen in bind. pay_money is divided by 100 before formatting,
 * so 1250 reaches FunctionUtils.formatPrice as 12.5.
 */
package com.lanmetro.gclub.ui.parking

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.network.model.RecordModel
import com.lanmetro.gclub.util.FunctionUtils
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_park_note)
class ParkingRecordHolder : CommonHolder<RecordModel>() {

    @SuppressLint("SetTextI18n")
    override fun bind(record: RecordModel) {
        val itemView = itemView
        val context = itemView.context
        // Only 281 and 291 get their own colours; 292 and any other code fall back to black text.
        when (record.detail.status) {
            281 -> Colors.PRIMARY.let {
                itemView.findViewById<TextView>(R.id.tv_state).setTextColor(it)
            }
            291 -> itemView.findViewById<TextView>(R.id.tv_state).setTextColor(
                ContextCompat.getColor(context, R.color.park_status_red)
            )
            else -> itemView.findViewById<TextView>(R.id.tv_state).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_black
                )
            )
        }

        itemView.findViewById<TextView>(R.id.tv_car_number).text = record.detail.car
        itemView.findViewById<TextView>(R.id.tv_station_name).text = record.detail.station_name
        itemView.findViewById<TextView>(R.id.tv_in_time).text = record.detail.enter_time
        itemView.findViewById<TextView>(R.id.tv_state).text = getStatusText(record.detail.status)
        // pay_money is stored in cents
        itemView.findViewById<TextView>(R.id.tv_price).text = "￥${FunctionUtils.formatPrice(record.detail.pay_money / 100.0)}"
    }

    /**
     * 281, 291 and 292 read as payment succeeded, failed and cancelled; every other code, unknown
     * ones included, reads as awaiting payment.
     */
    private fun getStatusText(status: Int): String {
        return when (status) {
            281 -> "支付成功"
            291 -> "支付失败"
            292 -> "支付取消"
            else -> "等待支付"
        }
    }
}
