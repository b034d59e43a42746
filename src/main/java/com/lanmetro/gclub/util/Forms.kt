/*
 * Runs form checks in a block and shows the first failure's message as a short toast.
 */
package com.lanmetro.gclub.util

import android.content.Context
import android.widget.Toast

inline fun Context.validateFormItems(body: () -> Unit) {
    try {
        body()
    } catch (e: InvalidException) {
        Toast
            .makeText(this, e.msg, Toast.LENGTH_SHORT)
            .apply {
                show()
            }
    }
}

inline fun checkForm(condition: Boolean, msg: String?, noinline onValid: (() -> Unit)? = null, noinline onInvalid: (() -> Unit)? = null) {
    if (condition) {
        onValid?.invoke()
    } else {
        onInvalid?.invoke()
        // A null msg skips the throw, so the block goes on after onInvalid.
        msg?.let { throw InvalidException(it) }
    }
}
