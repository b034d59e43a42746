/*
 * Renders one office news row in a list: the title, up to three images in a nested list, and
 * share, comment and like counts with a like icon. Counts come from a status map keyed by news id.
 * When a row is bound and its item has no map entry, a status request runs; the result is stored
 * in the map and drawn if the row still shows that item. Like and share taps call the CMS API,
 * copy the response into the cached status object and redraw the row. Taps on the row or on any of
 * its images open the news link.
 */
package com.lanmetro.gclub.ui.cms.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.Stream
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.CmsOfficeNews
import com.lanmetro.gclub.network.model.CmsOfficeNewsStatus
import com.lanmetro.gclub.network.retrofit.cmsApi
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.cms.appendParams
import com.lanmetro.gclub.util.ShareUtil
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.Singleton
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

@LayoutId(R.layout.item_office_plus_news_holder)
class OfficePlusNewsHolder : CommonHolder<CmsOfficeNews>() {

    // Status cache keyed by news id
    @Singleton
    private var statuses: MutableMap<String, CmsOfficeNewsStatus>? = null

    override fun initFields() {
        super.initFields()
        // Starting with an empty map means each news id needs one status request before its counts
        // can show or its like and share buttons respond.
        this.statuses = HashMap()
    }

    // Id of the news item this row currently shows
    private var boundInfoId: String? = null

    /**
     * Lazy, so itemView.context is read only on first use.
     */
    private val adapter by lazy {
        CommonAdapter<String, OfficePlusNewImageHolder>(itemView.context, OfficePlusNewImageHolder::class.java)
    }

    override fun setupViews() {
        super.setupViews()

        itemView.findViewById<RecyclerView>(R.id.rv_images).adapter = adapter
        // Forwards image taps to the row so they open the same link, but only after bind has set
        // the row click listener, which happens only for a BaseActivity context.
        adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<String> {
            override fun onClick(position: Int, item: String?) {
                itemView.performClick()
            }
        })
    }

    override fun bind(news: CmsOfficeNews) {
        val view = itemView
        // Stored before any request starts so async callbacks can compare against it; a recycled
        // row now showing another item then ignores stale responses.
        boundInfoId = news.infoId
        view.findViewById<TextView>(R.id.tv_content).text = news.title

        if (news.images == null || news.images.isEmpty()) {
            view.findViewById<RecyclerView>(R.id.rv_images)
                    .visibility = View.GONE
        } else {
            // Only the first three images are shown: with five images, the first three URLs are
            // mapped through cmsImageAddress and replace the adapter's rows.
            Stream.of(news.images)
                    .limit(3)
                    .map { it.imageUrl.cmsImageAddress() }
                    .toList().apply {
                        val imageRecycleView = view.findViewById<RecyclerView>(R.id.rv_images)
                        imageRecycleView.visibility = View.VISIBLE

                        // Clearing first drops the images left from the item this recycled row
                        // showed before.
                        adapter.clear()
                        adapter.addAll(this)
                        adapter.notifyDataSetChanged()
                    }
        }

        (view.context as? BaseActivity)?.apply activity@{
            statuses?.get(news.infoId).apply {
                if (this == null) {
                    exec(cmsApi.officeNewsStatus(news.infoId), { status ->
                        if (boundInfoId == news.infoId) {
                            bindStatus(view, status)
                        }
                        // Cached even when the row has moved on, so a later bind of this item
                        // draws it without a new request.
                        statuses?.put(news.infoId, status)
                    })
                } else {
                    bindStatus(view, this)
                }
            }

            view.findViewById<LinearLayout>(R.id.layout_like).setOnClickListener {
                // A tap before the status has arrived finds no map entry and does nothing.
                statuses?.get(news.infoId)?.apply {
                    exec(
                            cmsApi.likeOfficeNews(news.infoId)
                                    .map {
                                        // Maps a returned status of 0 to 1 and 1 to 0 before it is
                                        // copied into the cache.
                                        it.status = 1 - it.status
                                        it
                                    },
                            { result ->
                                this.status = result.status
                                this.countLike = result.countLike
                                statuses?.put(news.infoId, this)
                                if (boundInfoId == news.infoId) bindStatus(view, this)
                            })
                }
            }

            view.findViewById<LinearLayout>(R.id.layout_share).setOnClickListener {
                statuses?.get(news.infoId)?.apply {
                    // The link uses appendParams with an empty second argument; the thumbnail is
                    // the first image's address, or null when the list is empty.
                    ShareUtil.shareLink(
                            this@activity,
                            news.title,
                            news.detail,
                            news.jump_url.appendParams(news.infoId, ""),
                            news.images.getOrNull(0)?.imageUrl?.let { it.cmsImageAddress() })

                    // The counter request is sent as soon as sharing starts, not when it
                    // completes; only countShare is copied into the cache.
                    execCatchError(
                            cmsApi.shareCounter(news.infoId),
                            { result ->
                                this.countShare = result.countShare
                                statuses?.put(news.infoId, this)
                                if (boundInfoId == news.infoId) bindStatus(view, this)
                            },
                            { true }
                    )
                }
            }

            view.setOnClickListener {
                PushDispatcher.openLink(
                        view.context,
                        news.jump_url.appendParams(news.infoId))
            }
        }
    }

    /**
     * Fills the three counters from the status and picks the like icon from isLiked.
     */
    private fun bindStatus(view: View, status: CmsOfficeNewsStatus) {
        view.findViewById<TextView>(R.id.tv_share_count).text = status.countShare.toString()
        view.findViewById<TextView>(R.id.tv_comment_count).text = status.countComment.toString()
        view.findViewById<TextView>(R.id.tv_like_count).text = status.countLike.toString()
        if (status.isLiked) {
            view.findViewById<AppCompatImageView>(R.id.img_like_icon).setImageResource(R.drawable.grop_fab02)
        } else {
            view.findViewById<AppCompatImageView>(R.id.img_like_icon)
                    .setImageResource(R.drawable.grop_fab)
        }
    }

    /**
     * Adapts a no-argument lambda to UMShareListener; it runs only in onResult, while cancel and
     * error do nothing.
     */
    class ShareSuccessCallback(val callback: () -> Unit) : UMShareListener {
        override fun onResult(p0: SHARE_MEDIA?) {
            callback()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {

        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }
    }
}
