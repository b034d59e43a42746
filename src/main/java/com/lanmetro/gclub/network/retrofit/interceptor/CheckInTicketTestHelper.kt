/*
 * Gives the listed test accounts a debug selector for overriding the ticket and for opening
 * check-in UI directly. showTicketChooser does nothing unless the stored phone number is in
 * tester. Otherwise it shows a toast, then a selector whose choices either update the shared
 * ticket and current fields or call BaseActivity helpers.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.widget.Toast
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.setupReportEntrance
import com.lanmetro.gclub.ui.checking.showCheckFailedDialog
import org.jetbrains.anko.selector

// 测试账户可在此切换考勤使用的 Ticket
object CheckInTicketTestHelper {
    private val tester = listOf("13800000001", "13800000002", "13800000003", "13800000004", "13800000005")
    private val employeeTicket = "EMPLOYEE_TICKET_PLACEHOLDER"
    private val leaderTicket = "LEADER_TICKET_PLACEHOLDER"

    /**
     * Chosen override; null until a choice is made and again after the restore option.
     */
    var ticket: String? = null
    /**
     * Shown in the selector title on the next call, so it is changed together with ticket.
     */
    var current = "真实 Ticket"

    fun showTicketChooser(context: BaseActivity) {
        if (Settings.get().userTel().get() in tester) {
            val test = Toast.makeText(context, "您属于测试账户:\n${tester.joinToString("\n")}", Toast.LENGTH_SHORT)
            test.show()

            val options = listOf("员工 Ticket", "领导 Ticket", "恢复真实 Ticket", "显示报表入口", "显示无权限对话框")

            // Positions follow the order of options: 0 to 2 set ticket and its label, while 3 and
            // 4 only open UI and leave both fields as they were.
            context.selector("当前角色：$current", options) { _, position ->
                when (position) {
                    0 -> {
                        ticket = employeeTicket
                        current = "员工"
                    }
                    1 -> {
                        ticket = leaderTicket
                        current = "领导"
                    }
                    2 -> {
                        ticket = null
                        current = "真实"
                    }
                    3 -> {
                        context.setupReportEntrance()
                    }
                    4 -> {
                        context.showCheckFailedDialog()
                    }
                }
            }
        }
    }
}
