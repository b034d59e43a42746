/*
 * View extension helpers: visibility toggling, a live character counter, Glide image loading with
 * placeholders, listener adapters that keep just one callback, and layout-timed sizing.
 */
package com.lanmetro.gclub.util

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.lanmetro.gclub.R
import com.warkiz.widget.IndicatorSeekBar
import org.jetbrains.anko.textColorResource

/**
 * Replaces the checkbox's listener and reacts only to later changes, so set the view's starting
 * visibility yourself.
 */
fun CheckBox.toggleVisible(view: View) =
        setOnCheckedChangeListener { _, checked ->
            view.visibility = if (checked) View.VISIBLE else View.GONE
        }

fun EditText.isNotEmpty(): Boolean {
    return this.length() != 0
}

/**
 * Writes "length/limit" after each edit, e.g. 12 characters with limit 10 shows "12/10" in red.
 * The counter is first updated only after the first edit.
 */
fun EditText.linkCounter(counterTextView: TextView, limit: Int) {
    addTextChangedListener(object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
            val length = s?.length ?: 0
            counterTextView.text = "$length/$limit"
            if (length > limit) {
                counterTextView.textColorResource = R.color.text_red
            } else {
                counterTextView.textColorResource = R.color.text_999_color
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * A null url does nothing, so any earlier image stays in place.
 */
fun ImageView.load(url: String?) {
    url?.let {
        Glide.with(context).load(it).into(this)
    }
}

/**
 * Null or empty urls show the placeholder directly without calling Glide; failed loads also fall
 * back to it.
 */
fun ImageView.load(url: String?, @DrawableRes placeholder: Int) {
    if (TextUtils.isEmpty(url)) {
        this.setImageResource(placeholder)
    } else {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(this)
    }
}

fun ImageView.loadWithRequester(url: String?, requestManager: RequestManager, placeholder: Int) {
    // A null url sets the placeholder at once; otherwise the request shows it while loading and on
    // error, and dontAnimate turns off the fade-in.
    if (url == null || requestManager.load(url)
                    .apply(RequestOptions()
                            .error(placeholder)
                            .placeholder(placeholder)
                            .dontAnimate())
                    .into(this) == null) {
        setImageResource(placeholder)
    }
}

inline fun IndicatorSeekBar.setOnProgressChangeListener(crossinline listener: (Int) -> Unit) {
    setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {

        // Forwards every change, whether from the user or from code, because fromUser is ignored.
        override fun onProgressChanged(seekBar: IndicatorSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            listener(progress)
        }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, position: Int) {
        }

        override fun onSectionChanged(seekBar: IndicatorSeekBar?, position: Int, text: String?, fromUser: Boolean) {
        }

    })
}

/**
 * Each view gets its own listener, and the shared action receives the view that was clicked.
 */
inline fun setOnClickAll(vararg views: View, crossinline clickAction: (View) -> Unit) {
    views.forEach { view ->
        view.setOnClickListener {
            clickAction(it)
        }
    }
}

fun View.adjustHeight(ratio: Float) {
    // Posted so the view has been laid out and width is known; width 1080 with ratio 0.5 gives
    // height 540, with fractions cut off.
    post {
        this.layoutParams = this.layoutParams.apply {
            height = (this@adjustHeight.width * ratio).toInt()
        }
    }
}

inline fun View.doOnGlobalLayout(crossinline listener: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removing the listener before calling it means the callback fires only on the next
            // layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            listener()
        }
    })
}

inline fun EditText.afterTextChanged(crossinline  changed : (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // A null Editable becomes the string "null".
        override fun afterTextChanged(s: Editable?) = changed(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    })
}
