/*
 * Shared helpers: one Gson instance for JSON, null-or-empty string checks, and a debug dump of an
 * Intent's extras.
 */
package com.lanmetro.gclub.util

import android.content.Intent
import com.google.gson.Gson
import com.lanmetro.gclub.BuildConfig

/**
 * The JVM name keeps this property's getter from clashing with getGson() below.
 */
@get:JvmName("gsonInstance")
val gson = Gson()

fun isDevBuild() = BuildConfig.FLAVOR == "prod" && BuildConfig.BUILD_TYPE == "debug"

fun getGson() = gson

fun String?.defaultIfEmpty(emptyHolder: String) = if (this.isNullOrEmpty()) emptyHolder else this

fun Any?.toJson(): String = gson.toJson(this)

@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Any?.cast(): T = this as T

/**
 * Returns the receiver unchanged, so calls can be chained.
 */
inline fun String?.onNotEmpty(callback: (String) -> Unit) : String? {
    if (!this.isNullOrEmpty()) {
        callback(this)
    }
    return this
}

inline fun String?.onNotEmptyRun(callback: () -> Unit) : String? {
    if (!this.isNullOrEmpty()) {
        callback()
    }
    return this
}

/**
 * Gives e.g. "[a=1, b=x]". With no extras the null is appended as text, giving "[null]".
 */
fun Intent.toExtrasString(): String {
    val bundle = extras
    return StringBuilder("[")
            .append(bundle?.keySet()?.joinToString(", ") { key -> "$key=${extras?.get(key)}"})
            .append("]")
            .toString()
}
