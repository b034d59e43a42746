/*
 * Customizes a MaterialCalendarView for check-in display. It sets Chinese month titles and weekday
 * labels, shrinks the library's header bar through reflection, and draws days from adjacent
 * months. Both constructors run the same setup after the superclass constructor.
 */
package com.lanmetro.gclub.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.jetbrains.anko.dip

class CheckInCalendarView : MaterialCalendarView {

    constructor(context: Context?) : super(context) {
        // Builds twelve titles such as "一月" through "十二月" by splitting on spaces and appending 月.
        // The order must run January to December.
        setTitleMonths("一 二 三 四 五 六 七 八 九 十 十一 十二"
            .split(" ").map { "${it}月" }.toTypedArray())
        // Labels start on Sunday (日), so this order must match the calendar's first day of week.
        setWeekDayLabels(arrayOf("日", "一", "二", "三", "四", "五", "六"))

        // Reads the library's private field "topbar" by reflection. This throws NoSuchFieldException if
        // the field is absent; if the value is not a LinearLayout, both adjustments are skipped.
        val f = MaterialCalendarView::class.java.getDeclaredField("topbar")
        f.isAccessible = true
        (f.get(this) as? LinearLayout)?.apply {
            setPadding(0, 0, 0, dip(24)) // 24dp bottom padding
        }
        (f.get(this) as? LinearLayout)?.apply {
            layoutParams = layoutParams?.apply {
                // LayoutParams height is in raw pixels, so the top bar collapses to 2px whatever
                // the screen density.
                height = 2
            }
        }
        // SHOW_ALL also draws days outside the current month and outside any min/max range.
        showOtherDates = MaterialCalendarView.SHOW_ALL
    }

    /**
     * This is the XML-inflation path. It repeats the same setup as the single-argument
     * constructor, so a change to one must be mirrored in the other.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setTitleMonths("一 二 三 四 五 六 七 八 九 十 十一 十二"
            .split(" ").map { "${it}月" }.toTypedArray())
        setWeekDayLabels(arrayOf("日", "一", "二", "三", "四", "五", "六"))

        val f = MaterialCalendarView::class.java.getDeclaredField("topbar")
        f.isAccessible = true
        (f.get(this) as? LinearLayout)?.apply {
            setPadding(0, 0, 0, dip(24)) // 24dp bottom padding
        }
        (f.get(this) as? LinearLayout)?.apply {
            layoutParams = layoutParams?.apply {
                height = 2
            }
        }
        showOtherDates = MaterialCalendarView.SHOW_ALL
    }

}
