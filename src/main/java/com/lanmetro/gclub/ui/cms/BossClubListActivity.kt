/*
 * Lists boss clubs from cmsApi.bossClubList page by page and opens a club's link when its row is
 * tapped.
 */
package com.lanmetro.gclub.ui.cms

import com.lanmetro.gclub.network.model.CmsBossClub
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.cms.holder.BossClubHolder
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.safetyparams.library.SafetyActivityParams
import rx.Observable

class BossClubListActivity : AbsCmsListActivity<CmsBossClub>() {
    /**
     * Lazy so that createAdapter, which the base class calls twice, returns the same adapter each
     * time.
     */
    private val adapter by lazy {
        CommonAdapter<CmsBossClub, BossClubHolder>(this, BossClubHolder::class.java).apply {
            setOnItemClickListener { _, data ->
                openClub(data as CmsBossClub)
            }
        }
    }

    private fun openClub(club: CmsBossClub) {
        // appendParams fills {ticket} with the stored ticket and {infoId} with the club's infoId,
        // so "…?id={infoId}" with infoId "42" becomes "…?id=42".
        PushDispatcher.openLink(this, club.jump_url.appendParams(club.infoId))
    }

    override fun createAdapter(): CommonAdapter<CmsBossClub, BossClubHolder> {
        return adapter
    }

    override fun loadPage(page: Int, pageSize: Int): Observable<List<CmsBossClub>> {
        return cmsApi.bossClubList(page, pageSize)
    }

    class Starter : SafetyActivityParams(BossClubListActivity::class.java)
}
