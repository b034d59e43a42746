/*
 * Lists three monthly report kinds, each with a numeric code and a display label.
 */
package com.lanmetro.gclub.ui.checking

enum class MonthReportType(val rawValue: Int, val typeName: String) {
    LATE(0, "迟到"),
    EARLY(1, "早退"),
    UN_CHECK(2, "未打卡")
}
