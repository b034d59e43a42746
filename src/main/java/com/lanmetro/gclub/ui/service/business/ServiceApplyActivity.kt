/*
 * Collects a company application form, checks its fields in a fixed order, and sends it through
 * checkInApi.applyServeSave. Tags are picked in ServiceTagChooseActivity, which is started with
 * the current selection. onEventMainThread takes an Event.SelectedTags, replaces selectedTags and
 * rewrites the tag label. The validation and the submit step both read that same selectedTags
 * list, so they always see the latest selection.
 */
package com.lanmetro.gclub.ui.service.business

import android.os.Bundle
import android.widget.Toast
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceTagItem
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.bindCounter
import com.lanmetro.gclub.util.defaultIfEmpty
import kotlinx.android.synthetic.main.activity_service_apply.*

class ServiceApplyActivity : BaseActivity() {

  private var selectedTags: ArrayList<ServiceTagItem> = arrayListOf()

  fun onEventMainThread(event: Event.SelectedTags) {
    selectedTags = event.tags

    // Tag names are joined with ", " and " >>" is appended, so tags A and B show "A, B >>"; with
    // no tags, the prompt text stands in for the names.
    val label = selectedTags
      .map { it.tipName }
      .joinToString(", ")
      .defaultIfEmpty("请选择企业分类") + " >>"

    tv_label_choose.text = label
  }

  override fun isToolbarEnabled(): Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_service_apply)
    bindCounter(et_desc, tv_count, 200)

    tv_label_choose.setOnClickListener {
      // The current selection is handed over so the chooser can start from it rather than from an
      // empty list.
      ServiceTagChooseActivity.Starter(selectedTags).launch(this)
    }

    btn_next.setOnClickListener {
      // The tag check sits among the field checks and shows its own toast instead of a field
      // message.
      com.norbevex.validator.Validator()
        .checkEmptyItem(et_company_name, "公司名称")
        .checkEmptyItem(et_company_name_short, "公司简称")
        .checkEmptyItem(et_desc, "公司描述")
        .check(
          { !selectedTags.isEmpty() },
          {
            Toast.makeText(this, "请选择企业分类", Toast.LENGTH_SHORT).show()
          }
        )
        .checkEmptyItem(et_website, "公司官网")
        .checkEmptyItem(et_name, "负责人姓名")
        .checkEmptyItem(et_phone, "负责人电话")
        .run(this::doSubmit)
    }
  }

  private fun doSubmit() {

    // 选中的分类 ID
    val tagNames = selectedTags.map { it.guid }.joinToString(",")

    // Fields go out as their raw text, in the order the API takes them, with the comma-joined
    // guids fourth; the callback passed to exec toasts and then closes the form.
    exec(checkInApi.applyServeSave(
      et_company_name.text.toString(),
      et_company_name_short.text.toString(),
      et_desc.text.toString(),
      tagNames,
      et_website.text.toString(),
      et_name.text.toString(),
      et_phone.text.toString()
    )) {
      Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
      finish()
    }

  }

}
