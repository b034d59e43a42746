/*
 * Adds a report button to an activity's title bar when the user may view check-in reports.
 * Permission comes either from the server, which also caches it in Settings, or from that cached
 * value alone. The button opens a dimmed popup with three report types, and each type opens a
 * different screen.
 */
package com.lanmetro.gclub.ui.checking

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.report.DailyReportCompanyActivity
import com.lanmetro.gclub.ui.checking.report.MonthReportHomeActivity

fun BaseActivity.setupReportTypeChooser(
        queryServer: Boolean,
        refreshCallback: (Boolean) -> Unit = {}
) {
    if (queryServer) {
        // On success the server answer is passed to refreshCallback, stored in Settings and, if
        // true, shows the entrance.
        execCatchError(checkInApi.queryIsCanQuery(), { canQuery ->
                    refreshCallback(canQuery)
                    Settings.get().hasCheckInReportPermission().set(canQuery)
                    if (canQuery) setupReportEntrance()
                }) { true }
    } else if (Settings.get().hasCheckInReportPermission().get() == true) {
        setupReportEntrance()
    }
}

fun BaseActivity.setupReportEntrance() {
    // Calling this more than once only resets the same icon and listener.
    titleBar.setRightImage(R.drawable.ic_check_in_report)
    titleBar.setRightClickListener {
        showReportPopup(titleBar) { type: ReportType ->
            when(type) {
                ReportType.DAY -> DailyReportCompanyActivity.Params().launch(this)
                ReportType.MONTH -> MonthReportHomeActivity.start(this)
                ReportType.EMPLOYEE -> CheckInQueryActivity.start(this)
            }
        }
    }
}

fun showReportPopup(anchor: View, callback: (ReportType) -> Unit) {
    var window: PopupWindow? = null
    // Full width with a dimmed background. Each option reports its type and then closes the popup.
    window = showShadowPopup(anchor, true, true) {
        View.inflate(anchor.context, R.layout.dialog_report_type, null).apply {
            val day = findViewById<TextView>(R.id.tv_report_day)
            day.setOnClickListener {
                callback(ReportType.DAY)
                window?.dismiss()
            }
            val month = findViewById<TextView>(R.id.tv_report_month)
            month.setOnClickListener {
                callback(ReportType.MONTH)
                window?.dismiss()
            }
            val employee = findViewById<TextView>(R.id.tv_report_employee)
            employee.setOnClickListener {
                callback(ReportType.EMPLOYEE)
                window?.dismiss()
            }
        }

    }
}
