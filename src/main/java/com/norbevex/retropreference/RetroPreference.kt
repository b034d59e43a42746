package com.norbevex.retropreference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds an implementation of a settings interface whose methods return [Preference]s, e.g.
 * `fun userName(): Preference<String>`. Each method is one entry of a SharedPreferences file named
 * after the interface, keyed by the method name. Strings and primitives are stored as they are,
 * anything else as JSON. If the interface extends [Clearable], clearing empties the whole file.
 */
object RetroPreference {

    private val gson = Gson()

    /**
     * @param mode the SharedPreferences mode, normally Context.MODE_PRIVATE
     */
    @JvmStatic
    fun <T> create(context: Context, settingsClass: Class<T>, mode: Int): T {
        val preferences = context.getSharedPreferences(settingsClass.name, mode)
        val cache = ConcurrentHashMap<Method, Preference<Any>>()
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(settingsClass.classLoader, arrayOf(settingsClass)) { proxy, method, args ->
            when {
                method.declaringClass == Clearable::class.java -> preferences.edit().clear().apply()
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "${settingsClass.name}${preferences.all}"
                }
                method.returnType == Preference::class.java -> cache.getOrPut(method) {
                    val type = method.genericReturnType as? ParameterizedType
                            ?: throw IllegalArgumentException("${method.name} must return Preference<T>")
                    StoredPreference(preferences, method.name, getTypeArgument(0, type))
                }
                else -> throw UnsupportedOperationException("${method.name} does not return a Preference")
            }
        } as T
    }

    private class StoredPreference(
            private val preferences: SharedPreferences,
            private val key: String,
            private val type: Type
    ) : Preference<Any> {

        override fun get(): Any? {
            if (!preferences.contains(key)) {
                return null
            }
            return when (type) {
                String::class.java -> preferences.getString(key, null)
                java.lang.Boolean::class.java -> preferences.getBoolean(key, false)
                java.lang.Integer::class.java -> preferences.getInt(key, 0)
                java.lang.Long::class.java -> preferences.getLong(key, 0L)
                java.lang.Float::class.java -> preferences.getFloat(key, 0f)
                else -> preferences.getString(key, null)?.let { gson.fromJson<Any>(it, type) }
            }
        }

        override fun set(value: Any?) {
            val editor = preferences.edit()
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, gson.toJson(value, type))
            }
            editor.apply()
        }

        override fun getOrDefault(defaultValue: Any): Any = get() ?: defaultValue

        override fun remove() {
            preferences.edit().remove(key).apply()
        }

        override fun value(): Any? = get()

        override val value: Any?
            get() = get()

        override fun clear() = remove()
    }
}
