/*
 * Shows the app's version name and opens the phone dialer when the phone view is tapped.
 */
package com.pririren.component.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.pririren.component.R
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.utils.AppUtils
import kotlinx.android.synthetic.main.os_activity_help_feedback.*

class HelpFeedBackActivity : BaseActivity() {
    override fun getLayoutId():Int{
        return R.layout.os_activity_help_feedback
    }
    @SuppressLint("")
    override fun initView() {

        iv_back.setOnClickListener { finish() }
        // The version name comes from AppUtils for this activity's context.
        tv_version.text = ""+AppUtils.getVersionName(this@HelpFeedBackActivity)
        tv_phone.setOnClickListener { dialPhone("") }
    }
    fun dialPhone(phoneNum:String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("" + phoneNum)
        intent.setData(data)
        startActivity(intent)
    }
    override fun handleIntent(intent: Intent) {

    }
    override fun initData() {

    }
}
