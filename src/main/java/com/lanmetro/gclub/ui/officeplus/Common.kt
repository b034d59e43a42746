/*
 * Shared helpers for office booking screens: a bottom-sheet coupon picker that loads the user's
 * coupons and reports the confirmed choice, a contract viewer that opens a fetched URL, an hourly
 * slot selector, and a status updater for those slots. It also holds formatters for booking time
 * ranges, an emoji check, and a form validator that copies contact, receipt and note fields into
 * an OfficeOrderForm. The two slot helpers share getAllChildCheckedTextView, so slot indexes
 * follow the layout order of the CheckedTextView children and must line up with the hour list.
 */
package com.lanmetro.gclub.ui.officeplus

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.OfficeCoupon
import com.lanmetro.gclub.network.retrofit.feedCheckApi
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.activity.WebPageActivity
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration
import com.lanmetro.gclub.util.checkForm
import com.lanmetro.gclub.util.hasText
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import org.jetbrains.anko.dip
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Action1
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.collections.filterIsInstance
import kotlin.Pair

/**
 * 设置优惠券选择器
 */
fun BaseActivity.setupCouponSelector(
  element: OfficeCoupon? = null,
  clickSource: TextView,
  selectCallback: (OfficeCoupon?) -> Unit
): Unit {
  val context = clickSource.context
  val rootView = View.inflate(context, R.layout.dialog_preorder_coupon_select, null)
  val dialog = BottomSheetDialog(context)

  // selected is shared by the item clicks and the confirm button; cancel leaves it and the isCheck
  // flags unchanged, so reopening shows the last tapped coupon still checked.
  var selected: OfficeCoupon? = element
  dialog.setContentView(rootView)
  // Not cancelable, so the sheet closes only through view_cancel or tv_confirm_select, and only
  // the confirm button calls selectCallback.
  dialog.setCancelable(false)

  val adapter = CommonAdapter<OfficeCoupon, PreorderCouponHolder>(context, PreorderCouponHolder::class.java)
  val rvCoupons = rootView.findViewById<RecyclerView>(R.id.rv_coupons)
  rvCoupons.layoutManager = LinearLayoutManager(context)
  rvCoupons.adapter = adapter
  rvCoupons.addItemDecoration(VerticalSpaceItemDecoration(context.dip(8)))

  // A null or empty list disables clickSource, so the dialog listener set below never fires;
  // otherwise the count is shown and the adapter is refilled.
  exec(officeApi.queryUserCouponList(), Action1 { data ->
    if (data.isNullOrEmpty()) {
      clickSource.text = "无可用优惠券"
      clickSource.isEnabled = false
      return@Action1
    }
    clickSource.text = "${data.size} 张优惠券可用"
    adapter.clear()
    adapter.addAll(data)
    adapter.notifyDataSetChanged()
    // Tapping the checked coupon clears the choice; tapping another one unchecks all and checks
    // it, so at most one coupon is checked at a time.
    adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener<OfficeCoupon> {
      override fun onClick(i: Int, element: OfficeCoupon) {
        if (element.isCheck) {
          element.isCheck = false
          selected = null
        } else {
          adapter.data.forEach { it.isCheck = false }
          element.isCheck = true
          selected = element
        }
        adapter.notifyDataSetChanged()
      }
    })
  })

  rootView.findViewById<ImageView>(R.id.view_cancel).setOnClickListener {
    dialog.dismiss()
  }
  rootView.findViewById<TextView>(R.id.tv_confirm_select).setOnClickListener {
    // Falls back to the no-coupon text when nothing is selected or the selected coupon has no
    // description; the callback still receives selected as it is.
    selected?.couponDescription?.let {
      clickSource.text = it
    } ?: kotlin.run {
      clickSource.text = "不使用优惠券"
    }
    selectCallback(selected)
    dialog.dismiss()
  }
  // The dialog is built once per call and shown again on each click.
  clickSource.setOnClickListener { dialog.show() }
}


/**
 * 查看租约
 */
fun BaseActivity.viewContract(): Unit {
  // The request is keyed by the stored user phone; the response body is read as JSON, and its
  // "data" field must be a string URL.
  this.exec(feedCheckApi.getTreatyUrl(Settings.get().userTel().get()), Action1 {
    try {
      val jsonObject = JSONObject(it.string())
      val treatyUrl = jsonObject.get("data") as String
      WebPageActivity.launchCanDirect(this@viewContract, treatyUrl, true)
    } catch(e: JSONException) {
      e.printStackTrace()
    } catch(e: IOException) {
      e.printStackTrace()
    }

  })
}


