package com.lanmetro.gclub.model

// 通知人员 model
data class CheckInEmployee(
    var userName: String,
    var tel: String,
    var count: Int = 0
)
