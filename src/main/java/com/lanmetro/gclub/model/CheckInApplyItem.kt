/*
 * Holds one check-in or phone-change application, with every field nullable. It is built either
 * empty and then filled through its properties, or by the full constructor, which copies each
 * argument into the property of the same name. Phone details exist twice: as flat fields on the
 * item and inside the nested ChangePhoneApply, and nothing here keeps the two in step. isForReview
 * and reviewDesc are not constructor arguments. Two status checks read fixed codes from taskStatus
 * and approveStatus.
 */
package com.lanmetro.gclub.model

/**
 * 入住申请实体
 */
class CheckInApplyItem {

    /**
     * Leaves every data field null, isForReview false and reviewDesc "申请".
     */
    constructor()


    /**
     * Property initializers run before this body, so each assignment replaces a null default.
     * isForReview and reviewDesc keep their defaults because no argument sets them.
     */
    constructor(guid: String?, flowState: String?, applyTime: Long?, flowRecordId: String?,
                taskStatus: String?, startTimeStr: String?, endTimeStr: String?, wqUserName: String?,
                content: String?, phoneApplyId: String?, newManufacture: String?, newPhonemodel: String?,
                newUdid: String?, recordState: String?, applyReason: String?, realname: String?,
                approveStatus: String?, approvalState: String?, phoneApply: ChangePhoneApply?) {

        this.guid = guid
        this.flowState = flowState
        this.applyTime = applyTime
        this.flowRecordId = flowRecordId
        this.taskStatus = taskStatus
        this.startTimeStr = startTimeStr
        this.endTimeStr = endTimeStr
        this.wqUserName = wqUserName
        this.content = content
        this.phoneApplyId = phoneApplyId
        this.newManufacture = newManufacture
        this.newPhonemodel = newPhonemodel
        this.newUdid = newUdid
        this.recordState = recordState
        this.applyReason = applyReason
        this.realname = realname
        this.approveStatus = approveStatus
        this.approvalState = approvalState
        this.phoneApply = phoneApply
    }

    /**
     * 是否属于待审核的项（转交过来的）
     */
    var isForReview = false

    /**
     * 待审核描述（申请入住、申请换机）
     */
    var reviewDesc = "申请"

    /**
     * ID
     */
    var guid: String? = null
    /**
     * 流程状态（最新）
     */
    var flowState: String? = null
    /**
     * 申请时间
     */
    var applyTime: Long? = null
    /**
     * 流程记录ID
     */
    var flowRecordId: String? = null
    /**
     * 外部申请标记
     */
    var taskStatus: String? = null
    /**
     * 入住开始日期
     */
    var startTimeStr: String? = null
    /**
     * 入住结束日期
     */
    var endTimeStr: String? = null
    /**
     * 受托人名字
     */
    var wqUserName: String? = null
    /**
     * 申请原因
     */
    var content: String? = null

    /**
     * 手机换机ID
     */
    var phoneApplyId: String? = null
    /**
     * 手机制造商/品牌
     */
    var newManufacture: String? = null
    /**
     * 手机型号
     */
    var newPhonemodel: String? = null
    /**
     * UDID
     */
    var newUdid: String? = null
    /**
     * 记录状态
     */
    var recordState: String? = null
    /**
     * 申请原因
     */
    var applyReason: String? = null
    /**
     * 申请人名字
     */
    var realname: String? = null
    /**
     * 审核状态
     */
    var approveStatus: String? = null

    /**
     * 审批状态（企业审核）
     */
    var approvalState: String? = null

    /**
     * 手机信息
     */
    var phoneApply: ChangePhoneApply? = null

    /**
     * 最后申请是否为外部申请（转交）
     */
    fun isOutsideApplyReviewed(): Boolean {
        // The check is true only for exactly "Y". A null, "y" or any other value gives false.
        return taskStatus == "Y"
    }

    /**
     * 换机申请是否审核过了
     */
    fun isChangePhoneApplyReviewed(): Boolean {
        // This is a negative test, so a null approveStatus counts as reviewed: "E" gives false,
        // while null or "A" gives true.
        return approveStatus != "E"
    }

    /**
     * 换机申请
     */
    class ChangePhoneApply {

        /**
         * Leaves all six fields null.
         */
        constructor()

        /**
         * Copies the six arguments. It never reads from or writes to the outer item's fields of
         * the same names.
         */
        constructor(guid: String?, newManufacture: String?, newPhonemodel: String?, newUdid: String?,
                    recordState: String?, applyReason: String?) {

            this.guid = guid
            this.newManufacture = newManufacture
            this.newPhonemodel = newPhonemodel
            this.newUdid = newUdid
            this.recordState = recordState
            this.applyReason = applyReason
        }

        /**
         * ID
         */
        var guid: String? = null
        /**
         * 手机制造器/品牌
         */
        var newManufacture: String? = null
        /**
         * 手机型号
         */
        var newPhonemodel: String? = null
        /**
         * UDID
         */
        var newUdid: String? = null
        /**
         * 记录状态
         */
        var recordState: String? = null
        /**
         * 申请原因
         */
        var applyReason: String? = null
    }
}
