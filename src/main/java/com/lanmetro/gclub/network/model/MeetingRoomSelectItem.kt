/*
 * Flat record of one room entry: ids and name, rent type and price, capacity, area, images,
 * project details and audit fields.
 */
package com.lanmetro.gclub.network.model

/**
 * Every property is nullable, and the three date properties are Long values, unlike the String
 * date in MeetingRoomDailyStatus.
 */
data class MeetingRoomSelectItem(
    val reserveId: String?,
    val rentType: String?,
    val rentPrice: Double?,
    val projId: String?,
    val reserveName: String?,
    val reserveType: String?,
    val reserveNum: Int?,
    val capacity: Int?,
    val describ: String?,
    val createDate: Long?,
    val recentAvailDate: Long?,
    val createUser: String?,
    val updateDate: Long?,
    val updateUser: String?,
    val recordState: String?,
    val remark: String?,
    val area: Int?,
    val reserveImg: String?,
    val bigImg: String?,
    val projName: String?,
    val projAddr: String?,
    val equipDesc: String?
)
