/*
 * Binds one CmsBossClub into the item_cms_boss_club row. bindData loads the club's list image with
 * Glide into img_boss_club, converting list_image with cmsImageAddress first, and copies title and
 * detail into tv_title and tv_desc.
 */
package com.lanmetro.gclub.ui.cms.holder

import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.CmsBossClub
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_cms_boss_club.view.*

/**
 * @see com.lanmetro.gclub.network.model.CmsBossClub
 */
class BossClubHolder : CommonHolder<CmsBossClub>() {

    override fun getLayoutId() = R.layout.item_cms_boss_club

    override fun bindData(club: CmsBossClub) = with(itemView) {

        // The same default logo is used as the placeholder and as the error image, so the slot
        // shows the logo both while the image is loading and after a failed load.
        GlideApp.with(context)
                .load(club.list_image.cmsImageAddress())
                .apply(RequestOptions
                        .placeholderOf(R.drawable.img_default_logo)
                        .error(R.drawable.img_default_logo))
                .into(img_boss_club)

        tv_title.text = club.title
        tv_desc.text = club.detail
    }
}
