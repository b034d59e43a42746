/*
 * Holds one office booking order and derives two display values from its codes: a Chinese status
 * label from payStatus and an OfficeType from reserveType. Both are getters, so they are
 * recomputed on each access and follow the instance's current codes.
 */
package com.lanmetro.gclub.model

import com.lanmetro.gclub.ui.officeplus.OfficeType

/**
 * Every field is nullable except startTime and endTime, so those two must be present when an
 * instance is built.
 */
data class OfficeOrderItem(
    val orderId: String?,
    val rentType: Any?,
    val reserveId: Int?,
    val projId: String?,
    val userId: String?,
    val orderNo: String?,
    val shopNum: Int?,
    val startTime: Long,
    val endTime: Long,
    val money: Double?,
    val orderStatus: String?,
    val tradeTime: Long?,
    val isBill: String?,
    val billRise: String?,
    val billTax: String?,
    val isCoupon: String?,
    val couponId: Any?,
    val isIntegral: String?,
    val usedIntegralNum: Any?,
    val remark: String?,
    val contactPerson: String?,
    val contactPhone: String?,
    val createDate: Long?,
    val createUser: String?,
    val updateDate: Any?,
    val updateUser: Any?,
    val recordState: String?,
    val userName: String?,
    val reserveName: String?,
    val rentPrice: Double?,
    val startTimeString: String?,
    val endTimeString: String?,
    val tradeTimeString: String?,
    val bigImg: String?,
    /**
     * 0 待支付, 1 已预约, 2 已取消, 3 已退订, 4 已退款, 5即将使用, 6使用中, 7已完成
     */
    val payStatus: Int?,
    /**
     * 预约类型 1 工位 2 会议室
     */
    val reserveType: Int?,
) {
    /**
     * Codes 0 to 7 each map to their label; null or any other code, such as 8, gives "-".
     */
    val payStatusString: String get() {
        return when (payStatus) {
            0 -> "待支付"
            1 -> "已预约"
            2 -> "已取消"
            3 -> "已退订"
            4 -> "已退款"
            5 -> "即将使用"
            6 -> "使用中"
            7 -> "已完成"
            else -> "-"
        }
    }

    /**
     * Only code 2 gives MeetingRoom; 1, null or any unknown code falls back to WorkStation.
     */
    val localReserveType: OfficeType get() {
        return when (reserveType) {
            2 -> OfficeType.MeetingRoom
            else -> OfficeType.WorkStation
        }
    }
}
