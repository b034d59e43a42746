/*
 * Immutable per-date check-in record; either check time may be null.
 */
package com.lanmetro.gclub.model

data class CheckInExceptionData(
    val username: String,
    val date: String,
    val amStatus: Int,
    val pmStatus: Int,
    val amCheckTime: String?,
    val pmCheckTime: String?
)
