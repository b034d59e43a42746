/*
 * Each function here passes its arguments unchanged to an existing helper. It does so either as an
 * extension on the widget or validator chain, or as a top-level function that takes that receiver
 * first. Only startOfDay computes anything itself.
 */
package com.lanmetro.gclub.util

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.norbevex.validator.ValidatorChain
import com.warkiz.widget.IndicatorSeekBar
import java.util.Calendar
import java.util.Date

// Other names under which screens call the helpers of ViewHelper.kt, Forms.kt and Validators.kt.

fun EditText.bindCounter(counterTextView: TextView, limit: Int) = linkCounter(counterTextView, limit)

/**
 * A Kotlin extension compiles to a static method whose first parameter is the receiver. Without a
 * separate JvmName, this function and the extension above would share one JVM signature.
 */
@JvmName("bindCounterOf")
fun bindCounter(editor: EditText, counterTextView: TextView, limit: Int) = editor.linkCounter(counterTextView, limit)

fun EditText.hasText(): Boolean = isNotEmpty()

fun CheckBox.linkVisibility(view: View) = toggleVisible(view)

/**
 * A separate JVM name for the same reason as bindCounterOf.
 */
@JvmName("linkVisibilityOf")
fun linkVisibility(checkBox: CheckBox, view: View) = checkBox.toggleVisible(view)

fun ImageView.loadImage(url: String?) = load(url)

/**
 * A separate JVM name so it does not clash with the ImageView.loadImage extension.
 */
@JvmName("loadImageOf")
fun loadImage(imageView: ImageView, url: String?) = imageView.load(url)

fun ImageView.loadImageOrPlaceholder(url: String?, @DrawableRes placeholder: Int) = load(url, placeholder)

fun ImageView.loadImageWith(url: String?, requestManager: RequestManager, @DrawableRes defaultResId: Int) =
        loadWithRequester(url, requestManager, defaultResId)

/**
 * A separate JVM name so it does not clash with the ImageView.loadImageWith extension.
 */
@JvmName("loadImageWithOf")
fun loadImageWith(imageView: ImageView, url: String?, requestManager: RequestManager, @DrawableRes defaultResId: Int) =
        imageView.loadWithRequester(url, requestManager, defaultResId)

/**
 * The lambda only adapts the callback, passing on whatever value setOnProgressChangeListener
 * delivers.
 */
fun IndicatorSeekBar.setOnSeekListener(onSeek: (Int) -> Unit) = setOnProgressChangeListener { onSeek(it) }

/**
 * changed is crossinline so it can be handed on to afterTextChanged, and a non-local return from
 * it is not allowed.
 */
inline fun afterTextChanged(editText: EditText, crossinline changed: (String) -> Unit) =
        editText.afterTextChanged(changed)

/**
 * A separate JVM name so it does not clash with Context.validateForm below.
 */
@JvmName("validateFormOf")
inline fun validateForm(context: Context, body: () -> Unit) = context.validateFormItems(body)

inline fun Context.validateForm(body: () -> Unit) = validateFormItems(body)

fun ValidatorChain.checkNotEmpty(editor: EditText, label: String): ValidatorChain = checkEmpty(editor, label)

/**
 * A separate JVM name so it does not clash with the ValidatorChain.checkNotEmpty extension.
 */
@JvmName("checkNotEmptyOf")
fun checkNotEmpty(chain: ValidatorChain, editor: EditText, label: String): ValidatorChain = chain.checkEmpty(editor, label)

fun ValidatorChain.checkWithMessage(editor: EditText, checkExpression: () -> Boolean, message: String): ValidatorChain =
        withEditor(editor, checkExpression, message)

/**
 * The same day at 00:00:00.000 (device time zone).
 */
fun Date.startOfDay(): Date = Calendar.getInstance().apply {
    // this@startOfDay names the Date receiver, because a bare this inside apply is the Calendar.
    // For example, 2019-05-01 14:30:15.250 becomes 2019-05-01 00:00:00.000.
    time = this@startOfDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time
