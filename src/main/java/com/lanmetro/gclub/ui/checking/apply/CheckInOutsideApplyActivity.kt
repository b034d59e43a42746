/*
 * Lets the user apply for outside-work time by picking a start and an end DatePeriod and writing a
 * reason, then sends them through checkInApi.wqApply. The two date pickers limit each other: the
 * start cannot go past the chosen end and the end cannot go before the chosen start. Validation
 * sits in canSubmit and sending in onSubmit. The remaining overrides give the shared apply screen
 * from AbsCheckInApplyActivity its pending-review flag, its reviewer list, its title and the two
 * list screens it can open.
 */
package com.lanmetro.gclub.ui.checking.apply

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.checking.DatePeriod
import com.lanmetro.gclub.ui.checking.apply.base.AbsCheckInApplyActivity
import com.lanmetro.gclub.ui.checking.createDatePickerDialog
import com.lanmetro.gclub.util.bindCounter

class CheckInOutsideApplyActivity : AbsCheckInApplyActivity() {

    private val layoutRes = R.layout.activity_check_in_outside_apply

    override fun getLayoutResId() = layoutRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses findViewById, so it depends on super.onCreate having already set this screen's
        // layout.
        findViewById<TextView>(R.id.tv_header_prompt).text = "以下审批单，已与考勤智能关联，将会自动计入考勤报表"
    }

    /**
     * Both stay null until a picker returns. Picking a start while the end is empty also fills the
     * end, so whenever startDate is set, endDate is set too.
     */
    private var startDate: DatePeriod? = null
    private var endDate: DatePeriod? = null

    override fun setupViews() {

        // The 200 passed here matches the length limit that canSubmit enforces.
        bindCounter(findViewById(R.id.et_reason), findViewById(R.id.tv_counter), 200)

        findViewById<AppCompatTextView>(R.id.tv_start).setOnClickListener {
            // The start may not pass the end; the lower bound keeps its default
            createDatePickerDialog(
                    this,
                    startDate,
                    maxDate = endDate,
                    onMaxViolation = {
                        Toast.makeText(this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show()
                    }
            ) {
                startDate = it
                findViewById<AppCompatTextView>(R.id.tv_start).text = it.toString()

                // A start picked first also becomes the end. Picking the 3rd with no end gives a
                // one-day range of 3rd to 3rd, and that start then bounds the end picker.
                if (endDate == null) {
                    endDate = it
                    findViewById<AppCompatTextView>(R.id.tv_end).text = it.toString()
                }
            }.show()
        }

        findViewById<AppCompatTextView>(R.id.tv_end).setOnClickListener {
            // The end may not precede the start; the upper bound keeps its default
            createDatePickerDialog(
                    this,
                    endDate,
                    startDate,
                    {
                        Toast.makeText(this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show()
                    }
            ) {
                // Changing the end never touches startDate, and the picker's bound keeps the end
                // from going before the start.
                endDate = it
                findViewById<AppCompatTextView>(R.id.tv_end).text = it.toString()
            }.show()
        }
    }

    override fun onSubmit() {
        // The dates use safe calls because onSubmit checks nothing itself, and only canSubmit
        // ensures startDate is set.
        exec(checkInApi.wqApply(
                startDate?.formatDate(),
                endDate?.formatDate(),
                startDate?.getPeriodCode(),
                endDate?.getPeriodCode(),
                findViewById<EditText>(R.id.et_reason).text.toString()
        )) {
            // This success block closes the screen after the toast.
            Toast.makeText(this, "申请提交成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun canSubmit(): Boolean {

        // The checks run in order, and only the first failure shows its toast.
        if (startDate == null) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show()
            return false
        }

        if (findViewById<EditText>(R.id.et_reason).length() == 0) {
            Toast.makeText(this, "请填写外勤事由", Toast.LENGTH_SHORT).show()
            return false
        }

        // Rejects anything longer than 200 characters, so 201 fails and 200 passes.
        if (findViewById<EditText>(R.id.et_reason).length() > 200) {
            Toast.makeText(this, "请不要超过 200 个字符", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    // True when at least one application has not been reviewed yet
    override fun observeNewRequest() =
            checkInApi.queryOutWorkApply()
                    .map { it?.any { !it.isOutsideApplyReviewed() } ?: false }

    /**
     * Reviewers are taken directly from checkInApi.leaderList, without reshaping.
     */
    override fun observeReviewers() =
            checkInApi.leaderList

    /**
     * The history list opens as OUTSIDE_APPLY, while openApplyRequest uses OUTSIDE_REVIEW.
     */
    override fun openApplyHistory(context: Context) =
            CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_APPLY)
                    .launch(context)

    override fun openApplyRequest(context: Context) =
            CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_REVIEW)
                    .launch(context)

    override fun getRequestTitle(): String {
        return "外勤审批"
    }
}
