/*
 * Shows an out-of-office check-in application for review by filling in the hooks of
 * AbsCheckInApplyReviewActivity: fetching the detail, submitting the approval result, listing
 * check records and binding the start, end and reason fields. The companion start method packs the
 * launch arguments into extras that the base class exposes as params.
 */
package com.lanmetro.gclub.ui.checking.apply.detail

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInOutApplyDetail
import com.lanmetro.gclub.model.CheckRecord
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.checking.apply.base.AbsCheckInApplyReviewActivity
import rx.Observable

class CheckInOutsideReviewActivity : AbsCheckInApplyReviewActivity() {
    override fun submitExamination(flowId: String, checkResult: String): Observable<Any> {
        return checkInApi.examApply(flowId, checkResult)
    }

    override fun getDetailObservable(): Observable<CheckInOutApplyDetail> {
        // The detail is fetched by flow id. start passes flowId in both id slots of Starter, so
        // the detail id and the flow id are the same value for this screen.
        return checkInApi.outApplyDetail(params.flowId)
    }

    /**
     * Returns the detail's checkRecord list unchanged, so a null list is passed on as null.
     */
    override fun getCheckRecords(it: CheckInOutApplyDetail): List<CheckRecord>? = it.checkRecord

    override fun bindDetail(detail: CheckInOutApplyDetail) {
        findViewById<TextView>(R.id.tv_start).text = detail.startTimeStr
        findViewById<TextView>(R.id.tv_end).text = detail.endTimeStr
        findViewById<TextView>(R.id.tv_reason).text = detail.content
    }

    override val defaultReviewer: String = "部门负责人"

    override fun getLayoutId(): Int = R.layout.activity_check_in_outside_review

    companion object {
        fun start(context: Context, username: String, full: Boolean, flowId: String) {
            val extras = AbsCheckInApplyReviewActivity.Starter(username, full, flowId, flowId).intent(context)
            context.startActivity(Intent(context, CheckInOutsideReviewActivity::class.java).apply { putExtras(extras) })
        }
    }
}
