package com.norbevex.safetyparams.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

/**
 * Parameters of one activity. A subclass declares them as primary constructor properties; each
 * value is put into the intent under its parameter name, which is where the activity reads it
 * back from.
 */
abstract class SafetyActivityParams(private val activityClass: Class<out Activity>) : SafetyParams {

    /**
     * Intent that opens the activity with these parameters as extras.
     */
    fun intent(context: Context): Intent = Intent(context, activityClass).putExtras(extras())

    /**
     * Opens the activity; from a non-activity context it starts in a new task.
     */
    fun launch(context: Context) {
        val intent = intent(context)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens the activity for a result.
     */
    fun startForResult(activity: Activity, requestCode: Int) =
            activity.startActivityForResult(intent(activity), requestCode)

    /**
     * The constructor parameters as extras; null values are left out.
     */
    fun extras(): Bundle {
        val bundle = Bundle()
        val kClass = this::class
        val constructor = kClass.primaryConstructor ?: return bundle
        val properties = kClass.memberProperties.associateBy { it.name }
        for (parameter in constructor.parameters) {
            val name = parameter.name ?: continue
            val property = properties[name]
                    ?: throw DataBeanNotLegalException("构造器参数 $name 应该声明为属性")
            property.isAccessible = true
            putExtra(bundle, name, property.getter.call(this))
        }
        return bundle
    }

    private fun putExtra(bundle: Bundle, name: String, value: Any?) {
        // Same order in which the activities read them: String, Parcelable, then the rest.
        when (value) {
            null -> Unit
            is String -> bundle.putString(name, value)
            is Parcelable -> bundle.putParcelable(name, value)
            is BooleanArray -> bundle.putBooleanArray(name, value)
            is ByteArray -> bundle.putByteArray(name, value)
            is CharArray -> bundle.putCharArray(name, value)
            is DoubleArray -> bundle.putDoubleArray(name, value)
            is FloatArray -> bundle.putFloatArray(name, value)
            is IntArray -> bundle.putIntArray(name, value)
            is LongArray -> bundle.putLongArray(name, value)
            is ShortArray -> bundle.putShortArray(name, value)
            is Serializable -> bundle.putSerializable(name, value)
            else -> throw DataBeanNotLegalException("参数 $name 的类型 ${value.javaClass.name} 不能放入 Intent")
        }
    }
}
