/*
 * Shows the member's point balance with the running totals of points added and deducted, fetched
 * from the SSO API when the screen opens and again on each pull-to-refresh. The two total rows
 * open the point record screen for ADD or REDUCE.
 */
package com.lanmetro.gclub.ui.personal

import android.annotation.SuppressLint
import android.os.Bundle

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.PointDetail
import com.lanmetro.gclub.network.retrofit.ssoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.ViewUtil
import com.norbevex.safetyparams.library.SafetyActivityParams

import kotlinx.android.synthetic.main.activity_member_points.*

import rx.functions.Action1

class MemberPointsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_points)
        initViews()
        // Pull-to-refresh reruns the same request, so the first load and each refresh share one
        // path.
        refresh.setOnRefreshListener { loadPointDetail() }
        loadPointDetail()

    }

    override fun initViews() {
        ViewUtil.setupStickyHeader(msv_content, header_container, layout_header)
        layout_point_add.setOnClickListener {
            MemberPointRecordActivity.Starter(MemberPointRecordActivity.Type.ADD)
                    .launch(this@MemberPointsActivity)
        }
        layout_point_reduce.setOnClickListener {
            MemberPointRecordActivity.Starter(MemberPointRecordActivity.Type.REDUCE)
                    .launch(this@MemberPointsActivity)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadPointDetail() {
        // The spinner is turned on before the request and turned off inside the result action; a
        // null result leaves the previous numbers on screen.
        refresh.setRefreshing(true)
        exec(ssoApi.userPointDetail(), Action1<PointDetail> {
            refresh.setRefreshing(false)
            if (it != null) {
                tv_points_total.text = it.jfBalance.toString() // 积分余额
                // The added total gets a literal plus sign, so 30 shows as +30, while the reduced
                // total below is shown as received.
                tv_point_add.text = "+${it.jfAddTotal}" // 累计增加
                tv_point_reduce.text = it.jfSubTotal.toString() // 累计减少
            }
        })
    }

    override fun isToolbarHidden(): Boolean = false

    class Starter : SafetyActivityParams(MemberPointsActivity::class.java)
}
