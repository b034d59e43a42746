/*
 * Shows the detail of one field-work application and, in review mode, lets the reviewer approve or
 * reject it. Callers open it through start, which puts a Type and a flow id into the intent.
 * onCreate reads both back, sets the title from the type, and hides the review controls for
 * DETAIL. It then loads the detail by flow id and shows up to two checkRecord entries as reviewer
 * lines. Approve and reject send "S" or "R" for the same flow id, and each closes the screen from
 * its exec callback.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity

import org.jetbrains.anko.startActivity

/**
 * 外勤申请
 */
class CheckInOutsideReviewActivity : BaseActivity() {

    companion object {

        private const val EXTRA_TYPE = "type"
        private const val EXTRA_FLOW_ID = "flowId"

        /**
         * Both extras read in onCreate are set only here, so launching the screen any other way
         * leaves them missing.
         */
        fun start(context: Context, type: Type, flowId: String) {
            context.startActivity<CheckInOutsideReviewActivity>(
                    EXTRA_TYPE to type,
                    EXTRA_FLOW_ID to flowId)
        }
    }

    enum class Type {
        REVIEW, DETAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_in_outside_review)

        // A missing or wrong extra makes type null, which matches neither branch. The title is
        // then left unset and layout_review keeps its layout visibility.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? Type

        when (type) {
            Type.REVIEW -> {
                titleBar.setTitleText("外勤审核")
            }
            Type.DETAIL -> {
                titleBar.setTitleText("外勤申请详情")
                val layReview = findViewById<LinearLayout>(R.id.layout_review)
                // INVISIBLE rather than GONE, so the hidden controls still take up their space in
                // the layout.
                layReview.visibility = View.INVISIBLE
            }
        }

        // A missing extra gives null here, and that null is passed unchanged to the detail request
        // and to both exam requests.
        val flowId = intent.getStringExtra(EXTRA_FLOW_ID)

        exec(checkInApi.outApplyDetail(flowId)) { outApplyDetail ->
            findViewById<TextView>(R.id.tv_start).text = outApplyDetail.startTimeStr
            findViewById<TextView>(R.id.tv_end).text = outApplyDetail.endTimeStr
            findViewById<TextView>(R.id.tv_reason).text = outApplyDetail.content

            // A null checkRecord skips the reviewer section. Entry 0 fills tv_reviewer, and entry
            // 1 fills tv_reviewer2 and shows the arrow. With three records, for example, the third
            // is never shown.
            outApplyDetail.checkRecord?.run {
                if (this.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_reviewer).visibility = View.VISIBLE
                    this[0].run {
                        findViewById<TextView>(R.id.tv_reviewer).text = "$examerName\n${examResultText(examResult)}"
                    }
                }

                if (this.size > 1) {
                    findViewById<TextView>(R.id.tv_reviewer2).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
                    this[1].run {
                        findViewById<TextView>(R.id.tv_reviewer2).text = "$examerName\n${examResultText(examResult)}"
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // "S" is the code that examResultText shows as "已批准", and "R" below is shown as "已驳回".
            exec(checkInApi.examApply(flowId, "S")) {
                Toast.makeText(this, "已批准", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        findViewById<TextView>(R.id.tv_reject).setOnClickListener {
            exec(checkInApi.examApply(flowId, "R")) {
                Toast.makeText(this, "已驳回", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * A null result means the reviewer has not decided yet and shows as "待审批". Any other unknown
     * code gives an empty string.
     */
    private fun examResultText(examResult: String?) = when (examResult) {
        "R" -> "已驳回"
        "S" -> "已批准"
        null -> "待审批"
        else -> ""
    }

}
