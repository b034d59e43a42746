/*
 * Binds one CmsListProject to a project news list item: it loads the list image through Glide with
 * a default logo as placeholder and error image, and sets the title, price and address text. Tags
 * are shown in a nested RecyclerView backed by a per-holder CommonAdapter of ProjectTagHolder
 * rows. initView wires that adapter and spacing, and bindData then refills it on each bind.
 */
package com.lanmetro.gclub.ui.cms.holder

import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.glide.GlideApp
import com.lanmetro.gclub.network.model.CmsListProject
import com.lanmetro.gclub.network.retrofit.cmsImageAddress
import com.lanmetro.gclub.ui.helper.SpaceItemDecoration
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.item_home_project_news.view.*
import org.jetbrains.anko.dip

/**
 * 项目动态的view holder
 */
class ProjectNewsHolder : CommonHolder<CmsListProject>() {

    /**
     * Lazy because it needs itemView's context; the same adapter is reused across binds.
     */
    private val tagAdapter by lazy {
        CommonAdapter(itemView.context, ProjectTagHolder::class.java)
    }

    override fun getLayoutId(): Int = R.layout.item_home_project_news

    /**
     * Spacing is set up here rather than in bindData, since each addItemDecoration call would
     * stack another gap.
     */
    override fun initView() {
        super.initView()
        with(itemView) {
            rv_tags.adapter = tagAdapter
            // 设置间隔
            rv_tags.addItemDecoration(SpaceItemDecoration(context.dip(6)))
        }
    }

    override fun bindData(project: CmsListProject) {
        with(itemView) {
            GlideApp.with(context)
                    .asDrawable()
                    .load(project.list_image.cmsImageAddress())
                    .apply(RequestOptions.placeholderOf(R.drawable.img_default_logo).error(R.drawable.img_default_logo))
                    .into(img_project_news)
            tv_title.text = project.title
            tv_price.text = project.project_price
            tv_address.text = project.simple_address
            // Tags come as one comma-separated string, e.g. "a,b" gives rows "a" and "b". Clearing
            // first drops the tags left from a previously bound project, and an empty string hides
            // the list.
            if (project.tagKeywords.isNotEmpty()) {
                rv_tags.visibility = View.VISIBLE
                tagAdapter.clear()
                tagAdapter.addAll(project.tagKeywords.split(",").toList())
                tagAdapter.notifyDataSetChanged()
            } else {
                rv_tags.visibility = View.GONE
            }
        }
    }
}
