package com.lanmetro.gclub.ui.checking

import android.content.DialogInterface
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.CustomDialog

internal fun BaseActivity.showCheckFailedDialog() {
    with(CustomDialog.Builder(this)
            .setTitle("提示")
            .setMessage("未开通考勤权限")
            .setNegativeTextColor(R.color.red)
            .setNegativeButton("退出", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .create()) {
        // Any dismissal, including the 退出 button, finishes the hosting activity, so the screen
        // never stays open without attendance permission.
        setOnDismissListener { finish() }
        show()
    }
}
