/*
 * Converts stored integer codes back into report enums, returning null for any code outside the
 * known range.
 */
package com.lanmetro.gclub.ui.checking

/**
 * This is the inverse of CheckInReportType.toLocalValue: 0 to 2 are AM outcomes and 3 to 5 are PM,
 * so 3 gives PM_NORMAL.
 */
fun Int.toCheckInReportType() = when (this) {
    0 -> CheckInReportType.AM_NORMAL
    1 -> CheckInReportType.AM_LATE
    2 -> CheckInReportType.AM_NONE
    3 -> CheckInReportType.PM_NORMAL
    4 -> CheckInReportType.PM_EARLY
    5 -> CheckInReportType.PM_NONE
    else -> null
}

fun Int.toMonthReportType() = when (this) {
    0 -> MonthReportType.LATE
    1 -> MonthReportType.EARLY
    2 -> MonthReportType.UN_CHECK
    else -> null
}
