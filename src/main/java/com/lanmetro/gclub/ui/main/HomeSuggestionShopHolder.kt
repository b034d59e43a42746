/*
 * Shows one suggested shop as a list row: the shop name field is split into a title and a
 * description, the cover image is loaded with a Glide request manager created once per holder, and
 * a tap opens the shop's detail page by its id. bindData uses the manager that initFields sets, so
 * initFields must run before any binding.
 */
package com.lanmetro.gclub.ui.main

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.HomeSurroundModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_home_suggestion_shop.view.*

@LayoutId(R.layout.item_home_suggestion_shop)
class HomeSuggestionShopHolder : CommonHolder<HomeSurroundModel.Shop>() {

    // 使用ItemView创建的RequestManager
    private lateinit var requestManager: RequestManager

    override fun initFields() {
        // Passing itemView ties the image requests to the row view's lifecycle.
        requestManager = Glide.with(itemView)

    }

    override fun bindData(item: HomeSurroundModel.Shop?) {
        itemView.apply {
            item?.let { shop ->
                // 姓名与描述为同一字段，以__做分隔
                val nameDescList = shop.shop_name.split("__")
                // Only exactly two parts count as name plus description. "A__B" shows A and B,
                // while "A" or "A__B__C" shows the whole raw string as the name.
                if (nameDescList.size == 2) {
                    tv_shop_name.text = nameDescList[0]
                    tv_shop_desc.text = nameDescList[1]
                } else {
                    tv_shop_name.text = shop.shop_name
                    // Rows are reused, so the description is cleared to stop the previous shop's
                    // text from showing.
                    tv_shop_desc.text = null
                }
                requestManager.load(ApiUtils.getImageUrl(shop.cover)).into(img_shop)
                setOnClickListener {
                    SurroundShopDetailActivity.start(context, shop.shop_id)
                }
            }
        }
    }
}
