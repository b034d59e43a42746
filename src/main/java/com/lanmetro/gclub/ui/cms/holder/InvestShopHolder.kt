/*
 * Shows one recommended shop from a CmsInvestShop, together with a nested list of keyword tags.
 * onCreate attaches the holder's tag adapter and a spacing decoration to rv_tags. bindData then
 * loads the image and text fields and refills that same adapter for each shop bound to this row.
 * The tag list works only if onCreate has run before bindData.
 */
package com.lanmetro.gclub.ui.cms.holder

import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.CmsInvestShop
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.ui.helper.SpaceItemDecoration
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_home_invest_shop.view.*
import org.jetbrains.anko.dip

/**
 * 首页 - 招商好店推荐
 *
 * @see [CmsInvestShop]
 */
class InvestShopHolder : CommonHolder<CmsInvestShop>() {

    override fun getLayoutId() = R.layout.item_home_invest_shop

    /**
     * The adapter is built on first access, which happens in onCreate after itemView exists. Each
     * holder has one adapter, and recycled rows reuse it.
     */
    private val tagAdapter by lazy {
        CommonAdapter<String, ProjectTagHolder>(itemView.context, ProjectTagHolder::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        itemView.rv_tags.adapter = tagAdapter
        // The spacing is 6 dp converted to pixels for the screen density, for example 18 px at
        // density 3.
        itemView.rv_tags.addItemDecoration(SpaceItemDecoration(itemView.context.dip(6)))
    }

    override fun bindData(shop: CmsInvestShop) = with(itemView) {
        GlideApp.with(context).asCrossFadeDrawable().load(shop.list_image.cmsImageAddress()).apply(RequestOptions
                .placeholderOf(R.drawable.img_default_logo)
                .error(R.drawable.img_default_logo)).into(img_project_news)

        tv_title.text = shop.title
        tv_price.text = shop.shop_rent
        tv_area_size.text = shop.shop_size
        tv_address.text = shop.simple_address

        val tagKeywords = shop.tagKeywords
        // An empty keyword string hides the tag list. Otherwise the string is split on commas, so
        // "a,b" becomes two tags, a and b. The adapter is cleared first so tags from the shop
        // previously shown in this recycled row do not remain.
        if (tagKeywords.isNotEmpty()) {
            rv_tags.visibility = View.VISIBLE
            tagAdapter.clear()
            tagAdapter.addAll(shop.tagKeywords.split(",").toList())
            tagAdapter.notifyDataSetChanged()
        } else {
            rv_tags.visibility = View.GONE
        }
    }

}
