/*
 * Binds one OfficeOrderItem into a row of the user's preorder list. Meeting-room orders hide the
 * count and use the meeting-room time format, while all other orders show the count and use the
 * workstation format. Unpaid orders get a payment-styled button and all others a normal one, and
 * both open PreorderDetailActivity for the order's id.
 */
package com.lanmetro.gclub.ui.officeplus

import android.view.View

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.OfficeOrderItem
import com.lanmetro.gclub.util.FunctionUtils
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.item_my_preorder.view.*

@LayoutId(R.layout.item_my_preorder)
class PreorderItemHolder : CommonHolder<OfficeOrderItem>() {

    override fun bindData(obj: OfficeOrderItem?) {
        obj?.run {
            itemView.apply {
                // Inside run, obj and the receiver are the same non-null order.
                tv_name.text = obj.reserveName
                // The count text is set even for meeting rooms, where the next branch hides it.
                tv_sum_count.text = "× ${obj.shopNum}"
                // The row type is chosen from localReserveType, while the detail screen branches
                // on the numeric reserveType.
                if (obj.localReserveType == OfficeType.MeetingRoom) {
                    tv_sum_count.visibility = View.GONE
                    tv_date.text = (obj.startTime to obj.endTime).toMeetingRoomPreorderTime()
                } else {
                    tv_sum_count.visibility = View.VISIBLE
                    tv_date.text = (obj.startTime to obj.endTime).toWorkStationPreorderTime()
                }
                tv_price.text = "￥${FunctionUtils.formatPrice(obj.money ?: 0.0)}"
                tv_status.text = obj.payStatusString
                // Only status 0 gets the payment style and label. Every other status, including
                // unknown ones, reads as view details.
                if (obj.payStatus==0) {
                    btn_look_detail.setBackgroundResource(R.drawable.selector_rect_radius4dp_immediate_payment)
                    btn_look_detail.text = "去付款"
                } else {
                    btn_look_detail.setBackgroundResource(R.drawable.selector_rect_radius4dp_normal)
                    btn_look_detail.text = "查看详情"
                }
                btn_look_detail.setOnClickListener {
                    // A null orderId makes the tap do nothing, because the detail screen cannot
                    // load without an id.
                    obj.orderId?.run {
                        PreorderDetailActivity.start(context, this)
                    }
                }
            }
        }
    }
}
