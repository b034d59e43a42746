/*
 * Marks calendar days with a background for one meeting-room state. The caller fills days, the
 * calendar view asks shouldDecorate for each day, and decorate gives matching days that state's
 * drawable. Each decorator serves a single state, so showing several states needs one instance per
 * state, each with its own set.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.lanmetro.gclub.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.HashSet

class MeetingRoomStateDecorator(private val state: MeetingRoomState, private val context: Context) : DayViewDecorator {
  /**
   * Filled by the caller; a lookup matches by CalendarDay equality, so adding the same day twice
   * keeps one entry.
   */
  val days = HashSet<CalendarDay>()

  override fun shouldDecorate(day: CalendarDay): Boolean {
    return days.contains(day)
  }

  override fun decorate(view: DayViewFacade) {
    val drawable = when (state) {
      MeetingRoomState.NONE -> {
        ContextCompat.getDrawable(context, R.drawable.bg_calendar_mark_none)!!
      }
      MeetingRoomState.OPTION -> {
        ContextCompat.getDrawable(context, R.drawable.bg_calendar_mark_option)!!
      }
      MeetingRoomState.SELECTED -> {
        ContextCompat.getDrawable(context, R.drawable.bg_calendar_mark_selected)!!
      }
      MeetingRoomState.FULL -> {
        ContextCompat.getDrawable(context, R.drawable.bg_calendar_mark_full)!!
      }
    }

    // NONE keeps the default text colour, while OPTION, SELECTED and FULL get white text drawn
    // over their coloured mark.
    if(state != MeetingRoomState.NONE)
      view.addSpan(ForegroundColorSpan(Color.WHITE))
    view.setBackgroundDrawable(drawable)
  }

}
