/*
 * Null-safe String helpers plus a Gson JSON shortcut; each notEmpty variant returns its receiver,
 * so calls can chain.
 */
package com.lanmetro.gclub.util

import com.google.gson.Gson

private inline fun <reified T> cast(obj: Any?): T {
    return obj as T
}

/**
 * Both null and "" give the placeholder, while " " is kept as is.
 */
fun String?.emptyHolder(emptyHolder: String) = if (this == null || this.isEmpty()) emptyHolder else this

fun Any?.toJsonString(): String = Gson().toJson(this)

/**
 * The callback runs only for non-null, non-empty text.
 */
fun String?.notEmpty(callback: (String) -> Unit): String? {
    if (this != null && this.isNotEmpty()) {
        callback(this)
    }

    return this;
}

fun String?.notEmpty(callback: () -> Unit): String? {
    if (this != null && this.isNotEmpty()) {
        callback()
    }

    return this;
}
