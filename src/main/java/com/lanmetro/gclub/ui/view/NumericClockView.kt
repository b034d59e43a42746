/*
 * Shows a 24-hour time as six digit images in a centred horizontal row. Construction inflates the
 * digit layout into this view. When attributes are given, construction may swap the image on both
 * dividers. updateTime then splits the hours, minutes and seconds of a Date into tens and units
 * and sets a drawable on each of the six ImageViews. A single Calendar is reused across calls
 * instead of being created for each update.
 */
package com.lanmetro.gclub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanmetro.gclub.R
import java.util.Calendar
import java.util.Date

open class NumericClockView : LinearLayout {
  private val calendar = Calendar.getInstance()

  constructor(context: Context) : super(context) {
    initView(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initView(context, attrs)
  }

  private fun initView(context: Context, set: AttributeSet?) {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER

    LayoutInflater.from(context).inflate(R.layout.view_numeric_clock, this, true)
    // Without attributes there is nothing to read, so the dividers keep the images from the
    // layout.
    if (set == null) {
      return
    }

    val typedArray = context.obtainStyledAttributes(set, R.styleable.NumericClockView)
    // Index 0 is the first attribute in the NumericClockView styleable; any nonzero value gives
    // both dividers the other image, while the default 0 keeps the layout's own.
    val type = typedArray.getInt(0, 0)
    if (type != 0) {
      findViewById<ImageView>(R.id.clock_divider1).setImageResource(R.drawable.ic_clock_divider_check_in_outside)
      findViewById<ImageView>(R.id.clock_divider2).setImageResource(R.drawable.ic_clock_divider_check_in_outside)
    }

    // Hands the TypedArray back to the framework, so it must not be read after this.
    typedArray.recycle()
  }

  open fun updateTime(date: Date) {
    // For example, 09:45:07 yields the digits 0 and 9, 4 and 5, then 0 and 7; HOUR_OF_DAY runs
    // from 0 to 23, so h1 never exceeds 2.
    calendar.time = date
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minutes = calendar.get(Calendar.MINUTE)
    val seconds = calendar.get(Calendar.SECOND)

    val h1 = getDigitDrawable(hour / 10)
    val h2 = getDigitDrawable(hour % 10)
    val m1 = getDigitDrawable(minutes / 10)
    val m2 = getDigitDrawable(minutes % 10)
    val s1 = getDigitDrawable(seconds / 10)
    val s2 = getDigitDrawable(seconds % 10)

    findViewById<ImageView>(R.id.img_number_h1).setImageResource(h1)
    findViewById<ImageView>(R.id.img_number_h2).setImageResource(h2)
    findViewById<ImageView>(R.id.img_number_m1).setImageResource(m1)
    findViewById<ImageView>(R.id.img_number_m2).setImageResource(m2)
    findViewById<ImageView>(R.id.img_number_s1).setImageResource(s1)
    findViewById<ImageView>(R.id.img_number_s2).setImageResource(s2)
  }

  /**
   * Maps one digit to its image; a value outside 0 to 9 returns 0, the null resource id.
   */
  private fun getDigitDrawable(i: Int): Int {
    return when (i) {
      0 -> R.drawable.img_clock_number_0
      1 -> R.drawable.img_clock_number_1
      2 -> R.drawable.img_clock_number_2
      3 -> R.drawable.img_clock_number_3
      4 -> R.drawable.img_clock_number_4
      5 -> R.drawable.img_clock_number_5
      6 -> R.drawable.img_clock_number_6
      7 -> R.drawable.img_clock_number_7
      8 -> R.drawable.img_clock_number_8
      9 -> R.drawable.img_clock_number_9
      else -> 0
    }
  }
}
