/*
 * Lets the user type a new phone number, get an SMS code for it and check that code, then hands
 * off to ChangePhoneConfirmActivity. The current number comes from `params`, which is rebuilt from
 * the intent extras the first time it is read. The verify-code control chains checks on a
 * Validator: number format, difference from the current number, then a server check on whether the
 * number is registered. Its run block requests the SMS, stores `msgId` and starts a 60-second
 * `TimeCount`. The Next button needs that `msgId`, so the two handlers must be used in that order;
 * `onDestroy` cancels the shared timer.
 */
package com.lanmetro.gclub.ui.personal.modifyPhone

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat

import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.getSsoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.util.checkNotEmpty
import com.lanmetro.gclub.util.checkPhoneFormat
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.validator.Validator

import java.io.Serializable
import java.lang.reflect.ParameterizedType

import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class InputNewPhoneActivity : BaseActivity() {

    /**
     * Its one constructor parameter, `phone`, is the name that `params` looks up in the extras.
     */
    class Starter(val phone: String) : SafetyActivityParams(InputNewPhoneActivity::class.java)

    // Rebuilds the Starter from the intent extras, matching each constructor parameter by name
    private val params: Starter by lazy {
        /**
         * With no intent or no extras, the block skips to the RuntimeException at its end. Because
         * the delegate is lazy, that exception surfaces at the first read of `params`, in
         * `onCreate`.
         */
        val extras = intent?.extras
        if (extras != null) {
            // Starter declares only a primary constructor, so this picks that one.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            // Every parameter gets an entry here, even when nothing matched and the value is null.
            val args = HashMap<KParameter, Any?>()
            for (parameter in constructor.parameters) {
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // A plain class such as String takes this branch; a generic type takes the
                // ParameterizedType branch below.
                if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    if (String::class.java.isAssignableFrom(clazz)) {
                        // For Starter this is the path that runs: `phone` is a String, so it is
                        // read with `getString("phone")`.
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
                    // A generic type is matched only by its raw class, so the type arguments play
                    // no part in choosing the getter.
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
                args[parameter] = value
            }
            // `callBy` maps each value to its parameter by KParameter, not by position.
            return@lazy constructor.callBy(args)
        }
        throw RuntimeException("No arguments passed.")
    }
    /**
     * Null until an SMS request succeeds; the Next handler reads it to tell whether a code has
     * been requested.
     */
    private var msgId: String? = null
    /**
     * Held in a field so `onDestroy` can cancel the running countdown.
     */
    private var timer: TimeCount? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_new_phone)
        // First read of `params`, so any error from the lazy rebuild is thrown here.
        val currentPhone = params.phone
        findViewById<TextView>(R.id.tv_prompt).text =
                "更换手机号后，下次登录可使用新手机号登录。当前手机号：${currentPhone}"

        findViewById<TextView>(R.id.tv_verify_code).setOnClickListener {
            val newPhone = findViewById<AppCompatEditText>(R.id.et_phone).text.toString()
            Validator()
                    .checkPhoneFormat(findViewById<AppCompatEditText>(R.id.et_phone))
                    .check { checkCallback ->
                        if (currentPhone == newPhone) {
                            Toast.makeText(this, "新手机号不能与当前手机号相同", Toast.LENGTH_SHORT).show()
                            checkCallback(false)
                        } else {
                            checkCallback(true)
                        }
                    }
                    .check { checkCallback -> checkNumberIsRegistered(newPhone, checkCallback) }
                    .run {
                        exec(getSsoApi().requestVerifySms(newPhone)) {
                            // Locks the number once a code is sent. No code here enables it again,
                            // so Next reads the same number the code went to.
                            findViewById<AppCompatEditText>(R.id.et_phone).isEnabled = false
                            msgId = it.msgId
                            showCountdown()
                            // Counts down 60,000 ms, ticking every 1,000 ms, which matches the "60
                            // S" that `showCountdown` sets first.
                            timer = TimeCount(60 * 1000L, 1000)
                            timer?.start()
                        }
                    }
        }

        findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            Validator()
                    .checkPhoneFormat(findViewById<AppCompatEditText>(R.id.et_phone))
                    .checkNotEmpty(findViewById<AppCompatEditText>(R.id.et_phone), "手机号")
                    .checkNotEmpty(findViewById<AppCompatEditText>(R.id.et_verify_code), "验证码")
                    .run {
                        // The local copy lets the null check narrow the value to a non-null String
                        // for the calls below.
                        val msgIdOrNull = msgId
                        if (msgIdOrNull === null) {
                            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show()
                            return@run
                        }
                        val verifyCode = findViewById<AppCompatEditText>(R.id.et_verify_code).text.toString()
                        // The server checks the typed code against the `msgId` from the earlier
                        // SMS request. Only on success does the flow move on.
                        exec(getSsoApi().validateVerifyCode(msgIdOrNull, verifyCode)) {
                            val originalPhone = params.phone
                            val phone = findViewById<AppCompatEditText>(R.id.et_phone).text.toString()
                            // Arguments go in this order: the original number, the message id, the
                            // code, then the new number. `finish()` removes this screen, so going
                            // back does not return here.
                            ChangePhoneConfirmActivity.Starter(originalPhone, msgIdOrNull, verifyCode, phone).launch(this)
                            finish()
                        }
                    }
        }
    }

    /**
     * On success the check passes with `callback(true)`. The error lambda returns true when it has
     * dealt with the error itself and false otherwise. Server code 1 brings up a dialog, and the
     * user's choice goes to `callback`. For any other error `callback` is never called, so the
     * check chain gets no result.
     */
    private fun checkNumberIsRegistered(targetPhone: String, callback: (Boolean) -> Unit) {
        execCatchError(getSsoApi().verifyIsRegistered(targetPhone),
                { callback(true) },
                { throwable ->
                    if (throwable is ServerMessageException && throwable.code == 1) {
                        CustomDialog.Builder(this)
                                .setMessageCentered(true).setMessageTextSize(16)
                                .setMessage("该手机号已注册过账号，是否仍要继续？")
                                .setPositiveButton("是") { dialog, _ ->
                                    callback(true)
                                    dialog.dismiss()
                                }
                                .setNegativeButton("否") { dialog, _ ->
                                    dialog.dismiss()
                                    callback(false)
                                }
                                .create().show()
                        true
                    } else {
                        false
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops `onTick` and `onFinish` from reaching this activity's views after it is
        // destroyed.
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    private fun showCountdown() {
        // Sets the counting state at once, before the timer's first `onTick`.
        findViewById<TextView>(R.id.tv_verify_code).apply {
            // Stays false through each onTick until onFinish calls resetVerifyButton.
            isClickable = false
            text = "60 S"
            ViewCompat.setBackgroundTintList(findViewById(R.id.tv_verify_code), ColorStateList.valueOf(Color.LTGRAY))
        }
    }

    /**
     * Called from `onFinish`; it undoes what `showCountdown` set.
     */
    private fun resetVerifyButton() {
        findViewById<TextView>(R.id.tv_verify_code).apply {
            isClickable = true
            text = "获取验证码"
            ViewCompat.setBackgroundTintList(findViewById(R.id.tv_verify_code), ColorStateList.valueOf(Colors.PRIMARY))
        }
    }

    /**
     * Declared inner so its callbacks can call the activity's `findViewById` and
     * `resetVerifyButton`.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {// 计时过程显示
            findViewById<TextView>(R.id.tv_verify_code).apply {
                isClickable = false
                // Integer division drops the remainder; for example, 59,400 ms left gives 59 and
                // shows "59 S".
                text = String.format("%s S", millisUntilFinished / 1000)
            }
        }

        override fun onFinish() {// 计时完毕时触发
            resetVerifyButton()
        }
    }

}
