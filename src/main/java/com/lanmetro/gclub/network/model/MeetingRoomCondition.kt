/*
 * Pairs a nullable id with a nullable name; either may be absent.
 */
package com.lanmetro.gclub.network.model

data class MeetingRoomCondition(
    val id: String?,
    val name: String?
)
