/*
 * Binds one CmsOfficeIcon as a tappable icon whose layout is named by the @LayoutId annotation.
 * bindData shows iconName and loads iconUrl with Glide, using the banner default drawable as both
 * placeholder and error image. A tap hands jumpUrl and the row's context to
 * PushDispatcher.openLink.
 */
package com.lanmetro.gclub.ui.cms.holder

import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.model.CmsOfficeIcon
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.service.PushDispatcher
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_office_plus_action.view.*

/**
 * @see [CmsOfficeIcon]
 */
@LayoutId(R.layout.item_office_plus_action)
class OfficePlusActionHolder : CommonHolder<CmsOfficeIcon>() {

    override fun bindData(action: CmsOfficeIcon) {
        itemView.tv_title.text = action.iconName
        val options = RequestOptions.placeholderOf(R.drawable.banner_default).error(R.drawable.banner_default)
        GlideApp.with(itemView).asCrossFadeDrawable().load(action.iconUrl.cmsImageAddress()).apply(options).into(itemView.img_home)
        // The listener is replaced on every bind, so a tap opens the link of whichever item the
        // row currently shows.
        itemView.setOnClickListener {
            PushDispatcher.openLink(itemView.context, action.jumpUrl)
        }
    }

}
