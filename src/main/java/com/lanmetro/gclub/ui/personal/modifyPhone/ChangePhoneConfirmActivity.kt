/*
 * Final step of changing the phone number: shows the old and new numbers, and on confirm sends the
 * message id, SMS code and new number to the SSO API. On success it stores the new number in
 * Settings, opens the result screen and closes itself. Its arguments arrive as intent extras and
 * are rebuilt into a Starter by reflection the first time params is read.
 */
package com.lanmetro.gclub.ui.personal.modifyPhone

import android.os.Bundle
import android.os.Parcelable

import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.ssoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams

import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.util.ArrayList

import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

import kotlinx.android.synthetic.main.activity_change_phone_confirm.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1

class ChangePhoneConfirmActivity : BaseActivity() {

    // Rebuilds the Starter from the intent extras, matching constructor parameter names to extra keys
    val params: Starter by lazy {
        var result: SafetyParams? = null
        val extras = intent?.extras
        if (extras != null) {
            val values = HashMap<KParameter, Any?>()
            // Only the first constructor Kotlin reflection reports is used; a class with none, or
            // one whose constructor takes no parameters, is rejected with
            // DataBeanNotLegalException.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u6709\u4e00\u4e2a\u4e3b\u6784\u9020\u5668")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("\u6570\u636e\u7c7b\u5e94\u8be5\u81f3\u5c11\u6709\u4e00\u4e2a\u6784\u9020\u5668\u53c2\u6570")
            }
            for (parameter in constructor.parameters) {
                // Each parameter's name is the extra key, so Starter's property names must match
                // the extra keys, e.g. newPhone is read from the extra named newPhone.
                val name = parameter.name
                val type = parameter.type.javaType
                var value: Any? = null
                // A non-generic class is read by its kind: String through getString, Parcelable
                // through getParcelable, and any other class through getSerializable.
                if (type is Class<*>) {
                    val clazz = parameter.type.javaType as Class<*>
                    value = when {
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
                    // Generic types are matched on their raw class only, so type arguments play no
                    // part in picking the Bundle getter.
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
                // Every parameter gets an entry, even when the value is null because the extra was
                // missing or its type matched no branch.
                values[parameter] = value
            }
            // callBy hands the map to the constructor by parameter, producing the Starter.
            result = constructor.callBy(values)
        }
        // With no extras at all, result is still null and the getter throws RuntimeException
        // instead of returning.
        result as Starter? ?: throw RuntimeException("No arguments passed.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_confirm)

        // This first read of params triggers the reflective rebuild, so the launching intent must
        // already be set.
        tv_new_phone.text = params.newPhone
        tv_origin_phone.text = params.originPhone

        btn_next.setOnClickListener {
            // The request uses msgId, smsCode and newPhone; originPhone is only displayed.
            exec(ssoApi.changePhoneNumber(params.msgId,
                    params.smsCode,
                    params.newPhone
            ), Action1 {
                // The stored phone is updated before moving on, and VerifyPasswordActivity
                // prefills its phone field from this same setting.
                Settings.get().userTel().set(params.newPhone) // 保存新的电话
                startActivity<ChangeResultActivity>()
                // Finishing keeps the confirm screen out of the back stack behind the result
                // screen.
                finish()
            })
        }
    }

    /**
     * The four String properties double as the extra keys the params getter reads back by name.
     */
    class Starter(
            val originPhone: String, // 原电话
            val msgId: String, // msgId
            val smsCode: String, // 验证码
            val newPhone: String // 新的手机
    ) : SafetyActivityParams(ChangePhoneConfirmActivity::class.java)
}
