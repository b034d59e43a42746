/*
 * Shows a paged list of the member's point records, either points gained or points spent,
 * depending on a Type carried in the launching intent. The lazy starter rebuilds the launch
 * parameters by reflection over Starter's constructor, reading one extra per parameter name. Its
 * type then sets the screen title, the point colour in each row and the sign sent with the history
 * request. onCreate wires pull-to-refresh and endless scrolling to loadPoints, which fetches the
 * current page, appends the rows and moves page forward only when the result is non-empty.
 */
package com.lanmetro.gclub.ui.personal

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.network.model.PointHistoryRecord
import com.lanmetro.gclub.network.retrofit.ssoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter
import com.lanmetro.gclub.ui.helper.GViewHolder
import com.lanmetro.gclub.ui.helper.UIHelper
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.activity_member_point_record.*
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import rx.Observable
import rx.functions.Action1

class MemberPointRecordActivity : BaseActivity() {

    enum class Type {
        ADD, REDUCE
    }

    /**
     * The constructor parameter name type is also the extra key that the starter delegate reads,
     * so renaming the parameter changes which extra is looked up.
     */
    class Starter(val type: Type) : SafetyActivityParams(MemberPointRecordActivity::class.java)

    // Rebuilds the Starter from the intent extras, one extra per constructor parameter
    private val starter: Starter by lazy {
        /**
         * With no extras at all, the block skips straight to the RuntimeException at its end, so
         * any first use of starter fails.
         */
        val extras = intent?.extras
        if (extras != null) {
            val map = HashMap<KParameter, Any?>()
            // Only the first constructor is used, and its parameters decide which extras are read;
            // a class with no constructor, or one with no parameters, is rejected.
            val function = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (function.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in function.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                // A plain class such as the enum Type reaches this branch, and an enum is neither
                // a String nor a Parcelable, so its value is taken from getSerializable.
                val value: Any? = if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    when {
                        String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                        Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                        arrayOf(Int::class.javaObjectType.isAssignableFrom(clazz),
                                Boolean::class.javaObjectType.isAssignableFrom(clazz),
                                Double::class.javaObjectType.isAssignableFrom(clazz),
                                Long::class.javaObjectType.isAssignableFrom(clazz),
                                Short::class.javaObjectType.isAssignableFrom(clazz),
                                Float::class.javaObjectType.isAssignableFrom(clazz),
                                Byte::class.javaObjectType.isAssignableFrom(clazz),
                                Serializable::class.java.isAssignableFrom(clazz)).any() -> extras.getSerializable(name)
                        else -> null
                    }
                } else if (type is ParameterizedType) {
                    // Generic parameter types are matched by their raw class only, so the type
                    // arguments play no part in choosing the getter.
                    val clazz = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                    when {
                        Serializable::class.java.isAssignableFrom(clazz) -> extras.getSerializable(name)
                        Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                        Array<Boolean>::class.java.isAssignableFrom(clazz) -> extras.getBooleanArray(name)
                        Array<Byte>::class.java.isAssignableFrom(clazz) -> extras.getByteArray(name)
                        Array<Char>::class.java.isAssignableFrom(clazz) -> extras.getCharArray(name)
                        Array<Double>::class.java.isAssignableFrom(clazz) -> extras.getDoubleArray(name)
                        Array<Float>::class.java.isAssignableFrom(clazz) -> extras.getFloatArray(name)
                        Array<Int>::class.java.isAssignableFrom(clazz) -> extras.getIntArray(name)
                        Array<Long>::class.java.isAssignableFrom(clazz) -> extras.getLongArray(name)
                        Array<Short>::class.java.isAssignableFrom(clazz) -> extras.getShortArray(name)
                        Array<String>::class.java.isAssignableFrom(clazz) -> extras.getStringArray(name)
                        Array<CharSequence>::class.java.isAssignableFrom(clazz) -> extras.getCharSequenceArray(name)
                        Array<Parcelable>::class.java.isAssignableFrom(clazz) -> extras.getParcelableArray(name)
                        ArrayList::class.java.isAssignableFrom(clazz) -> extras.getIntegerArrayList(name)
                        ArrayList::class.java.isAssignableFrom(clazz) -> extras.getParcelableArrayList<Parcelable>(name)
                        ArrayList::class.java.isAssignableFrom(clazz) -> extras.getStringArrayList(name)
                        ArrayList::class.java.isAssignableFrom(clazz) -> extras.getCharSequenceArrayList(name)
                        else -> null
                    }
                } else {
                    null
                }
                // Every parameter gets an entry, even when the value found is null, so callBy
                // receives an explicit value for each one.
                map[parameter] = value
            }
            // callBy passes each mapped value to the constructor parameter it belongs to.
            val params = function.callBy(map) as SafetyParams?
            if (params != null) {
                return@lazy params as Starter
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    /**
     * One-based number of the next page to request; it only moves forward after a page comes back
     * with rows.
     */
    private var page = 1

    /**
     * Starts empty, and rows from each page are appended, so the list grows as more pages load.
     */
    private val adapter by lazy {
        object : GCommonRVAdapter<PointHistoryRecord>(mContext, R.layout.item_point_record, ArrayList()) {

            override fun convert(gViewHolder: GViewHolder, bean: PointHistoryRecord) {
                gViewHolder.setText(R.id.tv_title, bean.cdlmemo)
                gViewHolder.setText(R.id.tv_date, bean.cdldateStr)
                gViewHolder.setText(R.id.tv_point, bean.cdlcurjffsStr)
                // Gains use the app's primary colour and spending uses grey, matching the type
                // chosen at launch.
                gViewHolder.setTextColor(R.id.tv_point, when (starter.type) {
                    Type.ADD -> Colors.PRIMARY
                    Type.REDUCE -> Color.parseColor("#FF999999")
                })
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_point_record)
        title = when (starter.type) {
            Type.ADD -> "积分获取"
            Type.REDUCE -> "积分支出"
        }
        // The old rows are cleared and page is reset before loading, so the new first page is not
        // appended after stale rows.
        refresh.setOnRefreshListener {
            adapter.clear()
            page = 1
            loadPoints()
        }
        val linearManager = LinearLayoutManager(this)
        rv_point_record.apply {
            layoutManager = linearManager
            adapter = this@MemberPointRecordActivity.adapter
            // Each scroll to the end requests whatever page currently holds, so the paging depends
            // on loadPoints advancing it.
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearManager) {
                override fun onLoadMore() {
                    loadPoints()
                }
            })
        }
        // The first load runs with page 1.
        loadPoints()
    }

    private fun loadPoints() {
        exec(dataSource(page), Action1 {
            refresh.isRefreshing = false
            // Any non-empty page is appended and page is advanced. For example, after two pages
            // with rows, page is 3.
            if (it.isNotEmpty()) {
                rv_point_record.visibility = View.VISIBLE
                tv_no_record.visibility = View.GONE
                adapter.addAll(it)
                adapter.notifyDataSetChanged()
                page += 1
            } else {
                // An empty first page hides the list and shows the empty view. An empty later page
                // only shows a snackbar and leaves page unchanged, so the next scroll asks for the
                // same page again.
                if (page == 1) {
                    rv_point_record.visibility = View.GONE
                    tv_no_record.visibility = View.VISIBLE
                } else {
                    UIHelper.showSnackbar(rv_point_record, "没有更多积分记录")
                }
            }
        })
    }

    /**
     * Both types call the same endpoint and differ only in the first argument, 1 for gains and -1
     * for spending, with 15 records requested per page. Only the jfHistoryList of each response is
     * passed on.
     */
    private fun dataSource(page: Int): Observable<List<PointHistoryRecord>> = when (starter.type) {
        Type.ADD -> ssoApi.userPointHistory(1, page, 15).map { it.jfHistoryList }
        Type.REDUCE -> ssoApi.userPointHistory(-1, page, 15).map { it.jfHistoryList }
    }
}
