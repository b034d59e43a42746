/*
 * Shows one gateway's name and device count and hosts two tabs, OnLineFragment and
 * OffLineFragment, built through TabLayoutAdapter. The gateway id read in handleIntent is stored
 * in gatewayId and passed to both fragments under "id" in onPostInit. That means handleIntent has
 * to run before onPostInit, or the fragments get the field's initial value.
 */
package com.pririren.component.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.pririren.component.R
import com.pririren.component.main.adapter.TabLayoutAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.ui.fragment.OffLineFragment
import com.pririren.component.main.ui.fragment.OnLineFragment
import kotlinx.android.synthetic.main.os_activity_gate_manage_detail.*

class GateManageDetailActivity : BaseActivity() {

    private lateinit var tabLayoutAdapter: TabLayoutAdapter
    private var gatewayId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.os_activity_gate_manage_detail
    }

    @SuppressLint("")
    override fun handleIntent(intent: Intent) {
        gatewayId = intent.getStringExtra("")
        val gatewayName = intent.getStringExtra("name")
        val gatewayDeviceCount = intent.getStringExtra("count")

        tv.text = gatewayName
        // Both count views show the same extra; the string concatenation turns a missing extra
        // into the text "null".
        tv_count.text = "" + gatewayDeviceCount
        tv_sum.text = "" + gatewayDeviceCount
    }

    override fun initView() {

        // Created here because onPostInit adds the tabs to it and needs it to exist.
        tabLayoutAdapter = TabLayoutAdapter(supportFragmentManager, tabLayout, viewPager)

    }

    override fun onPostInit() {
        iv_back.setOnClickListener { finish() }
        val bundle = Bundle()
        bundle.putString("id", gatewayId)
        tabLayoutAdapter.addTab("", OnLineFragment::class.java,bundle)
        tabLayoutAdapter.addTab("", OffLineFragment::class.java,bundle)
    }
}