/**
 * 设置时间选择器
 */
fun setupPeriodSelector(period_selector: ViewGroup, selectCallback: (String, String) -> Unit) {

  fun showToast(msg: String): Toast =
    Toast.makeText(period_selector.context, msg, Toast.LENGTH_SHORT).apply { show() }

  // Ten boundaries give nine one-hour slots: slot i runs from periods[i] to periods[i + 1], so
  // slot 0 is 09:00 to 10:00.
  val periods = arrayOf(
    "09:00", "10:00", "11:00", "12:00",
    "13:00", "14:00", "15:00", "16:00",
    "17:00", "18:00"
  )
  val checks = period_selector.getAllChildCheckedTextView()

  checks.forEachIndexed { i, checkedTextView ->
    checkedTextView.setOnClickListener {
      // The checked slots are counted before this click changes anything, so the branch depends on
      // the earlier selection.
      val checked = checks.filter { it.isChecked }
      when(checked.size) {
        // With nothing selected, the clicked slot is checked alone.
        0 -> {
          checkedTextView.isChecked = true
          selectCallback(periods[i], periods[i + 1])
        }
        // Tapping the only checked slot unchecks it with no callback; tapping another slot fills
        // the span between the two.
        1 -> {
          if (checkedTextView.isChecked) {
            checkedTextView.isChecked = false
            return@setOnClickListener
          } else {
            val index = checks.indexOf(checks.first { it.isChecked })
            val from = Math.min(i, index)
            val end = Math.max(i, index)

            // Example: slot 5 is checked and slot 2 is tapped, so from is 2, end is 5 and range is
            // 3..4. Both must be enabled; then slots 2 to 5 are checked and the callback gets
            // 11:00 and 15:00. Adjacent slots give an empty range.
            val range = (from + 1)..(end - 1)
            if (range.any { !checks[it].isEnabled }) {
              showToast("包含不可选时间，请重新选择")
              return@setOnClickListener
            }

            checkedTextView.isChecked = true
            range.forEach { checks[it].isChecked = true }

            selectCallback(periods[from], periods[end + 1])
          }
        }
        else -> {
          // A range is already chosen, so any click starts over with just the clicked slot.
          checks.forEach { it.isChecked = false }
          checkedTextView.isChecked = true
          selectCallback(periods[i], periods[i + 1])
        }
      }
    }
  }
}


/**
 * 更新时段状态
 */
fun applyPeriodStatus(period_selector: ViewGroup, status: List<Int>) {
  // One status per slot and nine are expected; any other size shows a toast and leaves every slot
  // unchanged.
  if (status.size != 9) {
    Toast.makeText(period_selector.context, "时段数据长度错误：${status.size}", Toast.LENGTH_SHORT).apply { show() }
    return
  }
  val checks = period_selector.getAllChildCheckedTextView()
  // Only 1 enables a slot and any other value disables it; setupPeriodSelector reads this enabled
  // state in its range check.
  status.forEachIndexed { i, it -> checks[i].isEnabled = it == 1 }
}


/**
 * Only direct children are scanned and other view types are skipped, so indexes count the
 * CheckedTextViews alone.
 */
fun ViewGroup.getAllChildCheckedTextView(): List<CheckedTextView> = (0 until childCount)
  .map { getChildAt(it) }.filterIsInstance<CheckedTextView>()


/**
 * 变成  yyyy-MM-dd - yyyy-MM-dd
 */
fun Pair<Long, Long>.toWorkStationPreorderTime(): String {
  // Both ends are formatted in the default locale and time zone.
  val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
  val startDate = Date(first)
  val endDate = Date(second)

  return "${format.format(startDate)} - ${format.format(endDate)}"
}


/**
 * 变成 HH:mm-HH:mm / yyyy-MM-dd
 */
fun Pair<Long, Long>.toMeetingRoomPreorderTime(): String {
  val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
  val tf = SimpleDateFormat("HH:mm", Locale.getDefault())

  val startDate = Date(first)
  val endDate = Date(second)

  // Only the start's date is printed, so the range is shown as a single day.
  return "${tf.format(startDate)}-${tf.format(endDate)} / ${format.format(startDate)}"
}


/**
 * 匹配Emoji
 */
private val emojiPattern: Pattern = Pattern.compile(".*[^\\u0000-\\uFFFF].*")

/**
 * 判断 EditText 是否包含 emoji
 */
fun EditText.isContainEmoji(): Boolean {
  // matches() needs the whole text to fit the pattern, which the leading and trailing .* allow.
  val matcher = emojiPattern.matcher(text.toString())
  return matcher.matches()
}


/**
 * 公共的表单校验方法
 */
