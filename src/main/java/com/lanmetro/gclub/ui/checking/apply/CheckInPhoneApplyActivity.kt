/*
 * Lets the user request a change of phone by sending the device's brand, model and id with a
 * reason through checkInApi.changePhoneApply. setupViews copies Build.MANUFACTURER and Build.MODEL
 * into text views. onSubmit reads those views back, so the values sent match the ones shown. The
 * other overrides give the shared apply screen its reviewers, its pending-review flag and the
 * DEVICE_APPLY and DEVICE_REVIEW list screens.
 */
package com.lanmetro.gclub.ui.checking.apply

import android.content.Context
import android.os.Build
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.checking.apply.base.AbsCheckInApplyActivity
import com.lanmetro.gclub.util.DeviceUtil
import com.lanmetro.gclub.util.bindCounter

class CheckInPhoneApplyActivity : AbsCheckInApplyActivity() {

    private val layoutRes = R.layout.activity_check_in_change_phone_apply

    override fun getLayoutResId() = layoutRes

    override fun setupViews() {

        // The counter shows a 200-character limit, but canSubmit here tests only for an empty
        // reason.
        bindCounter(findViewById(R.id.et_reason), findViewById(R.id.tv_counter), 200)

        findViewById<AppCompatTextView>(R.id.tv_device_brand).text = Build.MANUFACTURER

        findViewById<AppCompatTextView>(R.id.tv_device_model).text = Build.MODEL
    }

    override fun onSubmit() {
        // Arguments go in the order brand, model, device id, reason. The device id is not shown on
        // screen and comes from DeviceUtil at submit time.
        exec(checkInApi.changePhoneApply(
                findViewById<AppCompatTextView>(R.id.tv_device_brand).text.toString(),
                findViewById<AppCompatTextView>(R.id.tv_device_model).text.toString(),
                DeviceUtil.getDeviceId(this),
                findViewById<EditText>(R.id.et_reason).text.toString()
        )) {
            // This success block closes the screen after the toast.
            Toast.makeText(this, "申请提交成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun canSubmit(): Boolean {

        if (findViewById<EditText>(R.id.et_reason).length() == 0) {
            Toast.makeText(this, "请填写申请描述", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * Builds a two-entry list from the reviewer object, with firstExamer first and secondExamer
     * second.
     */
    override fun observeReviewers() =
            checkInApi.changePhoneReviewer.map { mutableListOf(it.firstExamer, it.secondExamer) }

    // True when at least one application has not been reviewed yet
    override fun observeNewRequest() =
            checkInApi.queryChangePhoneApply()
                    .map { it?.any { !it.isChangePhoneApplyReviewed() } ?: false }

    override fun openApplyRequest(context: Context) =
            CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.DEVICE_REVIEW)
                    .launch(context)

    override fun openApplyHistory(context: Context) =
            CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.DEVICE_APPLY)
                    .launch(context)

}
