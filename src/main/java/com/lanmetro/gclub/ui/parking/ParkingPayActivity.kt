/*
 * Parking fee payment screen: the user picks one of three pay methods, and the pay button hands
 * that choice and the CarParkModel from the launch intent to ParkingPresenter. On creation it
 * fetches the point exchange rule, stores the rate in Settings and shows the signed-in user's
 * points with their currency value, which later gates point payment. The activity is its own
 * ParkingView, and each callback maps to an outcome: a success dialog whose dismissal finishes the
 * screen and posts Event.PaySuccess, a cancel toast, or a failure toast that closes the screen.
 */
package com.lanmetro.gclub.ui.parking

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.CarParkModel
import com.lanmetro.gclub.network.model.ExchangeRateModel
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BaseMVPActivity
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.ui.presenter.ParkingPresenter
import com.lanmetro.gclub.ui.view.ParkingView
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.ToastUtil
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import de.greenrobot.event.EventBus
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType
import rx.functions.Action1

class ParkingPayActivity : BaseMVPActivity<ParkingView, ParkingPresenter>(), ParkingView {

    private var progressDialog: Dialog? = null
    /**
     * Minimum balance needed for point payment, compared with integralBalance in requestPayment.
     */
    private var minIntegral: Float = 0.toFloat()
    /**
     * Point balance already divided by the exchange rate and kept as a formatted string; null
     * until loadPointRule succeeds with a signed-in user.
     */
    private var integralBalance: String? = null

