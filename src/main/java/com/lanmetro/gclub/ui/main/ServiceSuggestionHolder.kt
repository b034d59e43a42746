/*
 * Binds one ServiceHomeItem into the grid cell. It loads picUrl into the square image through a
 * Glide RequestManager that is created once per holder. It shows orgName as the name and falls
 * back to address when shortName is null.
 */
package com.lanmetro.gclub.ui.main

import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceHomeItem
import com.lanmetro.gclub.ui.widget.SquareImageView
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_service_collection)
class ServiceSuggestionHolder : CommonHolder<ServiceHomeItem>() {

    /**
     * Set in initFields(); bind(item) reads it and fails if initFields() has not run first.
     */
    private lateinit var requestManager: RequestManager

    override fun initFields() {
        requestManager = Glide.with(itemView.context)
    }

    override fun bind(item: ServiceHomeItem?) {
        // A null item returns early, so the recycled views keep whatever they showed before.
        if (item == null) return
        requestManager.load(item.picUrl).into(itemView.findViewById<SquareImageView>(R.id.img_service))
        itemView.findViewById<TextView>(R.id.tv_service_name).text = item.orgName
        itemView.findViewById<TextView>(R.id.tv_service_desc).text = item.shortName ?: item.address
    }
}
