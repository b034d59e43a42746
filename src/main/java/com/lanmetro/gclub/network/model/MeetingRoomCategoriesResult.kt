/*
 * Groups three lists of id/name conditions under the keys size, project and type.
 */
package com.lanmetro.gclub.network.model

data class MeetingRoomCategoriesResult(
    val size: ArrayList<MeetingRoomCondition>,
    val project: ArrayList<MeetingRoomCondition>,
    val type: ArrayList<MeetingRoomCondition>
)
