/*
 * Shows a delivery list with two tabs, each with its own adapter and paging cursor, and loads
 * pages through mogeApi.getUnpick, passing 0 for the unpicked tab and 1 for the picked tab.
 * onCreate binds the layout and calls initViews, which checks the unpicked tab and calls
 * setupListView. Each tab change sets mode and calls setupListView again, which builds a fresh
 * adapter and reloads from an empty cursor. Pull-down reloads the current tab from an empty
 * cursor, and pull-up passes the stored cursor to fetch the next page. Success handlers store
 * next_cursor, append rows and update the empty view, and both success and error handlers end the
 * pull-to-refresh animation.
 */
package com.lanmetro.gclub.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.ScrollView

import butterknife.ButterKnife

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.DeliveryBoxListModel
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.adapter.TabPickedListAdapter
import com.lanmetro.gclub.ui.adapter.TabUnpickedListAdapter
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.widget.CustomPullToScrollView
import com.lanmetro.gclub.ui.widget.colored.NoFixedFakeTabRadioButton
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.ToastUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase

import kotlinx.android.synthetic.main.activity_delivery.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1

class DeliveryActivity : BaseActivity() {
    /**
     * Holds TYPE_UNPICKED or TYPE_PICKED and decides which tab setupListView and both refresh
     * callbacks act on.
     */
    private var mode = TYPE_UNPICKED

    /**
     * An empty cursor is what the load methods treat as a first page, so they clear the adapter. A
     * response with no rows leaves the stored cursor unchanged, so the next pull-up requests the
     * same position again.
     */
    private var unpickedCursor = ""
    private var pickedCursor = ""

    /**
     * These stay null until setupListView runs, and a new instance replaces the old one on every
     * tab selection, so switching tabs discards the rows already loaded.
     */
    private var unpickedAdapter: TabUnpickedListAdapter? = null
    private var pickedAdapter: TabPickedListAdapter? = null


    companion object {

        private val TYPE_UNPICKED = 1
        private val TYPE_PICKED = 2

        /**
         * The statistics event is recorded before launching, so every entry through this helper is
         * counted.
         */
        fun start(context: Context) {
            StatisticsEvent.trackHomeDelivery()
            context.startActivity<DeliveryActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_delivery)
        ButterKnife.bind(this)

        initViews()
    }

