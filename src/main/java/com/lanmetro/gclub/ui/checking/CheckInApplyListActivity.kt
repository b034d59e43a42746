/*
 * Lists outside-work check-in applications in one of two modes, chosen by the Type extra. onCreate
 * picks the API observable for the mode, tags each item with isForReview, and wraps the load in a
 * refresh closure. That closure runs on every onResume and on pull-to-refresh, and it replaces the
 * adapter contents each time. Tapping an item opens the review screen or the detail screen,
 * depending on the mode and the item's review state.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInApplyItem
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.state.CheckInEmptyLayout
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_check_in_apply_review_list.*
import org.jetbrains.anko.startActivity
import rx.functions.Action1

class CheckInApplyListActivity : BaseActivity() {

    /**
     * APPLY lists the user's own applications and REVIEW lists applications to review. The mode
     * changes the title, the API call, the isForReview flag and where a tap leads.
     */
    enum class Type {
        APPLY,
        REVIEW
    }

    private var currentType: Type? = null

    /**
     * Set at the end of onCreate, so the onResume that follows loads the first page. Later
     * resumes, such as returning from the review screen, reload the list.
     */
    private var refreshAction: (() -> Unit)? = null

    companion object {
        private const val TYPE_EXTRA = "type"

        @JvmStatic
        fun start(context: Context, type: Type) {
            // The enum travels as a Serializable extra, which is why onCreate reads it with
            // getSerializableExtra.
            context.startActivity<CheckInApplyListActivity>(TYPE_EXTRA to type)
        }
    }

    private val adapter by lazy {
        CommonAdapter<CheckInApplyItem, CheckInOutsideApplyHolder>(this, CheckInOutsideApplyHolder::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_apply_review_list)

        // The non-null cast needs the extra, which start always supplies.
        currentType = intent.getSerializableExtra(TYPE_EXTRA) as Type

        setupRecyclerView()

        // Only APPLY treats the returned list as non-null. REVIEW maps a null list to an empty
        // one, which then shows the empty layout.
        val refreshData = when (currentType) {
            Type.APPLY -> {
                titleBar.setTitleText("我的申请记录")
                checkInApi.myOutWorkApply().map { it.map { it.isForReview = false;it }.toList() }
            }
            Type.REVIEW -> {
                titleBar.setTitleText("外勤申请审核")
                checkInApi.queryOutWorkApply().map { it?.map { it.isForReview = true;it }?.toList() ?: emptyList() }
            }
            else -> null
        }

        // The callback stops the refresh spinner, chooses between the empty view and the content
        // view, then replaces the whole list.
        val refresh: () -> Unit = {
            exec(refreshData, Action1<List<CheckInApplyItem>> {
                refreshLayout.isRefreshing = false
                if (it.isEmpty()) {
                    stateLayout.showCustomView(CheckInEmptyLayout())
                } else {
                    stateLayout.showContent()
                }
                // Clearing before adding stops repeated refreshes from duplicating rows.
                adapter.clear()
                adapter.addAll(it)
                adapter.notifyDataSetChanged()
            })
        }
        refreshAction = refresh
        refreshLayout.setOnRefreshListener(refresh)
    }

    override fun onResume() {
        super.onResume()

        refreshAction?.invoke()
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Items with no flowRecordId do nothing on tap. Only an unreviewed item in REVIEW mode
        // opens the REVIEW screen. Every APPLY item, and any item that is already reviewed, opens
        // DETAIL.
        adapter.setOnItemClickListener { _, item: CheckInApplyItem ->
            item.flowRecordId?.let {
                val type =
                        if (currentType == Type.REVIEW && !item.isOutsideApplyReviewed()) {
                            CheckInOutsideReviewActivity.Type.REVIEW
                        } else {
                            CheckInOutsideReviewActivity.Type.DETAIL
                        }
                CheckInOutsideReviewActivity.start(this, type, it)
            }
        }
    }

}
