/*
 * Builds a bottom-sheet dialog for picking a date range on a calendar that spans minimumDate to
 * rangeLimitDays later. The calendar runs in multiple-select mode. Its date-change listener checks
 * each pair of picks, highlights the span with three RangeDecorator passes, and starts over from
 * the newest pick on a third tap. OK hands the ordered start and end, or one day twice, to
 * selectedCallback and dismisses. Cancel only dismisses. The dialog is returned unshown, so the
 * caller must show it.
 */
package com.lanmetro.gclub.ui.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmetro.gclub.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Integer division truncates, so 47 hours counts as 1 day.
 */
private fun millisToDays(mills: Long) = mills / 1000 / 60 / 60 / 24

/**
 * Drops the time of day by formatting to yyyy-MM-dd and parsing back, which gives midnight in the
 * default time zone.
 */
private fun stripTime(date: Date): Date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).run {
            parse(format(date))
        }

private fun Activity.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Adds one decorator per segment type, middle, start and end, so every day in the span gets the
 * matching shape.
 */
private fun MaterialCalendarView.applyRangeDecorators(startDate: Date,
                                                      endDate: Date) {
    addDecorator(RangeDecorator(startDate, endDate, RangeDecorator.Type.TYPE_MIDDLE, context))
    addDecorator(RangeDecorator(startDate, endDate, RangeDecorator.Type.TYPE_START, context))
    addDecorator(RangeDecorator(startDate, endDate, RangeDecorator.Type.TYPE_END, context))
}

// Dialog which inflated from R.layout.dialog_date_range_picker.xml
fun Activity.createDateRangePicker(minimumDate: Date,
                                   rangeLimitDays: Int,
                                   selectedCallback: (Date, Date) -> Unit): Dialog {
    val activity = this
    val rootView = View.inflate(activity, R.layout.dialog_date_range_picker, null)
    // setCancelable(false) blocks back-press and outside-tap dismissal. The dialog closes only
    // through OK or Cancel.
    val dialog = BottomSheetDialog(activity).also { it.setContentView(rootView); it.setCancelable(false) }

    val calendarView = rootView.findViewById<MaterialCalendarView>(R.id.calendarView).apply {
        selectionMode = MaterialCalendarView.SELECTION_MODE_MULTIPLE

        showOtherDates = MaterialCalendarView.SHOW_ALL

        // The maximum date is minimumDate plus rangeLimitDays with its time of day kept. For
        // example, March 1 with rangeLimitDays 7 gives March 8.
        state().edit()
                .setMinimumDate(minimumDate)
                .setMaximumDate(Calendar.getInstance().also {
                    it.time = minimumDate
                    it.add(Calendar.DAY_OF_MONTH, rangeLimitDays)
                })
                .commit()

        setOnDateChangedListener { view, date, selected ->
            val selectedDates = view.selectedDates

            rootView.findViewById<TextView>(R.id.view_ok).let {
                // OK is enabled as soon as one day is picked, since a single day is a valid range.
                it.isEnabled = selectedDates.size >= 1
            }

            // A first pick drops the range highlighted before; the pick itself stays.
            if (selectedDates.size <= 1) {
                view.removeDecorators()
            }

            if (selectedDates.size == 2) {
                // Picks arrive in tap order, so the earlier and later dates are sorted here before
                // checking.
                val startDate = if (selectedDates[0].date < selectedDates[1].date) {
                    selectedDates[0]
                } else {
                    selectedDates[1]
                }
                val endDate = if (selectedDates[0].date < selectedDates[1].date) {
                    selectedDates[1]
                } else {
                    selectedDates[0]
                }

                if (startDate.date < stripTime(minimumDate)) {
                    showToast("开始时间不能早于 Stub!")
                    // Resets the selection to the first-listed pick, so the user has to choose the
                    // second end again.
                    view.setSelectedDate(selectedDates.first())
                    return@setOnDateChangedListener
                }

                // The inclusive day count adds 12 hours so that a 23-hour day still rounds to a
                // full day. For example, picking the 1st and the 8th gives 7 days plus 1, which is
                // 8. With rangeLimitDays of 7 that pair is rejected.
                if (millisToDays(endDate.date.time - startDate.date.time + 12 * 60 * 60 * 1000L) + 1 > rangeLimitDays) {
                    showToast("最多选择 $rangeLimitDays 天")
                    view.setSelectedDate(selectedDates.first())
                    return@setOnDateChangedListener
                }

                // The two picks stay selected under the range decorators; OK passes them on.
                view.applyRangeDecorators(startDate.date, endDate.date)

            }

            // A third tap discards the old pair and keeps only the newest date as the start of a
            // new range.
            if (selectedDates.size > 2) {
                val newDate = selectedDates.last()
                view.clearSelection()
                view.removeDecorators() // drop the previously highlighted range
                view.setSelectedDate(newDate)

                if (selectedDates[0].date < stripTime(minimumDate)) {
                    // invalid start date (< minimumDate)
                    view.removeDecorators()
                    showToast("开始时间不能早于 Stub!")
                }
            }
        }
    }


    rootView.findViewById<TextView>(R.id.view_ok).setOnClickListener {
        val selectedDates = calendarView.selectedDates
        // Whatever order the taps came in, the callback always receives the earlier date first.
        if (selectedDates.size == 2) {
            if (selectedDates[0].date < selectedDates[1].date) {
                selectedCallback(selectedDates[0].date, selectedDates[1].date)
            } else {
                selectedCallback(selectedDates[1].date, selectedDates[0].date)
            }
            dialog.dismiss()
        } else if (selectedDates.size == 1) {
            val date = selectedDates[0].date
            selectedCallback(date, date)
            dialog.dismiss()
        }
    }

    // Cancel never calls selectedCallback.
    rootView.findViewById<TextView>(R.id.view_cancel).setOnClickListener {
        dialog.dismiss()
    }

    return dialog
}
