/*
 * Immutable summary whose three totals and CheckInCompanyPreview list are all nullable.
 */
package com.lanmetro.gclub.model

data class CheckInMonthReport(
    val lateAllAmount: Int?,
    val earlyLeaveAllAmount: Int?,
    val outWorkAllAmout: Int?,
    val companyData: List<CheckInCompanyPreview>?
)
