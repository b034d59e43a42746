/*
 * Base screen for a paged CMS list: a subclass supplies the row adapter and a page loader, and
 * onCreate wires both into a RecyclerView inside a pull-to-refresh layout through
 * CmsPageSizeHelper. The helper's load callback only forwards to loadPage, so data goes from the
 * subclass loader through the helper to the adapter, and the closing autoRefresh starts the first
 * load.
 */
package com.lanmetro.gclub.ui.cms

import android.os.Bundle
import android.view.View
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.ui.base.BaseActivity
import com.scwang.smartrefresh.header.MaterialHeader
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_cms_list.*
import rx.Observable

abstract class AbsCmsListActivity<ItemData> : BaseActivity() {
    abstract fun createAdapter(): CommonAdapter<ItemData, *>

    abstract fun loadPage(page: Int, pageSize: Int): Observable<List<ItemData>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cms_list)

        // createAdapter is called again for the helper below; the shown subclasses return one
        // lazily built instance, so the list and the helper share the same adapter.
        rv_cms_list.adapter = createAdapter()
        rv_cms_list.overScrollMode = View.OVER_SCROLL_NEVER
        refreshLayout.setRefreshHeader(
                MaterialHeader(this).apply { setColorSchemeColors(*intArrayOf(Colors.PRIMARY)) }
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

        refreshLayout.autoRefresh()
    }
}
