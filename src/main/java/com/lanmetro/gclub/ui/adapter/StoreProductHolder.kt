/*
 * Shows one store product as a tappable row with a bitmap thumbnail, its name, a price and a point
 * figure. Tapping anywhere on the row opens the product's detail screen.
 */
package com.lanmetro.gclub.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.StoreProduct
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_store_product_2)
class StoreProductHolder : CommonHolder<StoreProduct>() {

    /**
     * The lint suppression covers text set on the views directly from model strings.
     */
    @SuppressLint("SetTextI18n")
    override fun bindData(product: StoreProduct) {
        itemView.run {
            // The small image field is loaded through the app's generated GlideApp as a bitmap.
            GlideApp.with(context)
                .asBitmap()
                .load(product.small)
                .into(findViewById<ImageView>(R.id.img_product))

            findViewById<TextView>(R.id.tv_product_name).text = product.name
            findViewById<TextView>(R.id.tv_price_without_point).text = product.price_with_most_point
            findViewById<TextView>(R.id.tv_point_available).text = product.most_point

            // The listener is on the whole row, and only goods_id is passed to the detail screen.
            setOnClickListener { StoreProductDetailActivity.start(context, product.goods_id) }
        }
    }
}
