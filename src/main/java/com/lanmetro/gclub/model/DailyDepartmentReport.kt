/*
 * Mutable holder; statusAccount starts at 0, while every other field stays null until assigned.
 */
package com.lanmetro.gclub.model

class DailyDepartmentReport {


    var date: String? = null
    var org: CheckInCompany? = null
    var companyName: String? = null
    var statusAccount: Int = 0
    var status: String? = null
    var departmentData: List<DepartmentDataBean>? = null
}
