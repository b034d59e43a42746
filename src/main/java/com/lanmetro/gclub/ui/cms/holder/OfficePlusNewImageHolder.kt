/*
 * Loads one image string straight into itemView.image with Glide, without cmsImageAddress
 * conversion. The image is center-cropped, and the default logo is shown as the placeholder.
 */
package com.lanmetro.gclub.ui.cms.holder

import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_office_plus_news_image.view.*

/**
 * 办公场景 - 最新图片流
 */
class OfficePlusNewImageHolder : CommonHolder<String>() {

    override fun getLayoutId() = R.layout.item_office_plus_news_image

    override fun bindData(imageUrl: String) {
        // centerCrop scales the image to fill the view and trims whatever overflows.
        GlideApp.with(itemView.context)
                .asCrossFadeDrawable()
                .load(imageUrl)
                .dontAnimate()
                .apply(RequestOptions.placeholderOf(R.drawable.img_default_logo).centerCrop())
                .into(itemView.image)
    }
}
