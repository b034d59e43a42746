/*
 * Serializable record pairing a department name with an integer value.
 */
package com.lanmetro.gclub.model

import com.lanmetro.gclub.ui.checking.CheckInReportType
import java.io.Serializable

data class MonthDepartment(
    val name: String,
    val value: Int
) : Serializable {
    /**
     * maxValue and type are declared outside the constructor, so equals, hashCode, toString and
     * copy ignore them.
     */
    var maxValue: Int? = null
    var type: CheckInReportType? = null
}
