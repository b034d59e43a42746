package com.lanmetro.gclub.model

// 月度考勤 公司列表预览
data class CheckInCompanyPreview(
    val companyName: String,
    val staffAmount: Int,
    val lateAmount: Int,
    val earlyLeaveAmount: Int,
    val unCheckAmount: Int
)
