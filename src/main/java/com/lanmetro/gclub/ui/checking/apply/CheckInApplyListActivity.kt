/*
 * Shows one of four lists of check-in requests (outside work or device change, either the user's
 * own or those awaiting this user's review), chosen by the Type carried in the launch intent. The
 * lazy params property reads that Type back from the intent extras, and the adapter, page title,
 * data source and click routing all branch on it. onCreate builds a single observable from
 * checkInApi that tags each item with a review flag and a description, then stores a refresh
 * lambda that both onResume and pull-to-refresh run. Tapping a row opens the matching detail
 * screen, which is in approve mode only for review lists and items not yet reviewed.
 */
package com.lanmetro.gclub.ui.checking.apply

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInApplyItem
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.checking.apply.adapter.CheckInOutsideApplyHolder
import com.lanmetro.gclub.ui.checking.apply.adapter.CheckInPhoneApplyHolder
import com.lanmetro.gclub.ui.checking.apply.detail.CheckInOutsideReviewActivity
import com.lanmetro.gclub.ui.checking.apply.detail.CheckInPhoneReviewActivity
import com.lanmetro.gclub.ui.widget.state.CheckInEmptyLayout
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.activity_check_in_apply_review_list.*
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import rx.Observable
import rx.functions.Action1

class CheckInApplyListActivity : BaseActivity() {

  /**
   * Selects which list the screen shows. Every when over it below is exhaustive, so adding a value
   * forces each of those branches to be updated.
   */
  enum class Type {
    OUTSIDE_APPLY,
    OUTSIDE_REVIEW,
    DEVICE_APPLY,
    DEVICE_REVIEW
  }

  /**
   * Launch parameters for this screen. Its constructor parameter name is the extras key that
   * params looks up, so renaming the parameter changes which extra is read back.
   */
  class Starter(
      val type: Type
  ) : SafetyActivityParams(CheckInApplyListActivity::class.java)