    /**
     * The right-hand title button opens SearchDeliveryActivity.
     */
    override fun initTitleBar() {
        getTitleBar().setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mContext.startActivity<SearchDeliveryActivity>()
            }
        })
        getTitleBar().setRightText("搜索")
    }

    @Suppress("DEPRECATION")
    override fun initViews() {
        super.initViews()

        initTitleBar()

        // The button is checked before the rg_menu listener is attached, so this check does not
        // fire that listener, and setupListView is called explicitly below.
        val unpickedButton = this.findViewById(R.id.rb_unpicked) as NoFixedFakeTabRadioButton
        unpickedButton.isChecked = true
        mode = TYPE_UNPICKED

        setupListView()

        (this.findViewById(R.id.rg_menu) as RadioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_unpicked -> {
                        mode = TYPE_UNPICKED
                    }
                    R.id.rb_picked -> {
                        mode = TYPE_PICKED
                    }
                }

                // This also runs for any id that matches neither case. In that case mode is kept
                // and the current tab is rebuilt and reloaded.
                setupListView()
            }
        })

        val scrollView: CustomPullToScrollView = this.findViewById(R.id.sv_content)
        // BOTH enables pull-down and pull-up, and the listener below maps them to a reload and a
        // next page.
        scrollView.mode = PullToRefreshBase.Mode.BOTH

        (this.findViewById(R.id.sv_content) as CustomPullToScrollView).setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ScrollView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ScrollView>) {
                if (mode == TYPE_PICKED) {
                    reloadPicked()
                } else if (mode == TYPE_UNPICKED) {
                    reloadUnpicked()
                }
            }

            // If no page with rows has arrived yet, the stored cursor is still empty, and this
            // pull-up behaves like a reload.
            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ScrollView>) {
                if (mode == TYPE_UNPICKED) {
                    loadUnpicked(unpickedCursor)
                } else if (mode == TYPE_PICKED) {
                    loadPicked(pickedCursor)
                }
            }
        })
    }

    private fun reloadUnpicked() {
        loadUnpicked("")
    }

    private fun reloadPicked() {
        loadPicked("")
    }

    /**
     * The callbacks capture cursor, so onLoaded can tell whether the response answers a first-page
     * request.
     */
    private fun loadUnpicked(cursor: String) {
        exec(
                mogeApi.getUnpick(
                        0,
                        cursor
                ),
                object : Action1<DeliveryBoxListModel> {
                    override fun call(t: DeliveryBoxListModel) {
                        onLoaded(t)
                    }

                    private fun onLoaded(t: DeliveryBoxListModel) {
                        // Clearing happens before the empty check. A reload returning 0 rows
                        // therefore leaves count at 0 and shows tv_empty, while a later page
                        // returning 0 rows under 20 listed rows keeps tv_empty hidden.
                        if (TextUtils.isEmpty(cursor)) {
                            unpickedAdapter?.clearData()
                        }

                        // tv_empty is the synthetic view lookup, and visibility is only changed
                        // when it resolves.
                        if (tv_empty != null) {
                            if (t.deliverys.size == 0) {
                                if (unpickedAdapter!!.count == 0) {
                                    tv_empty.visibility = View.VISIBLE
                                } else {
                                    tv_empty.visibility = View.GONE
                                }
                            } else {
                                tv_empty.visibility = View.GONE
                            }
                        }

                        t?.let {
                            if (it.deliverys != null && it.deliverys.size > 0) {
                                // a first page replaces the list, later pages are appended
                                if (TextUtils.isEmpty(cursor)) {
                                    unpickedAdapter?.clearData()
                                }

                                it.deliverys?.let {
                                    if (it.size > 0) {
                                        // The cursor only advances when rows arrive, so each
                                        // pull-up continues from the last non-empty page.
                                        unpickedCursor = t.next_cursor
                                        unpickedAdapter?.addData(t.deliverys)

                                        // Read after addData, so the label includes the rows just
                                        // appended.
                                        val count = unpickedAdapter!!.count
                                        rb_unpicked?.let {
                                            // The label counts all rows listed so far, e.g. pages
                                            // of 10 and 5 give "未取件15".
                                            it.text = "未取件%s".format(count)
                                        }

                                    }
                                }
                            }
                        }

                        // The refresh animation is ended on every successful response, with or
                        // without rows.
                        sv_content?.let {
                            it.onRefreshComplete()
                        }

                        unpickedAdapter?.notifyDataSetChanged()
                    }
                },
                object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        onError(t)
                    }

                    // The cursor and rows are left as they were, so the next pull-up repeats the
                    // same request.
                    private fun onError(e: Throwable) {
                        sv_content?.let {
                            it.onRefreshComplete()
                        }

                        unpickedAdapter?.notifyDataSetChanged()
                    }
                }

        )
    }

    /**
     * Follows the same flow as loadUnpicked for the picked tab. It passes 1 to getUnpick, calls
     * dismissLoading in both callbacks, shows a toast on error and does not change the tab label.
     */
    private fun loadPicked(cursor: String) {
        exec(
                mogeApi.getUnpick(
                        1,
                        cursor
                ),
                object : Action1<DeliveryBoxListModel> {
                    override fun call(t: DeliveryBoxListModel) {
                        onLoaded(t)
                    }

                    private fun onLoaded(t: DeliveryBoxListModel) {
                        dismissLoading()

                        // Same ordering as the unpicked tab: an empty response to a first-page
                        // request leaves count at 0 and shows tv_empty.
                        if (TextUtils.isEmpty(cursor)) {
                            pickedAdapter?.clearData()
                        }

                        if (tv_empty != null) {
                            if (t.deliverys.size == 0) {
                                if (pickedAdapter!!.count == 0) {
                                    tv_empty.visibility = View.VISIBLE
                                } else {
                                    tv_empty.visibility = View.GONE
                                }
                            } else {
                                tv_empty.visibility = View.GONE
                            }
                        }

                        t?.let {
                            if (it.deliverys.size > 0) {
                                // a first page replaces the list, later pages are appended
                                if (TextUtils.isEmpty(cursor)) {
                                    pickedAdapter?.clearData()
                                }

                                it.deliverys?.let {
                                    if (it.size > 0) {
                                        // As with the unpicked tab, the cursor only moves forward
                                        // when the page has rows.
                                        pickedCursor = t.next_cursor
                                        pickedAdapter?.addData(t.deliverys)
                                    }
                                }
                            }
                        }

                        sv_content.onRefreshComplete()
                        pickedAdapter?.notifyDataSetChanged()
                    }
                },
                object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        onError(t)
                    }

                    // Every failure produces the same no_more_data toast, whatever the Throwable
                    // is.
                    private fun onError(e: Throwable) {
                        dismissLoading()
                        ToastUtil.show(R.string.no_more_data)
                        sv_content.onRefreshComplete()
                        pickedAdapter?.notifyDataSetChanged()
                    }
                }
        )

        // This runs right after exec returns, apart from the callbacks, so a reload scrolls to the
        // top when the request is issued.
        if (TextUtils.isEmpty(cursor)) {
            sv_content.refreshableView.scrollTo(0, 0)
        }
    }

    /**
     * Scrolls to the top, shows only the list for the current mode, attaches a new adapter and
     * reloads it from an empty cursor. If mode holds neither type, only the scroll happens.
     */
    private fun setupListView() {
        sv_content.refreshableView.scrollTo(0, 0)

        if (mode == TYPE_PICKED) {
            pickedAdapter = TabPickedListAdapter(this)
            lv_picked.visibility = View.VISIBLE
            lv_unpicked.visibility = View.GONE
            lv_picked.adapter = pickedAdapter

            reloadPicked()
        } else if (mode == TYPE_UNPICKED) {
            unpickedAdapter = TabUnpickedListAdapter(this)
            lv_picked.visibility = View.GONE
            lv_unpicked.visibility = View.VISIBLE
            lv_unpicked.adapter = unpickedAdapter

            reloadUnpicked()
        }
    }
}
