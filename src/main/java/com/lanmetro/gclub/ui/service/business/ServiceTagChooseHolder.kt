/*
 * Row holder for the selectable tag list. bind shows the item's tipName and keeps the same text
 * view in tagView, so the activity's bind listener can set that row's check icon and click handler
 * on it.
 */
package com.lanmetro.gclub.ui.service.business

import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceTagItem
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_service_tag_choose)
class ServiceTagChooseHolder : CommonHolder<ServiceTagItem>() {

    /**
     * This stays null until bind() has bound an item, which is why callers use ?.
     */
    var tagView:TextView? = null

    override fun bind(itemData: ServiceTagItem?) {
        val view = itemView
        view.findViewById<AppCompatTextView>(R.id.tv_check_tag).text = itemData?.tipName
        tagView = view.findViewById<AppCompatTextView>(R.id.tv_check_tag)
    }
}
