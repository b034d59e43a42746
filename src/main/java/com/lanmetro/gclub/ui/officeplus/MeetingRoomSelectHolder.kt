/*
 * Fills one meeting-room row from an item: its text fields, next-available date, price and image.
 * The image is loaded through a Glide request manager that each holder creates once and reuses.
 * Tapping the row opens the preorder screen for that room.
 */
package com.lanmetro.gclub.ui.officeplus

import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.MeetingRoomSelectItem
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.TimeUtil
import com.lanmetro.gclub.util.loadImageWith
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.item_meeting_room_select.view.*

import java.util.Date

@LayoutId(R.layout.item_meeting_room_select)
class MeetingRoomSelectHolder : CommonHolder<MeetingRoomSelectItem>() {

    /**
     * Glide.with(itemView) is not called until the first bind and is then reused for every later
     * bind of this holder.
     */
    private val requesterLazy = lazy {
        Glide.with(itemView)
    }

    private val requester by requesterLazy

    override fun bindData(itemData: MeetingRoomSelectItem?) = with(itemView) {
        // A null item returns early, so the recycled view keeps whatever it showed before.
        if (itemData == null) {
            return@with
        }

        tv_title.text = itemData.reserveName
        tv_address.text = itemData.projAddr
        tv_area_size.text = itemData.describ
        tv_device.text = itemData.equipDesc
        // recentAvailDate is wrapped in Date, so it is read as epoch milliseconds. When it is null
        // the text ends with an empty date after the prefix.
        tv_area_time.text = "最近可预定 ${itemData.recentAvailDate?.let { TimeUtil.formatChineseDate(Date(it)) } ?: ""}"
        // A missing price is formatted as 0.0.
        tv_price.text = FunctionUtils.dealPrice(itemData.rentPrice ?: 0.0)

        // Image
        img_meeting_room.loadImageWith(itemData.reserveImg, requester, R.drawable.img_home_workplace)

        // 处理点击事件
        setOnClickListener {
            // Rows without a reserveId still take taps but open nothing.
            if (itemData.reserveId != null) {
                MeetingRoomPreorderActivity.Starter(itemData.reserveId).launch(context)
            }
        }
    }

}