  // Rebuilds the Starter from the intent extras by calling its first constructor with matching extras
  private val params: Starter by lazy {
    /**
     * If the intent or its extras is null, the code skips straight to the RuntimeException at the
     * end, so the screen cannot open without extras.
     */
    val extras = intent?.extras
    if (extras != null) {
      val map = HashMap<KParameter, Any?>()
      val function = Starter::class.constructors.firstOrNull()
          ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
      if (function.parameters.isEmpty()) {
        throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
      }
      for (parameter in function.parameters) {
        val name = parameter.name
        val type = parameter.type.javaType
        // Each parameter is matched by its Java type. Plain classes go to getString, getParcelable
        // or, for boxed primitives and any Serializable, getSerializable. Any other type maps to
        // null. Type is an enum class, and enums are Serializable, so it is read through
        // getSerializable.
        map[parameter] = when (type) {
          is Class<*> -> when {
            String::class.java.isAssignableFrom(type) -> extras.getString(name)
            Parcelable::class.java.isAssignableFrom(type) -> extras.getParcelable<Parcelable>(name)
            arrayOf(
                Int::class.javaObjectType.isAssignableFrom(type),
                Boolean::class.javaObjectType.isAssignableFrom(type),
                Double::class.javaObjectType.isAssignableFrom(type),
                Long::class.javaObjectType.isAssignableFrom(type),
                Short::class.javaObjectType.isAssignableFrom(type),
                Float::class.javaObjectType.isAssignableFrom(type),
                Byte::class.javaObjectType.isAssignableFrom(type),
                Serializable::class.java.isAssignableFrom(type)
            ).contains(true) -> extras.getSerializable(name)
            else -> null
          }
          is ParameterizedType -> {
            // Generic types are dispatched on their raw class. Serializable and Parcelable are
            // tested first, so they win over every later branch that could also match.
            val rawType = type.rawType as Class<*>
            when {
              Serializable::class.java.isAssignableFrom(rawType) -> extras.getSerializable(name)
              Parcelable::class.java.isAssignableFrom(rawType) -> extras.getParcelable<Parcelable>(name)
              Array<Boolean>::class.java.isAssignableFrom(rawType) -> extras.getBooleanArray(name)
              Array<Byte>::class.java.isAssignableFrom(rawType) -> extras.getByteArray(name)
              Array<Char>::class.java.isAssignableFrom(rawType) -> extras.getCharArray(name)
              Array<Double>::class.java.isAssignableFrom(rawType) -> extras.getDoubleArray(name)
              Array<Float>::class.java.isAssignableFrom(rawType) -> extras.getFloatArray(name)
              Array<Int>::class.java.isAssignableFrom(rawType) -> extras.getIntArray(name)
              Array<Long>::class.java.isAssignableFrom(rawType) -> extras.getLongArray(name)
              Array<Short>::class.java.isAssignableFrom(rawType) -> extras.getShortArray(name)
              Array<String>::class.java.isAssignableFrom(rawType) -> extras.getStringArray(name)
              Array<CharSequence>::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArray(name)
              Array<Parcelable>::class.java.isAssignableFrom(rawType) -> extras.getParcelableArray(name)
              ArrayList::class.java.isAssignableFrom(rawType) -> extras.getIntegerArrayList(name)
              ArrayList::class.java.isAssignableFrom(rawType) -> extras.getParcelableArrayList<Parcelable>(name)
              ArrayList::class.java.isAssignableFrom(rawType) -> extras.getStringArrayList(name)
              ArrayList::class.java.isAssignableFrom(rawType) -> extras.getCharSequenceArrayList(name)
              else -> null
            }
          }
          else -> null
        }
      }
      // Builds the Starter from the collected parameter-to-value map using the named parameters.
      val result = function.callBy(map) as SafetyParams?
      if (result != null) {
        return@lazy result as Starter
      }
    }
    /**
     * Reached when the extras are missing or callBy returns null.
     */
    throw RuntimeException("No arguments passed.")
  }
  /**
   * Both outside lists share one holder and both device lists share another. The apply and review
   * variants differ only in the per-item fields that itemProcessor sets.
   */
  private val adapter: CommonAdapter<CheckInApplyItem, *> by lazy {
    when (params.type) {
      Type.OUTSIDE_APPLY -> CommonAdapter(this, CheckInOutsideApplyHolder::class.java)
      Type.OUTSIDE_REVIEW -> CommonAdapter(this, CheckInOutsideApplyHolder::class.java)
      Type.DEVICE_APPLY -> CommonAdapter(this, CheckInPhoneApplyHolder::class.java)
      Type.DEVICE_REVIEW -> CommonAdapter(this, CheckInPhoneApplyHolder::class.java)
    }
  }
  /**
   * Holds the refresh lambda from onCreate so that onResume can reload the list each time the
   * screen comes back to the foreground.
   */
  private var refreshAction: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_check_in_apply_review_list)
    setupRecyclerView()
    titleBar.setTitleText(getPageTitle())

    // Local extension that stamps every item in each emitted list with whether it belongs to a
    // review list and a description string. Apply lists keep the default description.
    fun Observable<List<CheckInApplyItem>>.itemProcessor(
        forReview: Boolean,
        desc: String = "申请"
    ) = this.doOnNext { list -> list.forEach { it.isForReview = forReview; it.reviewDesc = desc } }

    // Built once. Each refresh passes this same observable to exec.
    val observable = when (params.type) {
      Type.OUTSIDE_APPLY -> checkInApi.myOutWorkApply().itemProcessor(false)
      Type.DEVICE_APPLY -> checkInApi.myChangePhoneApply().itemProcessor(false)
      Type.OUTSIDE_REVIEW -> checkInApi.queryOutWorkApply().itemProcessor(true, "外勤申请")
      Type.DEVICE_REVIEW -> checkInApi.queryChangePhoneApply().itemProcessor(true, "考勤设备申请")
    }

    val refresh = {
      exec(observable, Action1 { list: List<CheckInApplyItem> ->
        refreshLayout.isRefreshing = false

        // An empty result shows CheckInEmptyLayout instead of the list. The adapter is still
        // cleared below, so no stale rows stay behind it.
        if (list.isEmpty()) {
          stateLayout.showCustom(CheckInEmptyLayout())
        } else {
          stateLayout.showContent()
        }

        // Clearing before addAll replaces the rows rather than appending, so repeated refreshes
        // from onResume do not duplicate items.
        adapter.clear()
        adapter.addAll(list)
        adapter.notifyDataSetChanged()
      })
    }

    // onCreate triggers no load itself. The first load comes from onResume, which runs after
    // onCreate.
    refreshAction = { refresh() }
    refreshLayout.setOnRefreshListener { refresh() }
  }

  override fun onResume() {
    super.onResume()
    refreshAction?.invoke()
  }

  private fun getPageTitle() =
      when (params.type) {
        Type.OUTSIDE_APPLY -> "我的申请记录"
        Type.OUTSIDE_REVIEW -> "外勤申请审核"
        Type.DEVICE_APPLY -> "考勤设备申请记录"
        Type.DEVICE_REVIEW -> "考勤设备审批"
      }

  private fun setupRecyclerView() {
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter
    adapter.setOnItemClickListener(
        object : CommonAdapter.OnItemClickListener<Any> {
          override fun onClick(
              position: Int,
              data: Any?
          ) = action(position, data as CheckInApplyItem)

          private fun action(
              position: Int,
              item: CheckInApplyItem
          ) {
            // Review mode depends only on the list type. It is combined with each item's reviewed
            // check, so an item that is already reviewed opens without approve mode even in a
            // review list.
            val isReviewMode = when (params.type) {
              Type.OUTSIDE_APPLY, Type.DEVICE_APPLY -> false
              Type.OUTSIDE_REVIEW, Type.DEVICE_REVIEW -> true
            }

            when (params.type) {
              Type.OUTSIDE_APPLY, Type.OUTSIDE_REVIEW -> {
                val forApprove = isReviewMode && !item.isOutsideApplyReviewed()
                // Rows without flowRecordId do nothing on tap, because the detail screen needs
                // that id. forApprove is already computed by this point but goes unused on this
                // path.
                if (item.flowRecordId == null) {
                  return
                }
                val title = when (params.type) {
                  Type.OUTSIDE_APPLY -> "外勤申请详情"
                  // Uses a fixed placeholder name when wqUserName is null.
                  Type.OUTSIDE_REVIEW -> "${item.wqUserName ?: "员工"}的外勤申请"
                  else -> "外勤申请"
                }
                CheckInOutsideReviewActivity.start(
                    this@CheckInApplyListActivity,
                    title,
                    forApprove,
                    item.flowRecordId!!
                )
              }
              Type.DEVICE_APPLY, Type.DEVICE_REVIEW -> {
                val forApprove = isReviewMode && !item.isChangePhoneApplyReviewed()
                // Rows without guid do nothing on tap, because guid is passed to the detail screen
                // as its own argument.
                if (item.guid == null) {
                  return
                }

                // Prefers phoneApplyId and falls back to guid. For example, if phoneApplyId is
                // null and guid is g1, both id arguments below receive g1. Since guid was checked
                // above, applyId is non-null here.
                val applyId = item.phoneApplyId ?: item.guid

                val title = when (params.type) {
                  Type.DEVICE_APPLY -> "设备更换申请详情"
                  // Uses the same fixed placeholder when realname is null, matching the
                  // outside-work title.
                  Type.DEVICE_REVIEW -> "${item.realname ?: "员工"}的设备更换申请"
                  else -> "设备更换申请"
                }
                CheckInPhoneReviewActivity.start(
                    this@CheckInApplyListActivity,
                    title,
                    forApprove,
                    applyId!!,
                    item.guid!!
                )
              }
            }
          }
        }
    )
  }
}
