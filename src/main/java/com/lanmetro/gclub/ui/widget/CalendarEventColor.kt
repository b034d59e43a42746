/*
 * Pairs each day-mark kind, including the combined ones, with the drawable resource id used as its
 * background in the calendar.
 */
package com.lanmetro.gclub.ui.widget

import com.lanmetro.gclub.R

enum class CalendarEventColor(val drawableId: Int) {
    /** 早退 */
    EARLY(R.drawable.bg_calendar_mark_yellow),
    /** 未签到 */
    UN_CHECK(R.drawable.bg_calendar_mark_red),
    /** 迟到 */
    LATE(R.drawable.bg_calendar_mark_blue),

    /** 迟到和早退 */
    LATE_EARLY(R.drawable.bg_calendar_mark_green),

    LATE_UN_CHECK(R.drawable.bg_calendar_mark_purple),

    UN_CHECK_EARLY(R.drawable.bg_calendar_mark_orange),
}
