/*
 * Lists six check-in report outcomes, three for each CheckInReportPeriod, each with its period, a
 * per-period value and a display label from toString.
 */
package com.lanmetro.gclub.ui.checking

enum class CheckInReportType(private val period: CheckInReportPeriod,
                             val value: Int) {

    AM_NORMAL(CheckInReportPeriod.AM, 0) {
        override fun toString(): String {
            return "正常"
        }
    },
    AM_LATE(CheckInReportPeriod.AM, 1) {
        override fun toString(): String {
            return "迟到"
        }
    },
    AM_NONE(CheckInReportPeriod.AM, 2) {
        override fun toString(): String {
            return "未打卡"
        }
    },
    PM_NORMAL(CheckInReportPeriod.PM, 0) {
        override fun toString(): String {
            return "正常"
        }
    },
    PM_EARLY(CheckInReportPeriod.PM, 1) {
        override fun toString(): String {
            return "早退"
        }
    },
    PM_NONE(CheckInReportPeriod.PM, 2) {
        override fun toString(): String {
            return "未打卡"
        }
    };

    val periodString: String get() = period.toString()

    /**
     * Gives a code from 0 to 5 that is unique across both periods, AM first;
     * Int.toCheckInReportType turns it back, so PM_EARLY becomes 4 and 4 becomes PM_EARLY.
     */
    fun toLocalValue() = when (this) {
        AM_NORMAL -> 0
        AM_LATE -> 1
        AM_NONE -> 2
        PM_NORMAL -> 3
        PM_EARLY -> 4
        PM_NONE -> 5
    }
}
