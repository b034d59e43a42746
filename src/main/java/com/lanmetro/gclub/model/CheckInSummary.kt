/*
 * Mutable per-person counts holder; the three Int counts start at 0, not null, so an unset count
 * reads as zero.
 */
package com.lanmetro.gclub.model

class CheckInSummary {

    var month: String? = null
    var mobile: String? = null
    var outWorkAmout: Int = 0
    var lateAmount: Int = 0
    var realName: String? = null
    var companyName: String? = null
    var departmentName: String? = null
    var earlyLeaveAmount: Int = 0
    var exceptionData: List<ExceptionDataBean>? = null
}
