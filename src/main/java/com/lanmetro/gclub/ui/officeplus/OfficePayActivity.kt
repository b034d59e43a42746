/*
 * Shows a payment confirmation screen for an office order and charges it by WeChat, Alipay or
 * points. The order details come from intent extras, which are rebuilt into a Starter through
 * reflection on its primary constructor. Because args is lazy, that happens on its first read in
 * onCreate. Tapping one of three icons sets payType. A points balance query stores in payAmount
 * how much money the points cover, and the pay button checks this before a points payment. A
 * reported success leads to showPaySuccess, which opens the success screen, posts an event and
 * closes this screen.
 */
package com.lanmetro.gclub.ui.officeplus

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.pay.AliPayHelper
import com.lanmetro.gclub.util.pay.WXPayHelper
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams

import de.greenrobot.event.EventBus

import java.io.Serializable
import java.lang.reflect.ParameterizedType

import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class OfficePayActivity : BaseActivity() {

    // Builds the Starter from the intent extras, matching constructor parameters by name
    val args: Starter by lazy {
        // With no extras, construction is skipped and the RuntimeException at the end is thrown.
        val extras = intent?.extras
        if (extras != null) {
            val map = HashMap<KParameter, Any?>()
            // Only the first constructor is used. For a data class this is expected to be the
            // primary one.
            val function = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (function.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            // Every parameter gets an entry in the map, with null when no branch matches. This
            // means callBy never falls back to default values.
            for (parameter in function.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                // Non-generic types such as String or Double arrive as a plain Class. Generic ones
                // arrive as ParameterizedType and are handled below.
                map[parameter] = if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    when {
                        String::class.java.isAssignableFrom(clazz) -> extras.getString(name)
                        Parcelable::class.java.isAssignableFrom(clazz) -> extras.getParcelable<Parcelable>(name)
                        arrayOf(
                                Int::class.javaObjectType.isAssignableFrom(clazz),
                                Boolean::class.javaObjectType.isAssignableFrom(clazz),
                                Double::class.javaObjectType.isAssignableFrom(clazz),
                                Long::class.javaObjectType.isAssignableFrom(clazz),
                                Short::class.javaObjectType.isAssignableFrom(clazz),
                                Float::class.javaObjectType.isAssignableFrom(clazz),
                                Byte::class.javaObjectType.isAssignableFrom(clazz),
                                Serializable::class.java.isAssignableFrom(clazz)
                        ).any() -> extras.getSerializable(name)
                        else -> null
                    }
                } else if (type is ParameterizedType) {
                    // The branches are tried in order and the first match wins. A raw type that
                    // implements Serializable, such as ArrayList, is therefore read with
                    // getSerializable.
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
                } else {
                    null
                }
            }
            // The extras key for each value is the parameter name, so the names in Starter must
            // match the keys used when the activity was started.
            val params: SafetyParams? = function.callBy(map)
            if (params != null) {
                return@lazy params as Starter
            }
        }
        // This is reached when the intent has no extras or when callBy returns null.
        throw RuntimeException("No arguments passed.")
    }

    /**
     * This stays null until the balance query returns. The pay check treats null as 0.0.
     */
    private var payAmount: Double? = null

    /**
     * WeChat is the choice in effect until the user taps another icon.
     */
    private var payType = PayType.WeChat

    /**
     * The property names are the bundle keys that args reads back, and the order is passed to the
     * SafetyActivityParams super constructor.
     */
    data class Starter(
            val orderId: String,
            val orderNo: String,
            val payPrice: Double,
            val type: OfficeType,
            val img: String?
    ) : SafetyActivityParams(OfficePayActivity::class.java)

    /**
     * The pay button uses the selected value to decide which endpoint and SDK helper to call.
     */
    enum class PayType {
        Alipay, WeChat, Points
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_order_confirm)

        val orderNo = args.orderNo
        val orderId = args.orderId
        val payPrice = args.payPrice
        val img = args.img

        // The indices pair each pay type with its icon, so types[i] belongs to views[i] and the
        // two arrays must stay in the same order.
        val types = arrayOf(PayType.WeChat, PayType.Alipay, PayType.Points)
        val views = arrayOf(
                findViewById(R.id.iv_weixin) as ImageView,
                findViewById(R.id.iv_ali) as ImageView,
                findViewById(R.id.iv_integral) as ImageView
        )
        views.forEachIndexed { index, imageView ->
            imageView.setOnClickListener({ v ->
                payType = types[index]
                imageView.setImageResource(R.drawable.icon_checked)
                // The tapped icon shows as checked and the other two as unchecked, so exactly one
                // looks selected after any tap.
                views.filter { it != v }.forEach{ it.setImageResource(R.drawable.icon_check)}
            })
        }

        // The success handler writes the points and their money value into tv_integral. It then
        // keeps data.money, falling back to null, for the points check below.
        exec(officeApi.pointBalanceQuery(), { data ->
            (findViewById(R.id.tv_integral) as TextView).text = "(积分${data.data}可抵扣${FunctionUtils.formatMoney(data.money ?: 0.0)}元)"
            payAmount = data.money
        })
        findViewById<View>(R.id.btn_meetingroom_pay).setOnClickListener { v ->
            if (payType == PayType.Points) {
                // For example, with payPrice 50.0 a balance worth 30.0 triggers the toast and
                // stops here. If the query has not returned yet, 0.0 is compared, so the toast
                // shows as well.
                if ((payAmount ?: 0.0) < args.payPrice) {
                    Toast.makeText(this, "积分不足，请使用其它支付方式", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // A points payment sends orderId, while the WeChat and Alipay calls below send
                // orderNo.
                exec(officeApi.integralPayPay(orderId, payPrice), {
                    showPaySuccess(orderId, payPrice, img)
                })
            }

            // Points was handled above. Because this is an else-if chain, at most one of the
            // WeChat and Alipay calls runs per tap.
            if (payType == PayType.WeChat) {
                exec(officeApi.wechatPay(orderNo, payPrice),
                        { data ->
                            WXPayHelper.pay(activity, data, {
                                // A null result from the helper counts as success. Any other
                                // result leaves the screen as it is.
                                if (it == null) {
                                    showPaySuccess(orderId, payPrice, img)
                                }
                            })
                        }
                )
            } else if (payType == PayType.Alipay) {
                exec(officeApi.alipayPay(orderNo, payPrice),
                        { data ->
                            AliPayHelper.pay(activity, data.toString(), {
                                // A null result means the payment went through. Otherwise the
                                // value is shown as the toast message.
                                if (it == null) {
                                    showPaySuccess(orderId, payPrice, img)
                                } else {
                                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                                }
                            })
                        }
                )
            }
        }
    }

    /**
     * This passes args.type along with the order data, so the success screen knows the office type
     * of the order.
     */
    private fun showPaySuccess(orderId: String, payPrice: Double, img: String?) {
        OfficePaySuccessActivity.start(this, args.type, orderId, payPrice, img)
        // The event is posted before finish, so subscribers hear of the paid preorder while this
        // screen is closing.
        EventBus.getDefault().post(Event.OfficePreorderPaySuccess())
        finish()
    }
}
