/*
 * Collects an outside-work apply: the user picks a start and an end period, writes a reason of up
 * to 200 characters and submits it through checkInApi.wqApply, after which the screen closes. On
 * creation it loads the leader list to show up to two reviewers. On each resume it queries the
 * existing outside-work applies and stores whether any is unreviewed in hasPendingApply. That flag
 * picks the title bar's right icon and the badge in the dropdown that the icon opens. The two
 * period pickers share startPeriod and endPeriod, and each one limits the other.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInApplyItem
import com.lanmetro.gclub.model.CheckOutReviewer
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.CircleImageView
import com.lanmetro.gclub.util.bindCounter
import org.jetbrains.anko.startActivity
import rx.functions.Action1
import rx.functions.Func1

class CheckInOutsideApplyActivity : BaseActivity() {

    /**
     * Both periods stay null until picked. Submitting needs only startPeriod, because the first
     * start pick also fills an empty endPeriod.
     */
    private var startPeriod: DatePeriod? = null
    private var endPeriod: DatePeriod? = null
    // true when at least one outside-work apply is still waiting for review
    private var hasPendingApply: Boolean = false

    companion object {
        private const val IS_ADMIN = "isAdmin"
        fun launch(context: Context, isAdmin: Boolean) {
            context.startActivity<CheckInOutsideApplyActivity>(IS_ADMIN to isAdmin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_outside_apply)

        titleBar.setRightClickListener(View.OnClickListener {
            showRightDropdown(titleBar)
        })

        loadLeaders()

        bindCounter(findViewById(R.id.et_reason) as EditText, findViewById(R.id.tv_counter) as TextView, 200)

        (findViewById(R.id.tv_start) as AppCompatTextView).setOnClickListener {
            // the start may not be later than the chosen end
            datePeriodPicker(this@CheckInOutsideApplyActivity, startPeriod, maxPeriod = endPeriod, onMaxLimit = {
                Toast.makeText(this@CheckInOutsideApplyActivity, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show()
            }, onResult = {
                startPeriod = it
                (findViewById(R.id.tv_start) as AppCompatTextView).text = it.toString()
                if (endPeriod == null) {
                    // With no end chosen yet, the end defaults to the same period. Picking only a
                    // start therefore applies for that single period.
                    endPeriod = it
                    (findViewById(R.id.tv_end) as AppCompatTextView).text = it.toString()
                }
            }).show()
        }

        (findViewById(R.id.tv_end) as AppCompatTextView).setOnClickListener {
            // the end may not be earlier than the chosen start
            datePeriodPicker(this@CheckInOutsideApplyActivity, endPeriod, minPeriod = startPeriod, onMinLimit = {
                Toast.makeText(this@CheckInOutsideApplyActivity, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show()
            }, onResult = {
                endPeriod = it
                (findViewById(R.id.tv_end) as AppCompatTextView).text = it.toString()
            }).show()
        }

        // The plain icon shows until the query in onResume reports an unreviewed apply and swaps
        // in the badged one.
        titleBar.setRightImage(R.drawable.ic_check_in_apply_history)


        (findViewById(R.id.iv_submit) as ImageView).setOnClickListener {
            // The checks run in order and only the first failing one shows its toast. An empty
            // reason is caught before the over-200 length check.
            if (startPeriod == null) {
                Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show()
            } else if ((findViewById(R.id.et_reason) as EditText).length() == 0) {
                Toast.makeText(this, "请填写外勤事由", Toast.LENGTH_SHORT).show()
            } else if ((findViewById(R.id.et_reason) as EditText).length() > 200) {
                Toast.makeText(this, "请不要超过 200 个字符", Toast.LENGTH_SHORT).show()
            } else {
                // Whenever startPeriod is set, endPeriod is set too, either by the start picker or
                // earlier by the end picker. Both values are therefore present here, and the safe
                // calls only satisfy the nullable types.
                val startDate = startPeriod?.formatDate()
                val endDate = endPeriod?.formatDate()
                val startType = startPeriod?.getPeriodCode()
                val endType = endPeriod?.getPeriodCode()
                val reason = (findViewById(R.id.et_reason) as EditText).text.toString()
                exec(checkInApi.wqApply(
                        startDate,
                        endDate,
                        startType,
                        endType,
                        reason
                ), Action1 {
                    // The toast and finish run only in the success callback. The screen stays open
                    // if the request does not succeed.
                    Toast.makeText(this, "申请提交成功", Toast.LENGTH_SHORT).show()
                    finish()
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the history or review list refreshes the
        // badge state.
        execCatchError(checkInApi.queryOutWorkApply(), Action1 {
            handleApplyList(it)
        }, Func1<Throwable, Boolean> {
            // errors of this query are ignored
            true
        })
    }

    private fun handleApplyList(list: List<CheckInApplyItem>?) {
        // A null or empty list gives false. For example, two items with one not yet reviewed give
        // true and the badged icon.
        hasPendingApply = list?.any { !it.isOutsideApplyReviewed() } ?: false
        titleBar.setRightImage(if (hasPendingApply) R.drawable.ic_check_in_apply_history_badge else R.drawable.ic_check_in_apply_history)
    }

    private fun showRightDropdown(anchor: View) {
        // The window is declared before it is assigned so the click listeners built inside the
        // lambda can dismiss it. It has been assigned by the time any click happens.
        var window: PopupWindow? = null
        window = popupShadowWindow(anchor, true, false) {
            val ctx = anchor.context
            val contentView = View.inflate(ctx, R.layout.dropdown_check_in_outside_apply, null)
            (contentView.findViewById(R.id.layout_apply_history) as TextView).setOnClickListener {
                CheckInApplyListActivity.start(ctx, CheckInApplyListActivity.Type.APPLY)
                window?.dismiss()
            }

            (contentView.findViewById(R.id.layout_apply_request) as RelativeLayout).setOnClickListener {
                CheckInApplyListActivity.start(ctx, CheckInApplyListActivity.Type.REVIEW)
                window?.dismiss()
            }

            (contentView.findViewById(R.id.img_badge) as CircleImageView).visibility = if (hasPendingApply) View.VISIBLE else View.INVISIBLE

            (contentView.findViewById(R.id.layout_space) as FrameLayout).setOnClickListener {
                window?.dismiss()
            }

            contentView
        }
    }

    private fun loadLeaders() {
        exec(checkInApi.getLeaderList(), Action1 {
            showReviewers(it)
        })
    }

    private fun showReviewers(list: List<CheckOutReviewer>) {
        // An empty list leaves both reviewer views as laid out. One leader shows the first name
        // only. Two or more show the first two names and the arrow, and any further entries are
        // ignored.
        if (list.size > 0) {
            (findViewById(R.id.tv_reviewer) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.tv_reviewer) as TextView).text = list[0].realname
        }

        if (list.size > 1) {
            (findViewById(R.id.tv_reviewer2) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.iv_arrow) as ImageView).visibility = View.VISIBLE
            (findViewById(R.id.tv_reviewer2) as TextView).text = list[1].realname
        }
    }
}
