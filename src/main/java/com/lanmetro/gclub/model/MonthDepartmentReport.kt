/*
 * Record holding a report's numeric type, a count and a list of DepartmentDataBean entries.
 */
package com.lanmetro.gclub.model

import com.lanmetro.gclub.ui.checking.MonthReportType

data class MonthDepartmentReport(
    val type: Int,
    val count: Int,
    val departments: List<DepartmentDataBean>
) {
    /**
     * Stores reportType.rawValue as type, so equality compares that raw value rather than the
     * enum.
     */
    constructor(
        reportType: MonthReportType,
        count: Int,
        departments: List<DepartmentDataBean>
    ) : this(reportType.rawValue, count, departments)
}
