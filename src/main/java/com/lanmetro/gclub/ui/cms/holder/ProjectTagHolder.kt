/*
 * Shows a single tag string as a row for ProjectNewsHolder's tag adapter, with the layout supplied
 * by the @LayoutId annotation rather than getLayoutId.
 */
package com.lanmetro.gclub.ui.cms.holder

import com.lanmetro.gclub.R
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.item_cms_project_tag.view.*

@LayoutId(R.layout.item_cms_project_tag)
class ProjectTagHolder : CommonHolder<String>() {
    override fun bindData(tagName: String) {
        with(itemView) {
            tv_tag_name.text = tagName
        }
    }
}
