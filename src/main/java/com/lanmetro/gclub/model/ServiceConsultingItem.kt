/*
 * Mutable holder for one consultation: who asked, when and what, audit fields and the reply list,
 * each field starting as null or zero until set.
 */
package com.lanmetro.gclub.model

/**
 * 描述：服务的条目
 */
class ServiceConsultingItem {
    var newReplyCompany: String? = null
    var consultUserName: String? = null
    var icon: String? = null

    var guid: String? = null

    var labelId: String? = null
    /**
     * 客户微信OpenId
     */
    var consultUser: String? = null

    /**
     * Starts at 0 rather than null, so 0 stands for a time that was never set.
     */
    var consultTime: Long = 0

    var consultContent: String? = null
    /**
     * 创建时间
     */

    var createTime: Any? = null

    /**
     * 创建人
     */

    var createUser: Any? = null

    /**
     * 修改时间
     */

    var modifyTime: Any? = null

    /**
     * 修改人
     */

    var modifyUser: Any? = null

    /**
     * 记录状态
     */

    var recordStatus: Any? = null

    /**
     * 回复信息
     */
    var replyList: List<ReplyListBean>? = null
}
