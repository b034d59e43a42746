/*
 * Paged project news screen built on AbsCmsListActivity, which asks loadPage for each page of
 * items and shows them through the adapter that createAdapter returns. Tapping an item opens
 * ProjectDetailActivity for that item's infoId.
 */
package com.lanmetro.gclub.ui.cms

import com.lanmetro.gclub.network.model.CmsListProject
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.ui.cms.holder.ProjectNewsHolder
import com.lanmetro.gclub.ui.sampleroom.ProjectDetailActivity
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.safetyparams.library.SafetyActivityParams
import rx.Observable

class ProjectNewsListActivity : AbsCmsListActivity<CmsListProject>() {
    class Starter : SafetyActivityParams(ProjectNewsListActivity::class.java)

    private val adapter: CommonAdapter<CmsListProject, ProjectNewsHolder> by lazy {
        CommonAdapter<CmsListProject, ProjectNewsHolder>(
            this,
            ProjectNewsHolder::class.java
        ).also {
            it.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<Any> {
                override fun onClick(position: Int, data: Any) {
                    val item = data as CmsListProject
                    ProjectDetailActivity.startWithInfoId(this@ProjectNewsListActivity, item.infoId)
                }
            })
        }
    }

    /**
     * Always returns the same lazy instance, so the click listener is attached only once.
     */
    override fun createAdapter(): CommonAdapter<CmsListProject, *> = adapter

    /**
     * Pages are fetched from the homeNews endpoint with the page and count chosen by the base
     * class.
     */
    override fun loadPage(page: Int, count: Int): Observable<List<CmsListProject>> =
        cmsApi.homeNews(page, count)
}
