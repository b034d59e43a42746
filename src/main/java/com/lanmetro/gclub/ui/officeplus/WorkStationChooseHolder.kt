/*
 * Binds one WorkStationItem into an item_workstation_choose card, filling in its texts, formatted
 * price and banner image. It also sets the preorder button to open WorkStationPreorderActivity for
 * that item's reserveId.
 */
package com.lanmetro.gclub.ui.officeplus

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.WorkStationItem
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.loadImageWith
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_workstation_choose.view.*

@LayoutId(R.layout.item_workstation_choose)
class WorkStationChooseHolder : CommonHolder<WorkStationItem>() {
    // Created from containerView on the first bind and reused for later image loads in this
    // holder.
    private val requester: RequestManager by lazy { Glide.with(containerView) }

    override fun bindData(item: WorkStationItem?) {
        with (containerView) {
            // A null item leaves the views as they were, including any earlier click listener.
            item ?: return
            tv_title.text = item.reserveName
            tv_address.text = item.projAddr
            // For example, describ "A" and area 20 give "A / 约 20 平方米".
            tv_type.text = "${item.describ} / 约 ${item.area} 平方米"
            tv_count.text = "${item.reserveNum} 个"
            tv_price.text = FunctionUtils.formatPrice(item.rentPrice)
            img_banner.loadImageWith(item.reserveImg, requester, R.drawable.banner_default)

            // The listener captures this item, so rebinding swaps in the new item's reserveId.
            tv_preorder.setOnClickListener {
                WorkStationPreorderActivity.Starter(item.reserveId).launch(context)
            }
        }
    }
}
