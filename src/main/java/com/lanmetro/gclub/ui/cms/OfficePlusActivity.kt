/*
 * Shows a pull-to-refresh news list whose first row is a header holding a banner carousel and a
 * row of action icons. onCreate inflates the header, binds the banner and icon adapters to it, and
 * places it ahead of the news items through a WrapperAdapter. CmsPageSizeHelper then loads news
 * pages into newsAdapter and is given a pre-load action that also reloads the banners and icons.
 * The final autoRefresh call starts the first load, so none of the three lists has data before it.
 */
package com.lanmetro.gclub.ui.cms

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.Stream
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.CmsOfficeIcon
import com.lanmetro.gclub.network.model.CmsBanner
import com.lanmetro.gclub.network.model.CmsOfficeNews
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.adapter.BannerAdapter
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.cms.holder.OfficePlusActionHolder
import com.lanmetro.gclub.ui.cms.holder.OfficePlusNewsHolder
import com.lanmetro.gclub.ui.widget.MainBanner
import com.lanmetro.gclub.util.adjustHeight
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.adapter.WrapperAdapter
import rx.Observable
import rx.functions.Action1

class OfficePlusActivity : BaseActivity() {

    /**
     * Assigned in onCreate once the banner view is found; loadBanners reads it, so banners must
     * only be loaded after that assignment, as the refresh started at the end of onCreate ensures.
     */
    private lateinit var bannerAdapter: BannerAdapter
    /**
     * Lazy so the activity context is ready by the time onCreate first touches the adapter.
     */
    private val newsAdapter by lazy {
        CommonAdapter<CmsOfficeNews, OfficePlusNewsHolder>(
            this,
            OfficePlusNewsHolder::class.java
        )
    }
    private val actionAdapter by lazy {
        CommonAdapter<CmsOfficeIcon, OfficePlusActionHolder>(
            this,
            OfficePlusActionHolder::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_office_plus)

        val headerView = View.inflate(this, R.layout.view_office_plus_header, null)
        headerView.findViewById<MainBanner>(R.id.banner).apply {
            bannerAdapter = BannerAdapter(this)
            setAdapter(bannerAdapter)
            adjustHeight(0.408f)
        }

        headerView.findViewById<RecyclerView>(R.id.rv_actions).apply {
            adapter = actionAdapter
            // The listener is typed with Any, so the item is cast back to CmsOfficeIcon; any other
            // item type would throw ClassCastException.
            actionAdapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<Any> {
                override fun onClick(position: Int, data: Any) {
                    PushDispatcher.openLink(this@OfficePlusActivity, (data as CmsOfficeIcon).jumpUrl)
                }
            })
        }

        // setup recyclerview with refresh layout
        val wrapperAdapter = WrapperAdapter(newsAdapter, findViewById<RecyclerView>(R.id.rv_office_news)).apply {
            // The header is added through the wrapper rather than to newsAdapter, so the news
            // adapter holds only news items.
            addHeaderView(headerView)
        }

        findViewById<RecyclerView>(R.id.rv_office_news).apply {
            layoutManager = LinearLayoutManager(this@OfficePlusActivity)
            adapter = wrapperAdapter
        }

        val refreshHeader = MaterialHeader(this).apply {
            setColorSchemeColors(Colors.PRIMARY)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            // Only pull-to-refresh is enabled on the layout itself.
            setEnableLoadmore(false)

            setRefreshHeader(refreshHeader)
        }

        // All setters run before setupListeners, so the helper has its adapter, views and loader
        // when its listeners are attached.
        CmsPageSizeHelper.create<CmsOfficeNews>()
            .setRequestManager(this)
            .setAdapter(newsAdapter)
            .setRecyclerView(findViewById(R.id.rv_office_news))
            .setRefreshLayout(findViewById(R.id.refreshLayout))
            .setLoadDataListener(object : CmsPageSizeHelper.OnLoadDataListener<CmsOfficeNews> {
                override fun loadData(page: Int, count: Int): Observable<List<CmsOfficeNews>> {
                    return cmsApi.officeHotNews(page, count)
                }
            })
            .setPreLoadAction(Runnable {
                loadBanners()
                loadActions()
            })
            .setupListeners()

        // Starts a refresh as soon as the screen opens, so the first load does not wait for a pull
        // gesture; it runs after setupListeners so the helper's listeners are in place.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * Returning false keeps the base activity's header visible on this screen.
     */
    override fun isHeaderHidden(): Boolean = false

    private fun loadActions() {
        // Each response replaces the whole icon list, clear then add, so repeated refreshes never
        // duplicate icons.
        exec(cmsApi.officePlusActions(), Action1 { icons ->
            actionAdapter.clear()
            actionAdapter.addAll(icons)
            actionAdapter.notifyDataSetChanged()
        })
    }

    private fun loadBanners() {
        exec(cmsApi.officePlusBanner(), Action1<List<CmsBanner>> { banners ->
            if (banners.isNullOrEmpty()) return@Action1

            // Each CmsBanner becomes a model with its image address resolved through
            // cmsImageAddress and a click action for its jump_url.
            bannerAdapter.setModels(
                Stream.of(banners)
                    .map {
                        BannerAdapter.Model(
                            it.img_url.cmsImageAddress(),
                            Runnable {
                                // Both enclosing lambdas are SAM conversions, so this refers to
                                // the activity.
                                PushDispatcher.openLink(this, it.jump_url)
                            }
                        )
                    }
                    .toList()
            )
        })
    }
}
