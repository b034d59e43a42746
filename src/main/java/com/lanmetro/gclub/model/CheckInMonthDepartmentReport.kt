/*
 * Mutable holder of three totals, each zero until set, with matching DepartmentDataBean lists.
 */
package com.lanmetro.gclub.model

class CheckInMonthDepartmentReport {
    var lateAmount: Int = 0
    var earlyLeaveAmount: Int = 0
    var unCheckAmount: Int = 0
    /**
     * These lists stay null until assigned.
     */
    var departmentLateAmount: List<DepartmentDataBean>? = null
    var departEarlyLeaveAmount: List<DepartmentDataBean>? = null
    var departmentUnCheckAmount: List<DepartmentDataBean>? = null
}
