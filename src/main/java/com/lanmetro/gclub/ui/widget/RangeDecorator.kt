/*
 * Marks a continuous range of calendar days on a MaterialCalendarView, using one decorator
 * instance per part of the range. A START instance matches only the day whose time equals
 * startDate, an END instance only endDate, and a MIDDLE instance every day strictly between them.
 * Each instance paints its matches with its own layered background.
 */
package com.lanmetro.gclub.ui.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.lanmetro.gclub.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Date

class RangeDecorator(
    private val startDate: Date,
    private val endDate: Date,
    private val type: Type,
    private val context: Context
) : DayViewDecorator {

    /**
     * Compares raw millisecond values, so start and end match only when CalendarDay.date gives
     * exactly the same instant. For a range from day 1 to day 5, MIDDLE covers days 2 to 4.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        val date = day.date

        return when (type) {
            RangeDecorator.Type.TYPE_MIDDLE -> date.time > startDate.time &&
                    day.date.time < endDate.time
            RangeDecorator.Type.TYPE_START -> date.time == startDate.time
            RangeDecorator.Type.TYPE_END -> date.time == endDate.time
        }
    }

    /**
     * If the drawable resource cannot be loaded, the day is left without a background.
     */
    override fun decorate(view: DayViewFacade) {
        val drawableIndex = when (type) {
            RangeDecorator.Type.TYPE_MIDDLE -> R.drawable.layers_date_range_middle
            RangeDecorator.Type.TYPE_START -> R.drawable.layers_date_range_start
            RangeDecorator.Type.TYPE_END -> R.drawable.layers_date_range_end
        }
        val drawable = ContextCompat.getDrawable(context, drawableIndex)
                ?: return

        view.setBackgroundDrawable(drawable)
    }

    enum class Type {
        TYPE_MIDDLE,
        TYPE_START,
        TYPE_END
    }

}
