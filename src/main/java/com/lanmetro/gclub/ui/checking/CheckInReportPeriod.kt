/*
 * Tells whether a check-in report entry belongs to the AM or PM period, with toString giving its
 * display label.
 */
package com.lanmetro.gclub.ui.checking

enum class CheckInReportPeriod(private val isAm: Boolean) {

    AM(true) {
        override fun toString(): String {
            return "上班"
        }
    },
    PM(false) {
        override fun toString(): String {
            return "下班"
        }
    };

    fun value() = isAm
}
