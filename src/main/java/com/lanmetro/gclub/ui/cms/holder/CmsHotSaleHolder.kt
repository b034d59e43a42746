/*
 * Fills one hot-rent recommendation row from a CmsHotRent. bindData loads the list image with
 * Glide into img_project_news and copies four strings into their text views: the title, the rent
 * price and two description lines.
 */
package com.lanmetro.gclub.ui.cms.holder

import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.CmsHotRent
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_cms_hot_sale.view.*

/**
 * 热租推荐
 *
 * @see CmsHotRent
 */
class CmsHotSaleHolder : CommonHolder<CmsHotRent>() {

    override fun getLayoutId() = R.layout.item_cms_hot_sale

    override fun bindData(project: CmsHotRent) = with(itemView) {
        // The image value goes through cmsImageAddress before loading, and the default logo covers
        // both the pending state and the failed state.
        GlideApp.with(context).asCrossFadeDrawable().load(project.list_image.cmsImageAddress()).apply(RequestOptions
                .placeholderOf(R.drawable.img_default_logo)
                .error(R.drawable.img_default_logo)).into(img_project_news)

        tv_title.text = project.title
        tv_price.text = project.rent_price
        tv_desc.text = project.first_desc
        tv_desc_2.text = project.second_desc

    }

}
