/*
 * Builds a bottom-sheet wheel picker and attaches it to a view, so a click on that view opens it.
 * The wheel shows each selection through displayMapper, and confirming passes back the item at the
 * wheel's index.
 */
package com.lanmetro.gclub.ui.widget

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmetro.gclub.R

/**
 * The dialog is built once and reused for every click, so the wheel keeps its last position
 * between openings. The click listener replaces any listener clickSource already had.
 */
fun <T> showSinglePicker(clickSource: View, selected: T?, displayMapper: (T) -> String, selections: List<T>,
                         selectCallback: (T) -> Unit) {
    val context = clickSource.context
    val view = View.inflate(context, R.layout.dialog_single_wheel_picker, null)
    val bottomSheetDialog = BottomSheetDialog(context)
    bottomSheetDialog.setContentView(view)
    // Because the sheet cannot be cancelled, only the two buttons close it.
    bottomSheetDialog.setCancelable(false)

    val wheelView = view.findViewById<WheelView>(R.id.wheelView)
    wheelView.setItems(selections.map(displayMapper).toMutableList())

    // A selected value that is not in the list gives indexOf -1, and that -1 is what reaches
    // setSelection.
    selected?.let { wheelView.setSelection(selections.indexOf(it)) }

    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        bottomSheetDialog.dismiss()
    }

    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
        // Works only because the wheel items were mapped from selections in the same order.
        selectCallback(selections[wheelView.selectedIndex])
        bottomSheetDialog.dismiss()
    }

    clickSource.setOnClickListener { bottomSheetDialog.show() }
}
