/*
 * Binds one consulting item into a list row and opens a dialog with the full content and its
 * replies when the row is tapped. initFields creates a Glide request manager once per holder, and
 * bindData reuses it to load the avatar on every bind.
 */
package com.lanmetro.gclub.ui.service

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.ServiceConsultingItem
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.ui.checking.Formatter
import com.lanmetro.gclub.util.loadImageWith
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder
import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.item_service_cosulting.view.*

@LayoutId(R.layout.item_service_cosulting)
class ServiceConsultingHolder : CommonHolder<ServiceConsultingItem>() {

    private lateinit var requestManager: RequestManager

    override fun initFields() {
        requestManager = Glide.with(itemView)
    }

    override fun bindData(item: ServiceConsultingItem?) {
        // A null item returns early, leaving the row as it was last bound.
        if (item == null) return

        // 头像
        itemView.img_avatar.loadImageWith(ApiUtils.getImageUrl(item.icon), requestManager, R.drawable.ic_check_in_outside_apply_reviewer)

        itemView.tv_person_name.text = item.consultUserName
        itemView.tv_desc.text = item.consultContent
        itemView.tv_date_time.text = Formatter.dateTimeFormat.format(item.consultTime)
        itemView.tv_reply.text = item.newReplyCompany?.let {
            "$it 已回复"
        } ?: "暂无回复"

        // Built at bind time so the dialog shows this item. A null or empty replyList gives the
        // no-reply text; otherwise each reply is its user, a blank line and its content, with one
        // newline between replies.
        val message = StringBuilder()
                .append("咨询内容: \n\n")
                .append(item.consultContent)
                .append("\n\n")
                .append(item.replyList?.takeIf { it.isNotEmpty() }?.joinToString(separator = "\n"){ "${it.replyUser}:\n\n${it.replyContent}" }
                        ?: "暂无回复")
                .toString()

        itemView.setOnClickListener {
            AlertDialog.Builder(itemView.context)
                    .setMessage(message)
                    .setPositiveButton("关闭", null)
                    .create().apply {
                        // The positive button only exists after show(), so its colour is set
                        // afterwards.
                        show()
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Colors.PRIMARY)
                    }
        }
    }

}
