/*
 * Carries a pay code result to a second screen and shows how many points it consumed. Starter
 * holds the ContentBean and launches PayCodeResultActivity through SafetyActivityParams. The
 * activity rebuilds a Starter from its Intent extras by reflection the first time params is read,
 * which happens in onCreate.
 */
package com.lanmetro.gclub.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.PayCodeState
import com.lanmetro.gclub.ui.base.BaseActivity
import com.norbevex.safetyparams.library.DataBeanNotLegalException
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.safetyparams.library.SafetyParams
import kotlinx.android.synthetic.main.activity_pay_code_result.*
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.HashMap
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.javaType

class PayCodeResultActivity : BaseActivity() {
    /**
     * The primary constructor's parameter names are the extras keys that params reads, so renaming
     * payResult changes the key it is looked up under.
     */
    class Starter(
            val payResult: PayCodeState.ContentBean
    ) : SafetyActivityParams(PayCodeResultActivity::class.java)

    // 通过 Starter 主构造器的参数名从 Intent extras 中读取参数
    private val params: Starter by lazy {
        /**
         * Without extras, the block falls through to the RuntimeException at its end; any
         * exception here surfaces in onCreate, where params is first read.
         */
        val extras = intent?.extras
        if (extras != null) {
            val args = HashMap<KParameter, Any?>()
            // Only the first constructor that Kotlin reflection lists is used, and a class with no
            // constructor or no parameters is rejected before any extra is read.
            val constructor = Starter::class.constructors.firstOrNull()
                    ?: throw DataBeanNotLegalException("数据类应该有一个主构造器")
            if (constructor.parameters.isEmpty()) {
                throw DataBeanNotLegalException("数据类应该至少有一个构造器参数")
            }
            for (parameter in constructor.parameters) {
                // Each parameter is read under its own name, with the getter chosen from the
                // parameter's Java type.
                val name = parameter.name
                val type = parameter.type.javaType
                // A plain class such as String takes this branch, which checks String, then
                // Parcelable, then the boxed and Serializable types, and uses the first match.
                args[parameter] = if (type is Class<*>) {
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
                    // Generic types are matched by their raw class, in order, and the first match
                    // wins. For ArrayList<String>, the raw type is ArrayList, which is
                    // Serializable, so the check on the next line matches and getSerializable
                    // reads it.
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
                    // Types that are neither a class nor a parameterized type, such as type
                    // variables, get null.
                    null
                }
            }
            // callBy receives a value for every parameter, and a missing extra arrives as null.
            val result = constructor.callBy(args) as SafetyParams?
            if (result != null) {
                return@lazy result as Starter
            }
        }
        throw RuntimeException("No arguments passed.")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_code_result)

        val payResult = params.payResult
        // pointConsumed is shown as given, with no formatting.
        tv_consume_points.text = payResult.pointConsumed
    }
}
