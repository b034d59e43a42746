/*
 * Fills one hot-topic row with the topic title, a participant count, a marker shown only on the
 * first row, and a cover image. Views are looked up inside each onBind() call, and the image goes
 * through the request manager that initFields() created.
 */
package com.lanmetro.gclub.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.CommunityHotTopicModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.norbevex.commonadapter.library.holder.ComplexHolder

@LayoutId(R.layout.item_home_hot_topic)
class HomeHotTopicHolder() : ComplexHolder<CommunityHotTopicModel.DataBean>() {

    /**
     * Assigned in initFields(), which has to run before the first bind; otherwise reading this
     * lateinit property throws. One Glide request manager is then reused for every bind.
     */
    private lateinit var requestManager: RequestManager

    override fun initFields() {
        requestManager = Glide.with(itemView)
    }

    override fun onBind(item: CommunityHotTopicModel.DataBean?, itemPosition: Int, adapter: CommonAdapter<CommunityHotTopicModel.DataBean, out CommonHolder<CommunityHotTopicModel.DataBean>>?) {
        itemView.run {
            // A null item returns without touching any view, so the row keeps whatever a previous
            // bind put there.
            item?.run {
                findViewById<TextView>(R.id.tv_topic_name).apply {
                    text = title
                }
                findViewById<TextView>(R.id.tv_member_count).apply {
                    text = "${postSize} 人参与话题"
                }
                // The marker layout appears only at adapter position 0. INVISIBLE rather than GONE
                // keeps its space, so every row has the same layout height.
                findViewById<LinearLayout>(R.id.layout_today).apply {
                    visibility = if (itemPosition == 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
                // The raw imgUrl is turned into a loadable address by ApiUtils.getImageUrl before
                // Glide fetches it into the row's image view.
                requestManager.load(ApiUtils.getImageUrl(imgUrl)).into(findViewById<ImageView>(R.id.iv_image))
            }
        }
    }


}
