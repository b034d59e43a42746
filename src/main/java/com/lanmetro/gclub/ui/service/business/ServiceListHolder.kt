/*
 * Binds one service row: its name, address, description and a horizontal list of tags, and opens
 * ServiceDetailActivity with the item id when the row is tapped. Because holders are recycled, the
 * tag RecyclerView is configured only once per holder, while its contents are refilled on every
 * bind.
 */
package com.lanmetro.gclub.ui.service.business

import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.ServiceItem
import com.lanmetro.gclub.model.ServiceTagItem
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.item_service_list.view.*
import org.jetbrains.anko.dip

@LayoutId(R.layout.item_service_list)
class ServiceListHolder : CommonHolder<ServiceItem>() {

    private lateinit var glideManager: RequestManager

    override fun initFields() {
        super.initFields()
        glideManager = Glide.with(itemView.context)
    }

    /**
     * One tag adapter per holder, created on first bind and reused on every rebind of this
     * recycled view.
     */
    private val tagAdapter by lazy {
        CommonAdapter<ServiceTagItem, ServiceTagHolder>(itemView.context, ServiceTagHolder::class.java)
    }

    override fun bindData(data: ServiceItem?) {
        with(itemView) {
            // A null item returns early and leaves the previous row's text and listener in place.
            if (data == null) return
            tv_name.text = data.name
            tv_stage_address.text = data.detail?.address?.toString()
            tv_desc.text = data.detail?.description
            rv_tags.let { rvTags ->
                if (rvTags.adapter == null) {
                    rvTags.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    rvTags.addItemDecoration(GridDividerItemDecoration(context.dip(4), Colors.TRANSPARENT_WHITE))
                    rvTags.adapter = tagAdapter
                }
            }
            // Clearing first keeps a recycled row from showing the previous item's tags; a null
            // tipList leaves the list empty.
            tagAdapter.clear()
            data.tipList?.let { tagAdapter.addAll(it) }
            tagAdapter.notifyDataSetChanged()
            // The listener is replaced on every bind, and a null id makes taps do nothing.
            setOnClickListener {
                data.id?.let { ServiceDetailActivity.start(context, it) }
            }
        }
    }
}
