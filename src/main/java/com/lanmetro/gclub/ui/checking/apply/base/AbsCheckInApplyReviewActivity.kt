/*
 * Base screen for showing or reviewing a check-in/out application. Subclasses supply the layout,
 * the detail request, its binding, the reviewer records and the submit call, and this class wires
 * them together. The Starter launch values are rebuilt lazily from the intent extras the first
 * time params is read. onCreate loads the detail through exec, binds it, then fills up to two
 * reviewer labels from the first two check records. The agree and reject buttons submit the flow
 * id with a result code and finish the activity from the submission callback.
 */
package com.lanmetro.gclub.ui.checking.apply.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInOutApplyDetail
import com.lanmetro.gclub.model.CheckRecord
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import rx.Observable
import rx.functions.Action1

abstract class AbsCheckInApplyReviewActivity : BaseActivity() {

    /**
     * The constructor parameter names double as the extra keys that params reads, so renaming a
     * parameter changes which extra it is filled from.
     */
    class Starter(
            val title: String,
            val isShowReviewButton: Boolean,
            val detailId: String,
            val flowId: String
    ) : SafetyActivityParams(AbsCheckInApplyReviewActivity::class.java)

    enum class Type {
        REVIEW, DETAIL
    }

    // Rebuilds the Starter from the intent extras, matching extras by constructor parameter name
    val params: Starter by lazy {
        // With no extras at all, control skips to the RuntimeException at the end of this block.
        val extras = intent?.extras
        if (extras != null) {
            val map = HashMap<KParameter, Any?>()
            // Reflection returns the primary constructor here, since Starter declares no other
            // one.
            val function = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (function.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in function.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // Non-generic parameter types resolve to a Class and are dispatched by
                // assignability: String first, then Parcelable, then the Serializable fallback.
                if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    if (String::class.java.isAssignableFrom(clazz)) {
                        // title, detailId and flowId are Strings and take this branch; a missing
                        // key yields null.
                        value = extras.getString(name)
                    } else if (Parcelable::class.java.isAssignableFrom(clazz)) {
                        value = extras.getParcelable<Parcelable>(name)
                    } else if (arrayOf(
                                    Int::class.javaObjectType.isAssignableFrom(clazz),
                                    Boolean::class.javaObjectType.isAssignableFrom(clazz),
                                    Double::class.javaObjectType.isAssignableFrom(clazz),
                                    Long::class.javaObjectType.isAssignableFrom(clazz),
                                    Short::class.javaObjectType.isAssignableFrom(clazz),
                                    Float::class.javaObjectType.isAssignableFrom(clazz),
                                    Byte::class.javaObjectType.isAssignableFrom(clazz),
                                    Serializable::class.java.isAssignableFrom(clazz)).any()) {
                        value = extras.getSerializable(name)
                    }
                } else if (type is ParameterizedType) {
                    val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
                    value = when {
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
                // Every parameter gets an entry, even when its value is null, so callBy receives
                // an explicit argument for each one.
                map[parameter] = value
            }
            // Invokes the constructor with the collected arguments, keyed by parameter.
            val result: SafetyParams? = function.callBy(map)
            if (result != null) {
                return@lazy result as Starter
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Shown in place of a reviewer name when a check record's examerName is null.
     */
    abstract val defaultReviewer: String

    abstract fun getDetailObservable(): Observable<CheckInOutApplyDetail>

    abstract fun bindDetail(detail: CheckInOutApplyDetail)

    /**
     * The second argument is the result code; this class passes "S" from the agree button and "R"
     * from the reject button.
     */
    abstract fun submitExamination(flowId: String, s: String): Observable<Any>

    /**
     * May return null or an empty list, and then no reviewer label is shown; records after the
     * second are ignored.
     */
    abstract fun getCheckRecords(detail: CheckInOutApplyDetail): List<CheckRecord>?

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // This is the first read of params, so a launch without extras throws here during
        // onCreate.
        getTitleBar().setTitleText(params.title)
        if (!params.isShowReviewButton) {
            // INVISIBLE keeps the review area's layout space, unlike GONE.
            findViewById<View>(R.id.layout_review).visibility = View.INVISIBLE
        }
        // bindDetail runs before the reviewer labels are filled, inside the same callback.
        exec(getDetailObservable(), Action1 { detail ->
            bindDetail(detail)
            val checkRecords = getCheckRecords(detail)
            if (checkRecords != null) {
                if (checkRecords.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_reviewer).setVisibility(View.VISIBLE)
                    // Label text is the name (or defaultReviewer), a newline, then the status
                    // text; for example, a null examerName with examResult "S" gives
                    // defaultReviewer, a newline and the same label the agree toast uses.
                    findViewById<TextView>(R.id.tv_reviewer).setText((if(checkRecords[0].examerName == null) defaultReviewer else checkRecords[0].examerName) + '\n' + toStatusText(checkRecords[0].examResult))
                }
                if (checkRecords.size > 1) {
                    // A second record also reveals the arrow between the two reviewer labels.
                    findViewById<TextView>(R.id.tv_reviewer2).setVisibility(View.VISIBLE)
                    findViewById<ImageView>(R.id.iv_arrow).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_reviewer2).setText((if(checkRecords[1].examerName == null) defaultReviewer else checkRecords[1].examerName) + '\n' + toStatusText(checkRecords[1].examResult))
                }
            }
        })
        // The toast and finish run only in the submission callback, not at the moment of the
        // click.
        findViewById<View>(R.id.tv_agree).setOnClickListener { _ ->
            exec(submitExamination(params.flowId, "S"), Action1 { _ ->
                Toast.makeText(this@AbsCheckInApplyReviewActivity, "已批准", Toast.LENGTH_SHORT).show()
                finish()
            })
        }
        // Mirrors the agree handler but submits "R", the code toStatusText maps to the reject
        // toast's text.
        findViewById<View>(R.id.tv_reject).setOnClickListener { _ ->
            exec(submitExamination(params.flowId, "R"), Action1 { _ ->
                Toast.makeText(this@AbsCheckInApplyReviewActivity, "已驳回", Toast.LENGTH_SHORT).show()
                finish()
            })
        }
    }

    /**
     * "F", "Y", "E" and null share one label, while "S" and "R" each map to the same text as the
     * matching button's toast. Any other code yields an empty string, so the reviewer label then
     * ends right after the newline.
     */
    private fun toStatusText(examResult: String?): String {
        return when (examResult) {
            "F" -> "待审批"
            "Y" -> "待审批"
            "E" -> "待审批"
            "S" -> "已批准"
            "R" -> "已驳回"
            null -> "待审批"
            else -> ""
        }
    }
}
