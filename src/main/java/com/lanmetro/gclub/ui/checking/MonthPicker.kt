/*
 * Builds, without showing, a bottom sheet with two wheels: a year wheel and a month wheel labelled
 * 1 to 12. Both wheels are preselected from date, or from now when date is null. Confirm turns the
 * selection into a Date and hands it to selectCallback, then dismisses. Cancel only dismisses. The
 * caller must call show().
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.widget.WheelView
import java.util.Calendar
import java.util.Date

/**
 * 创建月份选择器
 */
fun createMonthPicker(context: Context, date: Date? = null, selectCallback: (Date) -> Unit): BottomSheetDialog {
    val dialogView = View.inflate(context, R.layout.dialog_month_picker, null)
    val calendar = Calendar.getInstance()
    // without a date the picker starts at the current month
    if (date != null) {
        calendar.time = date
    }
    val curYear = calendar[Calendar.YEAR]
    val curMonth = calendar[Calendar.MONTH]

    // This gives 41 years centred on the start year. For example, 2017 gives 1997..2037, and 2017
    // sits at index 20.
    val years = ((curYear - 20)..(curYear + 20)).map { it.toString() }.toList()
    val months = (1..12).map { it.toString() }.toList()

    val bottomSheetDialog = BottomSheetDialog(context).apply {
        setContentView(dialogView)
        // Back presses and taps outside the sheet do not close it, so only the two buttons do.
        setCancelable(false)
    }

    dialogView.findViewById<WheelView>(R.id.picker_year)
        .setItems(years)
    dialogView.findViewById<WheelView>(R.id.picker_month)
        .setItems(months)
    dialogView.findViewById<WheelView>(R.id.picker_year)
        .setSelection(years.indexOf(curYear.toString()))
    // Calendar.MONTH is 0-based, so 10 becomes the label "11", which is at index 10.
    dialogView.findViewById<WheelView>(R.id.picker_month)
        .setSelection(months.indexOf((curMonth + 1).toString()))
    dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        bottomSheetDialog.dismiss()
    }
    // The year is read from the selected label's text. The month is the selected index, which
    // equals the 0-based Calendar month.
    dialogView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        // A fresh Calendar, so the time comes from now, not from date. The day is the first, so
        // a short month picked on the 31st stays in that month.
        val returnDate = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(
                Calendar.YEAR,
                dialogView.findViewById<WheelView>(R.id.picker_year).selectedItem.toInt()
            )
            set(Calendar.MONTH, dialogView.findViewById<WheelView>(R.id.picker_month).selectedIndex)
        }.time
        // The callback runs before the sheet is dismissed.
        selectCallback(returnDate)
        bottomSheetDialog.dismiss()
    }

    return bottomSheetDialog
}
