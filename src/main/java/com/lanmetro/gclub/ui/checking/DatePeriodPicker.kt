/*
 * Builds a bottom-sheet dialog with year, month, day and period wheels, preset from a given
 * DatePeriod or from today. Year and month changes call onDateChanged, which resizes the day wheel
 * to the selected month's length. Confirm turns the wheel selections back into a DatePeriod and
 * checks it against the optional bounds. A valid selection is handed to selectCallback and the
 * dialog closes. An out-of-bounds selection runs the matching violation callback and the dialog
 * stays open.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.widget.WheelView
import java.util.Calendar

/**
 * mapOf keeps insertion order, so listing the values gives the period wheel's items and each wheel
 * index equals the period value.
 */
private val periodLabels: Map<Int, String> = mapOf(0 to "上班", 1 to "下班")
/**
 * Resizes the day wheel to the selected month's number of days. It returns early if any of the
 * three wheels is absent from the view, or if the wheel already has the right count.
 */
private fun updateDayWheel(view: View) {
    val instance = Calendar.getInstance()
    if (view.findViewById<WheelView>(R.id.picker_year) == null
        || view.findViewById<WheelView>(R.id.picker_month) == null
        || view.findViewById<WheelView>(R.id.picker_day) == null
    ) {
        return
    }
    val year = view.findViewById<WheelView>(R.id.picker_year).selectedItem.toInt()
    // The wheel shows months 1 to 12, while Calendar expects 0 to 11.
    val month = view.findViewById<WheelView>(R.id.picker_month).selectedItem.toInt() - 1
    instance.set(Calendar.YEAR, year)
    instance.set(Calendar.MONTH, month)
    // Day 1, so today's day (e.g. the 31st) cannot roll a shorter month into the next one.
    instance.set(Calendar.DAY_OF_MONTH, 1)
    val maxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
    if (view.findViewById<WheelView>(R.id.picker_day).items.size == maxDay) {
        return
    }

    // The chosen index is kept but clamped to the month's last day. A selected 31 (index 30) in a
    // 30-day month becomes index 29, which is day 30.
    val selectDay = view.findViewById<WheelView>(R.id.picker_day).selectedIndex
    view.findViewById<WheelView>(R.id.picker_day).apply {
        val days = (1..maxDay).map { it.toString() }.toMutableList()
        setItems(days)
        if (selectDay >= maxDay) setSelection(maxDay - 1)
        else setSelection(selectDay)
    }

}

fun onDateChanged(view: View) {
    updateDayWheel(view)
}

public fun getPeriodLabels(): Map<Int, String> {
    return periodLabels
}
/*
 * NOTE that month will begin with 0 to 11
 * */

fun createDatePickerDialog(
    context: Context,
    period: DatePeriod? = null,
    minDate: DatePeriod? = null,
    onMinViolation: (() -> Unit)? = null,
    maxDate: DatePeriod? = null,
    onMaxViolation: (() -> Unit)? = null,
    selectCallback: (DatePeriod) -> Unit
): BottomSheetDialog {
    val dialogRoot = View.inflate(context, R.layout.dialog_date_wheel_picker, null)
    val current = period ?: DatePeriod()
    // Spans 20 years either side of the initial year, 41 entries in all.
    val years = (current.year - 20..current.year + 20).map { it.toString() }.toMutableList()
    val months = (1..12).map { it.toString() }.toMutableList()
    // Starts with 31 days. The wheel is trimmed to the initial month once the selections are set,
    // and year or month changes resize it afterwards.
    val days = (1..31).map { it.toString() }.toMutableList()
    val periods = periodLabels.values.toMutableList()
    val dialog = BottomSheetDialog(context).apply {
        setContentView(dialogRoot)

        setCancelable(false)

    }
    dialogRoot.findViewById<WheelView>(R.id.picker_year).setItems(years)
    dialogRoot.findViewById<WheelView>(R.id.picker_month).setItems(months)
    dialogRoot.findViewById<WheelView>(R.id.picker_day).setItems(days)
    dialogRoot.findViewById<WheelView>(R.id.picker_period).setItems(periods)
    // Selection is found by matching the item text, since the wheels hold strings.
    dialogRoot.findViewById<WheelView>(R.id.picker_year).setSelection(years.indexOf("${current.year}"))
    dialogRoot.findViewById<WheelView>(R.id.picker_month).setSelection(months.indexOf("${current.month + 1}"))
    dialogRoot.findViewById<WheelView>(R.id.picker_day).setSelection(days.indexOf("${current.day}"))
    dialogRoot.findViewById<WheelView>(R.id.picker_period).setSelection(current.period)
    // This must come after the selections above, because updateDayWheel reads the selected year
    // and month.
    onDateChanged(dialogRoot)
    // Only year and month affect how many days exist, so the day and period wheels get no
    // listener.
    dialogRoot.findViewById<WheelView>(R.id.picker_year)
        .setOnSelectChangeListener(object : WheelView.OnWheelViewListener {
            override fun onSelectChanged(index: Int, item: String?) {
                onDateChanged(dialogRoot)

            }
        })
    dialogRoot.findViewById<WheelView>(R.id.picker_month)
        .setOnSelectChangeListener(object : WheelView.OnWheelViewListener {
            override fun onSelectChanged(index: Int, item: String?) {
                onDateChanged(dialogRoot)

            }
        })
    // Cancel closes the dialog without calling selectCallback.
    dialogRoot.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dialog.dismiss()
    }
    val yearWheel = dialogRoot.findViewById<WheelView>(R.id.picker_year)
    val monthWheel = dialogRoot.findViewById<WheelView>(R.id.picker_month)
    val dayWheel = dialogRoot.findViewById<WheelView>(R.id.picker_day)
    val periodWheel = dialogRoot.findViewById<WheelView>(R.id.picker_period)
    dialogRoot.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        val selected = DatePeriod(
            yearWheel.selectedItem.toInt(),
            monthWheel.selectedItem.toInt() - 1,
            dayWheel.selectedItem.toInt(),
            periodWheel.selectedIndex
        )
        // Both bounds are inclusive: a selection equal to minDate or maxDate passes, because
        // isBefore and isAfter are false for equal values.
        if (minDate != null && selected.isBefore(minDate)) {
            onMinViolation?.invoke()
            return@setOnClickListener
        }
        if (maxDate != null && selected.isAfter(maxDate)) {
            onMaxViolation?.invoke()
            return@setOnClickListener
        }
        // The callback runs before the dialog is dismissed.
        selectCallback.invoke(selected)
        dialog.dismiss()
    }
    return dialog
}
