/*
 * Marks exactly one day on a MaterialCalendarView: shouldDecorate matches only markDay, and
 * decorate gives that day white text and uses markDrawable as its selection background. One
 * instance is needed per marked day.
 */
package com.lanmetro.gclub.ui.widget

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lanmetro.gclub.config.Colors
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class EventDecorator(@field:DrawableRes private val markDrawable : Int,
                     private val markDay: CalendarDay,
                     private val context: Context)  : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return markDay == day
    }

    override fun decorate(view: DayViewFacade) {
        // The drawable is resolved on every decorate call, so each decorated day gets its own
        // instance.
        val selectedDrawable =  ContextCompat.getDrawable(context, markDrawable)

        view.addSpan(ForegroundColorSpan(Colors.WHITE))

        // If the resource cannot be resolved, the day keeps the default background but still gets
        // white text.
        if (selectedDrawable != null) {
            view.setSelectionDrawable(selectedDrawable)
        }
    }
}
