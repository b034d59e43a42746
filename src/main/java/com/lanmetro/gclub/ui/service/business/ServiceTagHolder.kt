/*
 * Plain row holder for item_service_tag. It shows a ServiceTagItem's tipName in tv_tag_name, and a
 * null item leaves that text empty.
 */
package com.lanmetro.gclub.ui.service.business

import android.widget.TextView

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceTagItem
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_service_tag)
class ServiceTagHolder : CommonHolder<ServiceTagItem>() {
    override fun bind(itemData: ServiceTagItem?) {
        itemView.findViewById<TextView>(R.id.tv_tag_name).text = itemData?.tipName
    }
}
