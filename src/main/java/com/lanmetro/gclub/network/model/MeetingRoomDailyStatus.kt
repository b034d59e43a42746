/*
 * Pairs a nullable date string with a nullable integer status value.
 */
package com.lanmetro.gclub.network.model

data class MeetingRoomDailyStatus(
    val date: String?,
    val status: Int?
)
