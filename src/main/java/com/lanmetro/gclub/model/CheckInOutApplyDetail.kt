/*
 * Mutable holder for one apply record's details; every field starts at null or 0 and is set after
 * construction.
 */
package com.lanmetro.gclub.model

class CheckInOutApplyDetail {

    var recordState: String? = null
    var examRecordList: List<ChangePhoneReviewRecord>? = null
    var content: String? = null
    var flowState: String? = null
    var approvalState: String? = null
    /**
     * Stays 0 until set; endTimeStr is a separate field, so changing one leaves the other as it
     * was.
     */
    var endTime: Long = 0
    var newPhonemodel: String? = null
    var startTime: Long = 0
    var createUserId: String? = null
    var flowRecordId: String? = null
    var newUdid: String? = null
    var wqUserName: String? = null
    var endTimeStr: String? = null
    var newManufacture: String? = null
    var guid: String? = null
    var applyReason: String? = null
    var startType: String? = null
    var startTimeStr: String? = null
    var approvalName: String? = null
    var applyUserName: String? = null
    var checkRecord: List<CheckRecord>? = null
    var endType: String? = null
}
