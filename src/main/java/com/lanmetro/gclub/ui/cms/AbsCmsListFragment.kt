/*
 * Fragment counterpart of the activity list base: in onViewCreated it gives the RecyclerView the
 * subclass adapter, sets a primary-colored refresh header and hands the adapter, views and
 * loadPage to CmsPageSizeHelper. Setup runs in onViewCreated and not earlier because the synthetic
 * view references read the fragment's view, which exists only once it is created.
 */
package com.lanmetro.gclub.ui.cms

import android.os.Bundle
import android.view.View
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.ui.base.BaseFragment
import com.scwang.smartrefresh.header.MaterialHeader
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_cms_list.*
import rx.Observable

abstract class AbsCmsListFragment<ItemData : Any> : BaseFragment() {
    abstract fun createAdapter(): CommonAdapter<ItemData, *>

    abstract fun loadPage(page: Int, pageSize: Int): Observable<List<ItemData>>

    override fun getLayoutId(): Int = R.layout.fragment_cms_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_cms_list.adapter = createAdapter()
        rv_cms_list.overScrollMode = View.OVER_SCROLL_NEVER
        refreshLayout.setRefreshHeader(
                MaterialHeader(activity).apply { setColorSchemeColors(*intArrayOf(Colors.PRIMARY)) }
        )
        refreshLayout.setEnableLoadmore(false)

        CmsPageSizeHelper.create<ItemData>()
                .setRequestManager(this)
                .setAdapter(createAdapter())
                .setRecyclerView(rv_cms_list)
                .setRefreshLayout(refreshLayout)
                .setLoadDataListener(object : CmsPageSizeHelper.OnLoadDataListener<ItemData> {
                    override fun loadData(page: Int, pageSize: Int): Observable<List<ItemData>> {
                        return loadPage(page, pageSize)
                    }
                })
                .setupListeners()

        // Runs after setupListeners so the first refresh starts with the helper fully wired.
        refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
