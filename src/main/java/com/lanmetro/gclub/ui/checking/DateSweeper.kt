/*
 * Drives two steppers, one for days and one for months. In each, the previous view, the next view
 * and a picker change a current date that the click listeners capture in their closure, so each
 * setup call keeps its own date. Every change redraws the header and body text and passes the date
 * to the callback. It also dims and disables an arrow on a boundary day or month. The isSameDay
 * and isSameMonth helpers compare calendar fields in the default time zone, so the time of day
 * never affects the bounds.
 */
package com.lanmetro.gclub.ui.checking

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.lanmetro.gclub.R
import java.util.Calendar
import java.util.Date

/**
 * Parsed once, as midnight local time, when this file is first used. It is the lower bound for
 * both the previous arrow and the picker's minDate.
 */
val startDate = Formatter.dayFormat.parse("2017-11-1")

/**
 * 设置日期滑动器
 */
fun setupDaySweeper(
    date: Date,
    previousView: View,
    nextView: View,
    headerText: TextView,
    bodyText: TextView,
    calendarLayout: View,
    callback: (Date) -> Unit
) {
    var currentDate = date
    // Steps by exactly 86,400,000 ms (24*60*60*1000), so the time of day of date carries over to
    // the result.
    val nextDay: (Date) -> Date = { date -> Date(date.time + 24 * 60 * 60 * 1000) }
    val previousDay: (Date) -> Date = { date -> Date(date.time - 24 * 60 * 60 * 1000) }

    bodyText.textSize = 36f

    // The views are redrawn before the callback runs, so the callback sees them already updated.
    fun refresh() {
        refreshDayView(currentDate, previousView, nextView, headerText, bodyText)
        callback(currentDate)
    }

    // Fires the callback once right away with the initial date, before any click.
    refresh()

    previousView.setOnClickListener {
        currentDate = previousDay(currentDate)
        refresh()
    }

    nextView.setOnClickListener {
        currentDate = nextDay(currentDate)
        refresh()
    }

    calendarLayout.setOnClickListener {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // The dialog opens on currentDate. The listener writes the picked fields into the same
        // calendar, so the time of day of currentDate is kept. The picker's month is 0-based, like
        // Calendar.MONTH.
        val datePickerDialog = DatePickerDialog(
            calendarLayout.context,
            R.style.CalendarPickerTheme,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                currentDate = calendar.time
                refresh()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // These bounds limit only the dialog. The arrows are limited separately in refreshDayView.
        datePickerDialog.datePicker.minDate = startDate.time
        datePickerDialog.datePicker.maxDate = Date().time

        datePickerDialog.show()
    }
}

/**
 * Shows the year and the 1-based month in the header and the day number in the body. For example,
 * 2017-11-01 gives "2017-11" and "1", and March gives "2017-3", with no zero padding.
 */
fun refreshDayView(
    currentDate: Date,
    previousView: View,
    nextView: View,
    headerText: TextView,
    bodyText: TextView
) {
    val calendar = Calendar.getInstance()
    calendar.time = currentDate
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH] + 1
    val dayOfMonth = calendar[Calendar.DATE]
    headerText.text = "$year-$month"
    bodyText.text = dayOfMonth.toString()

    // Recomputed from the current time on each refresh, so the next arrow is disabled when the
    // shown day is yesterday.
    val yesterday = Calendar.getInstance()
    yesterday.add(Calendar.DATE, -1)
    if (currentDate.isSameDay(yesterday.time)) {
        nextView.isEnabled = false
        nextView.alpha = 0.5f
    } else {
        nextView.isEnabled = true
        nextView.alpha = 1f
    }

    // Disables the previous arrow only when the shown day equals startDate.
    if (currentDate.isSameDay(startDate)) {
        previousView.isEnabled = false
        previousView.alpha = 0.5f
    } else {
        previousView.isEnabled = true
        previousView.alpha = 1f
    }
}


/**
 * 设置月份滑动器
 */
fun setupMonthSweeper(
    date: Date,
    previousView: View,
    nextView: View,
    headerText: TextView,
    bodyText: TextView,
    clickView: View? = null,
    callback: (Date) -> Unit = {}
) {
    var currentDate = date
    bodyText.textSize = 32f
    // This calendar is shared by refresh and changeMonth. Each sets its time before reading any
    // field.
    val calendar = Calendar.getInstance()

    fun refresh() {
        // Unlike the day stepper, this stepper calls the callback before the views are redrawn.
        callback(currentDate)
        calendar.time = currentDate
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        headerText.text = year.toString()
        bodyText.text = "${month}月"

        if (currentDate.isSameMonth(Date())) {
            nextView.isEnabled = false
            nextView.alpha = 0.5f
        } else {
            nextView.isEnabled = true
            nextView.alpha = 1f
        }

        // November 2017 is the lower bound, and it is parsed again on every refresh.
        if (currentDate.isSameMonth(Formatter.monthFormat.parse("2017-11"))) {
            previousView.isEnabled = false
            previousView.alpha = 0.5f
        } else {
            previousView.isEnabled = true
            previousView.alpha = 1f
        }
    }

    // Calendar.add clamps the day to the length of the target month. For example, Jan 31 plus one
    // month gives the last day of February.
    fun changeMonth(date: Date, offset: Int): Date {
        calendar.time = date
        calendar.add(Calendar.MONTH, offset)
        return Date(calendar.time.time)
    }

    refresh()

    previousView.setOnClickListener {
        currentDate = changeMonth(currentDate, -1)
        refresh()
    }

    nextView.setOnClickListener {
        currentDate = changeMonth(currentDate, 1)
        refresh()
    }

    // The listener is set only when a clickView is given. The picked date replaces currentDate and
    // triggers a refresh.
    clickView?.setOnClickListener {
        createMonthPicker(clickView.context, currentDate) { date ->
            currentDate = date
            refresh()
        }.show()
    }
}


fun Date.isSameDay(date: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val otherCalendar = Calendar.getInstance()
    otherCalendar.time = date

    return calendar[Calendar.YEAR] == otherCalendar[Calendar.YEAR] &&
            calendar[Calendar.MONTH] == otherCalendar[Calendar.MONTH] &&
            calendar[Calendar.DAY_OF_MONTH] == otherCalendar[Calendar.DAY_OF_MONTH]
}

fun Date.isSameMonth(date: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this
    val otherCalendar = Calendar.getInstance()
    otherCalendar.time = date
    // The and operator evaluates both comparisons, and both the year and the month must match.
    return (calendar[Calendar.YEAR] == otherCalendar[Calendar.YEAR]) and (calendar[Calendar.MONTH] == otherCalendar[Calendar.MONTH])
}
