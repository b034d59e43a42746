/*
 * Builds a home screen of a banner carousel, a grid of action icons and three cards, each filled
 * from its own CMS request through exec. onCreate attaches the adapters, sets up item clicks and
 * pull-to-refresh, then calls loadAll. loadAll runs again on every refresh. The banner starts at a
 * fixed height ratio, and loadBanners replaces it with the ratio of the first banner image.
 */
package com.lanmetro.gclub.ui.cms

import android.graphics.Bitmap
import android.os.Bundle
import com.annimon.stream.Stream
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.model.CmsHomeIcon
import com.lanmetro.gclub.network.model.CmsBanner
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.adapter.BannerAdapter
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.base.launchWithActivity
import com.lanmetro.gclub.ui.sampleroom.ProjectDetailActivity
import com.lanmetro.gclub.util.adjustHeight
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import kotlinx.android.synthetic.main.activity_home_plus.*
import kotlinx.android.synthetic.main.item_home_plus_action.view.*

class HomePlusActivity : BaseActivity() {

    // Lazy, so the synthetic banner view is looked up only on first use in onCreate, after
    // setContentView has inflated the layout.
    private val bannerAdapter: BannerAdapter by lazy { BannerAdapter(banner) }

    private val actionAdapter: CommonAdapter<CmsHomeIcon, ActionHolder> by lazy { CommonAdapter<CmsHomeIcon, ActionHolder>(this, ActionHolder::class.java) }

    // Binds one CmsHomeIcon to an item: the icon loads from its resolved CMS address, with the
    // round placeholder drawable shown while loading and on error, and the title comes from
    // iconName.
    class ActionHolder : CommonHolder<CmsHomeIcon>() {

        override fun getLayoutId(): Int = R.layout.item_home_plus_action

        override fun bind(data: CmsHomeIcon) {
            with(itemView) {
                GlideApp.with(context)
                        .crossFade()
                        .load(data.iconUrl.cmsImageAddress())
                        .apply(RequestOptions.errorOf(R.drawable.shape_circle_icon_place_holder)
                                .placeholder(R.drawable.shape_circle_icon_place_holder))
                        .into(img_icon)
                tv_title.text = data.iconName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_plus)

        banner.setAdapter(bannerAdapter)
        // Height-to-width ratio, the same form loadBannerImage passes later. It holds until the
        // first banner image has loaded.
        banner.adjustHeight(0.46666667f)

        rv_home_actions.adapter = actionAdapter

        // A tap opens the image list with the icon's title and every image URL turned into a full
        // CMS address.
        actionAdapter.setOnItemClickListener { _, data ->
            ImageListActivity.Starter(data.title,
                    ArrayList(data.images.map { it.imageUrl.cmsImageAddress() }))
                    .launch(this)
        }

        refreshLayout.setOnRefreshListener { loadAll() }

        loadAll()
    }

    private fun loadAll() {
        loadBanners()
        loadActions()
        loadCards()

        // Hides the spinner a fixed 400 ms after the requests start, whether or not their
        // callbacks have run.
        refreshLayout.postDelayed({
            refreshLayout.isRefreshing = false
        }, 400)
    }

    private fun loadCards() {
        val options = RequestOptions.placeholderOf(R.drawable.banner_default)
                .error(R.drawable.banner_default)
        val glide = GlideApp.with(this).crossFade()

        // Only the first item of the result fills the card. A null or empty list leaves the card
        // and its click listener as they were. A null jump_url makes the tap do nothing.
        exec(cmsApi.homeShops(1, 1)) { list ->
            list?.getOrNull(0)?.let {
                tv_desc1.text = arrayOf(it.title, it.metaDescription)
                        .joinToString("\n")
                glide.load(it.header_image.cmsImageAddress())
                        .apply(options)
                        .into(img_picture1)

                layout_invest.setOnClickListener { _ ->
                    it.jump_url?.let { url ->
                        PushDispatcher.openLink(this, url.appendParams(it.infoId))
                    }
                }
            }
        }
        // The section titles get listeners whatever the responses return, and each refresh sets
        // them again.
        tv_title_1.setOnClickListener {
            InvestListFragment().launchWithActivity(this, title = "招商列表")
        }

        exec(cmsApi.homeActivities(1, 1)) { list ->
            list?.getOrNull(0)?.let {
                tv_desc2.text = it.title
                glide.load(it.home_image.cmsImageAddress())
                        .apply(options)
                        .into(img_picture2)

                layout_activity.setOnClickListener { _ ->
                    it.jump_url?.let { url ->
                        PushDispatcher.openLink(this, url.appendParams(it.infoId))
                    }
                }
            }
        }

        exec(cmsApi.homeNews(1, 1)) { list ->
            list?.getOrNull(0)?.let {
                tv_desc3.text = arrayOf(it.title, it.simple_address)
                        .joinToString("\n")
                glide.load(it.header_image.cmsImageAddress())
                        .apply(options)
                        .into(img_picture3)

                // Unlike the other two cards, this one opens the project detail by infoId and does
                // not open a link.
                layout_project.setOnClickListener { _ ->
                    ProjectDetailActivity.startWithInfoId(this@HomePlusActivity, it.infoId)
                }
            }
        }
        tv_title_3.setOnClickListener {
            ProjectNewsListActivity.Starter().launch(this)
        }
    }

    private fun loadActions() {
        exec(cmsApi.homePlusActions()) { list ->
            actionAdapter.clear()
            actionAdapter.addAll(list)
            actionAdapter.notifyDataSetChanged()
        }
    }

    private fun loadBanners() = exec(
            cmsApi.homePlusBanner()
    ) {
        // A null or empty response keeps the banners and height already shown.
        if (it.isNullOrEmpty()) return@exec

        loadBannerImage(it[0])

        val models = Stream.of(it)
                .map {
                    // Each model pairs the resolved image address with a click that opens that
                    // banner's own jump_url.
                    BannerAdapter.Model(it.img_url.cmsImageAddress()) {
                        PushDispatcher.openLink(this, it.jump_url)
                    }
                }.toList()
        bannerAdapter.setModels(models)
    }

    // Resizes the banner to the aspect ratio of the first banner image
    private fun loadBannerImage(cmsBanner: CmsBanner) {
        // Loads the image as a bitmap only to read its pixel size. The carousel loads the images
        // for display itself.
        GlideApp.with(this)
                .asBitmap()
                .load(cmsBanner.img_url.cmsImageAddress())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Height is converted to Float before dividing, so the ratio is not
                        // truncated to 0. For example, a 1080×504 image gives 504/1080 ≈ 0.4667,
                        // the same as the starting ratio.
                        banner.adjustHeight(resource.height.toFloat() / resource.width)
                    }
                })
    }
}
