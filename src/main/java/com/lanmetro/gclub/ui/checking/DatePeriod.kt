/*
 * Holds a calendar date, with the month counted from 0, plus a period index that the picker labels
 * 0 and 1. Values are ordered by date first and by period second. They can be shown as a formatted
 * day, as a one-letter period code or as a dashed string.
 */
package com.lanmetro.gclub.ui.checking

import java.util.Calendar

data class DatePeriod(val year: Int, val month: Int, val day: Int, val period: Int) {
    /**
     * Takes today's date from the device calendar, with period 0.
     */
    constructor() : this(
        Calendar.getInstance().get(Calendar.YEAR),
        Calendar.getInstance().get(Calendar.MONTH),
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
        0
    )

    /**
     * Both dates pass through one Calendar, so they share the same time of day taken from now and
     * only year, month and day decide the date test. Equal dates fall back to comparing the period
     * index.
     */
    fun isAfter(another: DatePeriod): Boolean {
        //compare date
        val instance = Calendar.getInstance()
        instance[Calendar.YEAR] = year
        instance[Calendar.MONTH] = month
        instance[Calendar.DAY_OF_MONTH] = day
        val time = instance.time.time

        instance[Calendar.YEAR] = another.year
        instance[Calendar.MONTH] = another.month
        instance[Calendar.DAY_OF_MONTH] = another.day
        val anotherTime = instance.time.time
        //比较日期
        when {
            time > anotherTime -> return true
            time < anotherTime -> return false
        }

        //compare period
        return period > another.period
    }

    fun isBefore(another: DatePeriod): Boolean {
        // Data-class equality compares all four fields, so an equal value is neither before nor
        // after another.
        return !this.isAfter(another) && this != another
    }

    fun formatDate(): String {
        val format = Formatter.dayFormat
        val instance = Calendar.getInstance()
        instance[Calendar.YEAR] = year
        instance[Calendar.MONTH] = month
        instance[Calendar.DAY_OF_MONTH] = day
        return format.format(instance.time)
    }
    fun getPeriodCode(): String? {
        return when(period) {
            0 ->"A"
            1 ->"P"
            else->null
        }
    }
    override fun toString(): String {
        // The month is stored from 0, so it is printed plus one: month 0 shows as 1.
        return "$year-${month + 1}-$day-${getPeriodLabels()[period]}"
    }
}
