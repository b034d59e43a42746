package com.lanmetro.gclub.ui.officeplus

/**
 * Selection states. FULL means every option is already chosen.
 */
enum class MeetingRoomState {
    // 无状态
    NONE,
    // 已满（全部选上）
    FULL,
    // 可选
    OPTION,
    // 已选
    SELECTED
}
