/*
 * A long press cycles the activity's dataMode through 0–4, wrapping after 4, then reloads records
 * and consumes the event.
 */
package com.lanmetro.gclub.ui.checking

import android.view.View

class CheckInOutsideLongClickListener(private val activity: CheckInOutsideActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.apply { dataMode = (dataMode + 1) % 5 }.queryRecords()
        return true
    }
}