    // Rebuilds the Starter from the intent extras by matching constructor parameter names to extra keys
    private val params: Starter by lazy {
        // The lazy block first runs when params is read; without a bundle it skips straight to the
        // RuntimeException at the end.
        val extras = intent?.extras
        if (extras != null) {
            val arguments = HashMap<KParameter, Any?>()
            // Only the first constructor is used, which for the data class Starter is its primary
            // one with the single carParkModel parameter.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            // Each parameter name doubles as the extra key, so the sender must store the value
            // under "carParkModel".
            for (parameter in constructor.parameters) {
                val name = parameter.name
                // javaType is a plain Class for non-generic types and a ParameterizedType for
                // generic ones, which selects the branch below.
                val type = parameter.type.javaType
                arguments[parameter] = when (type) {
                    is Class<*> -> when {
                        // Order matters: String and Parcelable are tested first, so a class that
                        // is both Parcelable and Serializable is read with getParcelable.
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
                        ).any() -> extras.getSerializable(name)
                        else -> null
                    }
                    is ParameterizedType -> {
                        // Generic types are dispatched on their raw class, with Serializable
                        // checked before Parcelable and the array cases.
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
            // callBy invokes the constructor with the value collected for each parameter.
            val result = constructor.callBy(arguments) as SafetyParams?
            if (result != null) {
                return@lazy result as Starter
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_park_pay)
        loadPointRule()
        findViewById<AppCompatButton>(R.id.btn_pay).setOnClickListener { requestPayment() }
        // All three pay rows share selectPayType, which branches on the clicked view's id.
        findViewById<RelativeLayout>(R.id.rl_pay_ali).setOnClickListener { selectPayType(it) }
        findViewById<RelativeLayout>(R.id.rl_pay_weixin).setOnClickListener { selectPayType(it) }
        findViewById<RelativeLayout>(R.id.rl_pay_integral).setOnClickListener { selectPayType(it) }
        setupViews()
    }

    /**
     * Returning this makes the presenter's view callbacks land on the overrides below.
     */
    override fun createView(): ParkingView {
        return this
    }

    override fun createPresenter(): ParkingPresenter {
        return ParkingPresenter()
    }

    // ParkingPresenter reports a successful payment (code 100) through ParkingView.showLoading.
    override fun showLoading() = onPaySuccess()

    /**
     * Also called directly by DebugBehaviorListener to simulate a successful payment.
     */
    fun onPaySuccess() {
        val dialog = CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessageTextSize(16)
                .setMessage("缴费成功, 祝您旅途愉快\n请在15分钟内离场, 否则系统会重新计费")
                .setPositiveButton("一路顺风", DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                .create()
        // Finishing and posting the event happen on any dismissal, not only the button, so
        // subscribers learn of the payment once the dialog closes.
        dialog.setOnDismissListener { dialogInterface ->
            finish()
            EventBus.getDefault().post(Event.PaySuccess())
        }
        dialog.show()
    }

    /**
     * Cancel outcome: only a toast, so the screen stays open for another attempt.
     */
    override fun hideLoading() {
        ToastUtil.show("支付取消")
    }

    /**
     * Failure outcome closes the screen; DebugBehaviorListener calls it to simulate a failed
     * payment.
     */
    override fun showEmpty() {
        ToastUtil.show("支付失败")
        finish()
    }

    /**
     * Hides any showing progress dialog before toasting the error.
     */
    override fun showError(e: Throwable?) {
        dismissProgress()
        ToastUtil.show(e)
    }

    private fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Starts at 1, the value of PAY_WEIXIN, so that method is used until another row is tapped.
     */
    private var payType = 1

    private fun requestPayment() {
        // An unknown balance counts as 0; otherwise the formatted string is parsed back to a
        // float, e.g. "12.5" becomes 12.5 and is compared with minIntegral.
        if (payType == PAY_INTEGRAL && (integralBalance?.toFloat() ?: 0f) < minIntegral) {
            ToastUtil.show("您的积分不足,请选择其他方式支付!")
            return
        }
        // First read of params here runs the extras reconstruction, so a missing or unreadable
        // extra throws at pay time rather than at launch.
        presenter.pay(payType, params.carParkModel)
    }

    /**
     * Any other id leaves payType and the icons unchanged.
     */
    private fun selectPayType(view: View) {
        when (view.id) {
            R.id.rl_pay_ali -> {
                // Clearing all three checkmarks before marking the chosen row keeps exactly one
                // checked.
                resetPayIcons()
                payType = PAY_ALI
                findViewById<ImageView>(R.id.iv_ali).setImageResource(R.drawable.icon_checked)
            }
            R.id.rl_pay_weixin -> {
                resetPayIcons()
                payType = PAY_WEIXIN
                findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.drawable.icon_checked)
            }
            R.id.rl_pay_integral -> {
                resetPayIcons()
                payType = PAY_INTEGRAL
                findViewById<ImageView>(R.id.iv_integral).setImageResource(R.drawable.icon_checked)
            }
        }
    }

    private fun resetPayIcons() {
        findViewById<ImageView>(R.id.iv_ali).setImageResource(R.drawable.check)
        findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.drawable.check)
        findViewById<ImageView>(R.id.iv_integral).setImageResource(R.drawable.check)
    }

    private fun loadPointRule() {
        // Only the first rule is read, so the returned list must hold at least one entry.
        exec(mogeApi.pointRule, Action1<ExchangeRateModel> { pointRule ->
            val scoreRule = pointRule.rules[0]
            // Persists the exchange rate in Settings before the balance is computed from it.
            Settings.get().scoreRule().set(scoreRule.rate)

            val ssoUser = Settings.get().ssoUser().get()
            if (ssoUser != null) {
                // The raw points are shown as they are and divided by the rate for the currency
                // value, e.g. 1000 points at rate 100 give 10 before formatting.
                val integral = java.lang.Float.valueOf(ssoUser.cmtotjf)
                val balance = FunctionUtils.formatNumber(integral)
                integralBalance = FunctionUtils.formatNumber(integral / scoreRule.rate)
                val integralTv = findViewById<TextView>(R.id.tv_integral)
                integralTv.setText("(积分" + balance + "可抵扣" + (integralBalance ?: 0) + "元)")
            }
        })
    }

    override fun setupViews() {

    }

    /**
     * Carries the parking record to this screen; its property name is the extra key params reads,
     * and the superclass receives the target activity class.
     */
    data class Starter(val carParkModel: CarParkModel) : SafetyActivityParams(ParkingPayActivity::class.java)

    companion object {

        /**
         * Pay type codes sent with presenter.pay and compared in requestPayment.
         */
        private val PAY_WEIXIN = 1
        private val PAY_ALI = 2
        private val PAY_INTEGRAL = 3

        /**
         * Builds a bare intent with no Starter payload in its extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, ParkingPayActivity::class.java)
            context.startActivity(intent)
        }
    }
}
