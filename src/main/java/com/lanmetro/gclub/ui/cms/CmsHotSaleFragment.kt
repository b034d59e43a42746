/*
 * Fragment listing hot-sale rent entries from cmsApi.hotSale and opening an entry's jump link on
 * tap.
 */
package com.lanmetro.gclub.ui.cms

import com.lanmetro.gclub.network.model.CmsHotRent
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.cms.holder.CmsHotSaleHolder
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import rx.Observable

class CmsHotSaleFragment : AbsCmsListFragment<CmsHotRent>() {
    /**
     * Built lazily against the host activity so both createAdapter calls in the base class get one
     * instance.
     */
    private val adapter by lazy {
        CommonAdapter<CmsHotRent, CmsHotSaleHolder>(activity, CmsHotSaleHolder::class.java).apply {
            setOnItemClickListener { _, data ->
                openRent(data as CmsHotRent)
            }
        }
    }

    private fun openRent(rent: CmsHotRent) {
        // No infoId is passed, so only {ticket} is filled and any {infoId} placeholder stays in
        // the link as written.
        PushDispatcher.openLink(activity, rent.jump_url.appendParams())
    }

    override fun createAdapter(): CommonAdapter<CmsHotRent, *> {
        return adapter
    }

    override fun loadPage(page: Int, pageSize: Int): Observable<List<CmsHotRent>> {
        return cmsApi.hotSale(page, pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
