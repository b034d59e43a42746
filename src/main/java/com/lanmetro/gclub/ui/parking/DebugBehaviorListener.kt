/*
 * Long-pressing the attached view opens a two-choice dialog that sends the activity down its
 * success path (onPaySuccess) or its failure path (showEmpty), with no payment made.
 */
package com.lanmetro.gclub.ui.parking

import android.view.View
import androidx.appcompat.app.AlertDialog

private class DebugBehaviorListener internal constructor(private val activity: ParkingPayActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        AlertDialog.Builder(activity)
                .setTitle("设置模拟操作的类型")
                .setItems(arrayOf("模拟支付成功", "模拟支付失败"), { dialog, which ->
                    when (which) {
                        0 -> {
                            activity.onPaySuccess()
                        }
                        1 -> {
                            activity.showEmpty()
                        }
                    }
                })
                .show()
        // Returning false leaves the long click unconsumed, so the view's other long-click
        // handling can still run.
        return false
    }
}
