/*
 * Pages investment shops from the CMS API into a list. The base fragment calls loadPage for data
 * and shows it through the adapter from createAdapter. Tapping a shop opens its jump URL with its
 * infoId appended.
 */
package com.lanmetro.gclub.ui.cms

import com.lanmetro.gclub.network.model.CmsInvestShop
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.cms.holder.InvestShopHolder
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import rx.Observable

class InvestListFragment : AbsCmsListFragment<CmsInvestShop>() {

    private val adapter: CommonAdapter<CmsInvestShop, InvestShopHolder> by lazy {
        CommonAdapter<CmsInvestShop, InvestShopHolder>(activity, InvestShopHolder::class.java).apply {
            setOnItemClickListener(object : CommonAdapter.OnItemClickListener<CmsInvestShop> {
                override fun onClick(position: Int, data: CmsInvestShop) = onShopClick(position, data)
            })
        }
    }

    private fun onShopClick(position: Int, data: CmsInvestShop) {
        // Shops without a jump URL ignore taps.
        val interest = data.jump_url ?: return
        PushDispatcher.openLink(activity, interest.appendParams(infoId = data.infoId))
    }

    override fun createAdapter(): CommonAdapter<CmsInvestShop, *> {
        return adapter
    }

    /**
     * Both paging values go to homeShops unchanged; their numbering is set by the caller.
     */
    override fun loadPage(page: Int, pageSize: Int): Observable<List<CmsInvestShop>> {
        return cmsApi.homeShops(page, pageSize)
    }
}
