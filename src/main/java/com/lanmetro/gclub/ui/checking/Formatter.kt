/*
 * Shares SimpleDateFormat instances, all using the default locale, for month text, day text and
 * month-day-time text.
 */
package com.lanmetro.gclub.ui.checking

import java.text.SimpleDateFormat
import java.util.Locale

object Formatter {
    /**
     * 格式化年月，例如：2017-11
     */
    val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    /**
     * 格式化年月日，例如：2017-11-01
     */
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * 格式化月日时分秒，例如：11-01 13:00:00
     */
    val dateTimeFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
}
