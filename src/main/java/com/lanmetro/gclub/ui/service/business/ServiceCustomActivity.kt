/*
 * Collects a custom service request made of a title and a description, checks that both are
 * non-empty, and sends them through checkInApi.addAdvice. The launch helper starts the screen
 * without extras, so the form always opens blank.
 */
package com.lanmetro.gclub.ui.service.business

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.bindCounter
import kotlinx.android.synthetic.main.activity_service_custom.*
import org.jetbrains.anko.startActivity

class ServiceCustomActivity : BaseActivity() {

  override fun isToolbarEnabled(): Boolean = false

  companion object {
    fun launch(context: Context) = context.startActivity<ServiceCustomActivity>()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_service_custom)

    bindCounter(et_desc, tv_count, 200)

    // The checks are chained title first, then description, and doSubmit is handed to run as the
    // final step.
    btn_submit.setOnClickListener {
      com.norbevex.validator.Validator()
        .checkEmptyItem(et_title, "标题")
        .checkEmptyItem(et_desc, "服务描述")
        .run(this::doSubmit)
    }
  }

  private fun doSubmit() {
    // Title and description are sent as one adviceContent field. For example, title "X" and description "Y"
    // become "标题：X\nY".
    exec(checkInApi.addAdvice(
      "标题：${et_title.text.toString()}\n" +
      et_desc.text.toString()
    )) {
      // This runs in the callback passed to exec, so the toast and finish come only after the call
      // answers.
      Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
      finish()
    }
  }

}
