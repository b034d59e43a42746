/*
 * Holds one reply entry tied to a consultId, with its author, time and content.
 */
package com.lanmetro.gclub.model

class ReplyListBean {
    var guid: String? = null
    var consultId: String? = null
    var replyUser: String? = null
    /**
     * Defaults to 0 rather than null, so an unset time reads as zero.
     */
    var replyTime: Long = 0
    var createTime: Any? = null
    var createUser: Any? = null
    var modifyTime: Any? = null
    var modifyUser: Any? = null
    var recordStatus: Any? = null
    var replyContent: String? = null
}
