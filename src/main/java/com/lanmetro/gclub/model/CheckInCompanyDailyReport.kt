/*
 * Mutable holder of check-in counts, each zero until assigned.
 */
package com.lanmetro.gclub.model

class CheckInCompanyDailyReport {
    var staffAcount: Int = 0
    var amOntimeAmount: Int = 0
    var pmOntimeAmount: Int = 0
    var amUnCheckAmount: Int = 0
    var pmUnCheckAmount: Int = 0
    var amLateAmount: Int = 0
    var pmEarlyLeaveAmount: Int = 0
    var outWorkAllAmout: Int = 0
    /**
     * Stays null when unset, so callers must handle its absence.
     */
    var orgList: List<CheckInCompany>? = null
}