fun BaseActivity.commonFormValidate(order: OfficeOrderForm) {

  // The checks run in this order: contact name, contact phone, receipt fields, additional tax
  // fields, then the note; each passes its condition and message to checkForm.
  run {
    val etContactName = findViewById<AppCompatEditText>(R.id.et_contact_name)
    checkForm(etContactName.hasText(), "请填写联系人")
  }


  run {
    val etContactPhone = findViewById<AppCompatEditText>(R.id.et_contact_phone)
    checkForm(etContactPhone.hasText(), "请填写联系号码")
  }

  // The contact values are copied only after both contact checks have been called.
  apply {
    val etContactName = findViewById<AppCompatEditText>(R.id.et_contact_name)
    order.contactName = etContactName.text.toString()

    val etContactPhone = findViewById<AppCompatEditText>(R.id.et_contact_phone)
    order.contactPhone = etContactPhone.text.toString()
  }


  val taxToggle = findViewById<CheckBox>(R.id.toggle_receipt)
  if (taxToggle.isChecked) {
    run {
      val etTaxName = findViewById<AppCompatEditText>(R.id.et_tax_name)
      checkForm(etTaxName.hasText(), "请填写公司名称")
    }

    run {
      val etTaxNumber = findViewById<AppCompatEditText>(R.id.et_tax_number)
      checkForm(etTaxNumber.hasText(), "请填写公司税号")
    }

    run {
      val etTaxName = findViewById<AppCompatEditText>(R.id.et_tax_name)
      checkForm(!etTaxName.isContainEmoji(), "请准确填写公司名称")
    }

    run {
      val etTaxNumber = findViewById<AppCompatEditText>(R.id.et_tax_number)
      checkForm(!etTaxNumber.isContainEmoji(), "请准确填写公司税号")
    }

    apply {
      val etTaxName = findViewById<AppCompatEditText>(R.id.et_tax_name)
      order.taxName = etTaxName.text.toString()

      val etTaxNumber = findViewById<AppCompatEditText>(R.id.et_tax_number)
      order.taxNumber = etTaxNumber.text.toString()
    }
  } else {
    // Unchecking the additional-tax box here sends the block below to its else branch, so taxType
    // becomes "1" whenever no receipt is wanted.
    findViewById<CheckBox>(R.id.toggle_additional_tax).isChecked = false
    order.apply {
      taxName = null
      taxNumber = null
      taxType = null
      taxAccount = null
      taxPhone = null
      taxBank = null
      taxAddr = null
    }
  }


  val taxAdditionalToggle = findViewById<CheckBox>(R.id.toggle_additional_tax)
  if (taxAdditionalToggle.isChecked) {
    // "2" goes with the additional tax invoice, which needs all four extra fields; "1" in the else
    // branch clears them.
    order.taxType = "2"
    run {
      val etAddress = findViewById<AppCompatEditText>(R.id.et_additional_tax_address)
      val etPhone = findViewById<AppCompatEditText>(R.id.et_additional_tax_phone)
      val etBank = findViewById<AppCompatEditText>(R.id.et_additional_tax_bank)
      val etAccount = findViewById<AppCompatEditText>(R.id.et_additional_tax_account)
      val filled = etAddress.hasText() && etPhone.hasText() && etBank.hasText() && etAccount.hasText()

      checkForm(filled, "请完整填写增值税发票相关信息")
    }

    apply {
      val etAddress = findViewById<AppCompatEditText>(R.id.et_additional_tax_address)
      order.taxAddr = etAddress.text.toString()

      val etPhone = findViewById<AppCompatEditText>(R.id.et_additional_tax_phone)
      order.taxPhone = etPhone.text.toString()

      val etBank = findViewById<AppCompatEditText>(R.id.et_additional_tax_bank)
      order.taxBank = etBank.text.toString()

      val etAccount = findViewById<AppCompatEditText>(R.id.et_additional_tax_account)
      order.taxAccount = etAccount.text.toString()
    }
  } else {
    order.taxType = "1"
    order.apply {
      taxAddr = null
      taxPhone = null
      taxBank = null
      taxAccount = null
    }
  }


  val toggleNote = findViewById<CheckBox>(R.id.toggle_note)
  if (toggleNote.isChecked) {
    run {
      val etNote = findViewById<AppCompatEditText>(R.id.et_note)
      // This uses length rather than hasText, so the note only has to be non-empty.
      checkForm(etNote.length() != 0, "请填写备注")
    }

    order.remark = findViewById<AppCompatEditText>(R.id.et_note).text.toString()
  } else {
    order.remark = null
  }

}
