/*
 * Base screen for check-in applications. It inflates the subclass layout, fills in up to two
 * reviewer names, and wires up the submit button and a title-bar dropdown with history and request
 * entries. It also refreshes a history badge on every resume. Subclasses supply the layout, data
 * streams, submit check and navigation, and the base only calls them. The dropdown reads the badge
 * flag when it is built, so it shows the state from the last resume.
 */
package com.lanmetro.gclub.ui.checking.apply.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckOutReviewer
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.showShadowPopup
import com.lanmetro.gclub.ui.widget.CircleImageView
import com.norbevex.safetyparams.library.SafetyActivityParams
import rx.Observable
import java.util.HashMap

abstract class AbsCheckInApplyActivity : BaseActivity() {

    /**
     * Holds the last value from observeNewRequest. It drives both the title-bar icon and the badge
     * dot in the dropdown.
     */
    private var badgeVisible: Boolean = false
    /**
     * Created on the first findCachedView call; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    class Starter(val type: Type) : SafetyActivityParams(AbsCheckInApplyActivity::class.java)

    enum class Type {
        OUTSIDE, DEVICE_CHANGE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())

        titleBar.setRightClickListener { showRightDropdown(titleBar) }
        loadReviewers()
        setupViews() // 初始化各个View

        titleBar.setRightImage(R.drawable.ic_check_in_apply_history)
        findViewById<View>(R.id.iv_submit).setOnClickListener {
            // onSubmit runs only when canSubmit returns true at click time.
            if (canSubmit()) onSubmit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Queried again on every resume: true swaps in the badged history icon, false restores the
        // plain one.
        execCatchError(observeNewRequest(), {
            badgeVisible = it
            titleBar.setRightImage(if (it) R.drawable.ic_check_in_apply_history_badge else R.drawable.ic_check_in_apply_history)
        }, { true })
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract override fun setupViews()

    abstract fun onSubmit()

    abstract fun canSubmit(): Boolean

    abstract fun observeNewRequest(): Observable<Boolean>

    private fun showRightDropdown(view: View) {
        // Declared before the call so the click listeners inside can capture it. They run only
        // after a tap, by which time showShadowPopup has returned and window holds the popup.
        var window: PopupWindow? = null
        window = showShadowPopup(view, true, false, {
            val context = view.context
            View.inflate(context, R.layout.dropdown_check_in_apply, null).apply {
                findViewById<TextView>(R.id.tv_apply_request).text = getRequestTitle()
                findViewById<TextView>(R.id.layout_apply_history).setOnClickListener {
                    openApplyHistory(context)
                    window?.dismiss()
                }
                findViewById<RelativeLayout>(R.id.layout_apply_request).setOnClickListener {
                    openApplyRequest(context)
                    window?.dismiss()
                }
                findViewById<CircleImageView>(R.id.img_badge_outside).visibility = if (badgeVisible) View.VISIBLE else View.INVISIBLE
                findViewById<FrameLayout>(R.id.layout_space).setOnClickListener {
                    window?.dismiss()
                }
            }
        })
    }

    open fun getRequestTitle(): String = "申请审批"

    abstract fun observeReviewers(): Observable<MutableList<CheckOutReviewer>>

    private fun loadReviewers() {
        // The first reviewer fills tv_reviewer. The second fills tv_reviewer2 and reveals the
        // arrow. With three reviewers the third is not shown, and an empty list leaves the views
        // as laid out.
        exec(observeReviewers(), { reviewers ->
            if (reviewers.isNotEmpty()) {
                (findCachedView(R.id.tv_reviewer) as TextView).let {
                    it.visibility = View.VISIBLE
                    it.text = reviewers[0].realname
                }
            }
            if (reviewers.size > 1) {
                (findCachedView(R.id.tv_reviewer2) as TextView).let {
                    it.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_arrow) as ImageView).visibility = View.VISIBLE
                    it.text = reviewers[1].realname
                }
            }
        })
    }

    abstract fun openApplyHistory(context: Context)

    abstract fun openApplyRequest(context: Context)

    open fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // getOrPut stores and returns the lookup result. A null result is not served from the
        // cache but is looked up again on the next call.
        return viewCache!!.getOrPut(id) { findViewById(id) }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

}
