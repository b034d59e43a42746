/*
 * Shows a change-phone application for review by filling in the hooks of
 * AbsCheckInApplyReviewActivity with phone-change endpoints. Unlike the out-of-office screen, it
 * fetches the detail by a separate detail id, and it builds its review records from
 * examRecordList.
 */
package com.lanmetro.gclub.ui.checking.apply.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInOutApplyDetail
import com.lanmetro.gclub.model.CheckRecord
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.checking.apply.base.AbsCheckInApplyReviewActivity
import rx.Observable

class CheckInPhoneReviewActivity : AbsCheckInApplyReviewActivity() {
    override fun submitExamination(flowId: String, checkResult: String): Observable<Any> {
        return checkInApi.changePhoneApply(flowId, checkResult)
    }

    override fun getDetailObservable(): Observable<CheckInOutApplyDetail> {
        // Uses detailId, not flowId, while submitExamination sends the flowId, so start has to
        // receive both ids.
        return checkInApi.changePhoneApplyDetail(params.detailId)
    }

    override fun getCheckRecords(it: CheckInOutApplyDetail): List<CheckRecord>? {
        // Each exam record becomes a CheckRecord holding the approver name and the status. A null
        // examRecordList yields an empty list, never null.
        return it.examRecordList?.map { CheckRecord(it.approvalName, it.approveStatus) } ?: listOf()
    }

    @SuppressLint("SetTextI18n")
    override fun bindDetail(detail: CheckInOutApplyDetail) {
        findViewById<TextView>(R.id.tv_reason).text = detail.applyReason
        // Shows the new device as the manufacturer and the model joined by one space.
        findViewById<TextView>(R.id.tv_device_info).text = "${detail.newManufacture} ${detail.newPhonemodel}"
    }

    override val defaultReviewer: String = "管理员"

    override fun getLayoutId(): Int = R.layout.activity_check_in_change_phone_review

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, full: Boolean, detailId: String, flowId: String) {
            context.startActivity(
                Intent(context, CheckInPhoneReviewActivity::class.java).apply {
                    putExtras(AbsCheckInApplyReviewActivity.Starter(title, full, detailId, flowId).intent(context))
                }
            )
        }
    }
}
