/*
 * Shows an office order for review before payment and then sends the user on. args uses Kotlin
 * reflection to rebuild a Starter from the intent extras, and onCreate fills the text fields from
 * its OfficeOrderForm. Rows with no data are hidden, and then the confirm action is chosen. A free
 * order goes straight to OfficePaySuccessActivity, and a priced one launches OfficePayActivity. A
 * pay-success event closes this screen.
 */
package com.lanmetro.gclub.ui.officeplus

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.defaultIfEmpty
import com.lanmetro.gclub.util.loadImageWith
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.activity_office_preorder_confirm.*
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.HashMap
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class PreorderConfirmActivity : BaseActivity() {

    // Rebuilds the Starter from the intent extras by matching constructor parameter names to extra keys
    private val args: Starter by lazy {
        // Because args is lazy, this runs on its first read in onCreate; if there is no extras
        // bundle, the code ends in the RuntimeException below.
        val extras = intent?.extras
        if (extras != null) {
            val map = HashMap<KParameter, Any?>()
            // Starter declares only a primary constructor, so this is the constructor whose
            // parameters (order, type) drive the lookup.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in constructor.parameters) {
                val name = parameter.name
                // The parameter's Java type picks the Bundle getter: plain classes go to the first
                // branch, and generic types are matched by their raw class.
                val value: Any? = when (parameter.type.javaType) {
                    is Class<*> -> {
                        val clazz = parameter.type.javaType as Class<*>
                        when {
                            // String is tested before the broader Serializable case, so a String
                            // extra is read with getString.
                            String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                            Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                            // OfficeType is an enum, so it is Serializable but neither String nor
                            // Parcelable; it reaches this branch and is read with getSerializable.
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
                    }
                    is ParameterizedType -> {
                        // Only the raw class of a generic type is tested, so element types are
                        // never compared with what the bundle holds.
                        val rawType = (parameter.type.javaType as ParameterizedType).rawType as Class<*>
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
                // Every parameter gets an entry, and a null value is kept when no getter matched
                // or the extra is absent.
                map[parameter] = value
            }
            // The constructed object is cast back to Starter for return; a null result falls
            // through to the exception below.
            val params = constructor.callBy(map) as SafetyParams?
            if (params != null) {
                return@lazy params as Starter
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_office_preorder_confirm)

        val order = args.order
        tv_title.text = order.name
        tv_address.text = order.address
        // This is the long form of the range; it is replaced below with a shorter one when both
        // times split cleanly.
        tv_range.text = order.startTime + " 到 " + order.endTime
        tv_count.text = order.count.toString() + "个"
        // A null price shows as zero, which matches the free-order test further down.
        tv_price.text = "￥" + FunctionUtils.formatPrice(order.price ?: 0.0)

        // Optional fields fall back to 无 through defaultIfEmpty.
        tv_coupon.text = order.coupon?.couponDescription.defaultIfEmpty("无")
        tv_receipt.text = order.taxName.defaultIfEmpty("无")
        tv_tax.text = order.taxNumber.defaultIfEmpty("无")
        tv_note.text = order.remark.defaultIfEmpty("无")

        tv_contact.text = order.contactName + " " + order.contactPhone

        iv_banner.loadImageWith(order.bigImg, Glide.with(this), R.drawable.banner_default)

        // For example, startTime "d1 09:00" and endTime "d1 18:00" give "09:00 - 18:00 / d1". Only
        // the start date is kept, and any value without exactly one space keeps the long form.
        val start = order.startTime?.split(" ")
        val end = order.endTime?.split(" ")
        if (start != null && start.size == 2 && end != null && end.size == 2) {
            tv_range.text = start[1] + " - " + end[1] + " / " + start[0]
        }

        // A null count hides the row, so the count text set above is not visible in that case.
        layout_workstation_count.visibility = if (order.count == null) View.GONE else View.VISIBLE
        // The tax section depends only on taxNumber, even though tv_receipt is filled from
        // taxName.
        layout_tax.visibility = if (order.taxNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

        val type = args.type
        // A null or zero price counts as free. The button opens the success screen with price 0.0
        // and closes this one, skipping payment. The return keeps the paid-order listener from
        // replacing this one.
        if ((order.price ?: 0.0) == 0.0) {
            tv_confirm.text = "确 定"
            tv_confirm.setOnClickListener {
                OfficePaySuccessActivity.start(this, type, order.orderId, 0.0, order.bigImg)
                finish()
            }
            return
        }
        // For a paid order, orderNo, price and orderId must all be non-null; if any is missing,
        // the tap does nothing.
        tv_confirm.setOnClickListener {
            val orderNo = order.orderNo
            val price = order.price
            if (orderNo != null && price != null) {
                OfficePayActivity.Starter(order.orderId ?: return@setOnClickListener, orderNo, price, args.type, order.bigImg).launch(this)
            }
        }
    }

    /**
     * Closes this confirmation screen when an OfficePreorderPaySuccess event is delivered to it.
     */
    fun onEventMainThread(event: Event.OfficePreorderPaySuccess) {
        finish()
    }

    /**
     * Its property names are also the extra keys that args looks up, so renaming order or type
     * changes which extras are read.
     */
    data class Starter(
            val order: OfficeOrderForm,
            val type: OfficeType) : SafetyActivityParams(PreorderConfirmActivity::class.java)
}
