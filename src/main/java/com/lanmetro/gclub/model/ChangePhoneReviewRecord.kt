package com.lanmetro.gclub.model

/**
 * 公司信息审核记录（换机申请）
 */
data class ChangePhoneReviewRecord(
    /** 审核人名字 */
    var approvalName: String? = null,
    /** 审核状态 */
    var approveStatus: String? = null
)
