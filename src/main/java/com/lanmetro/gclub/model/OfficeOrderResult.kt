/*
 * Holds one office order as plain mutable data, covering rental type, time span, money, invoice,
 * coupon and point usage, contact details and record metadata.
 */
package com.lanmetro.gclub.model

/**
 * Every property is a nullable var, so a partly filled order can exist; the generated equals,
 * hashCode and copy use all of them.
 */
data class OfficeOrderResult(
    var orderId: String?,
    //租赁方式
    var rentType: String?,
    var reserveId: String?,
    //项目id
    var projId: String?,
    //用户id
    var userId: String?,
    var orderNo: String?,
    var shopNum: Int?,
    var startTime: Long?,
    var endTime: Long?,
    var money: Double?,
    //订单状态
    var orderStatus: String?,
    //是否发票
    var isBill: String?,
    var billRise: String?,
    var billTax: String?,
    //是否优惠券
    var isCoupon: String?,
    var couponId: String?,
    //是否使用积分
    var isIntegral: String?,
    var usedIntegralNum: Int?,
    var remark: String?,
    var contactPerson: String?,
    var contactPhone: String?,
    var createDate: Long?,
    var createUser: String?,
    var recordState: String?
) {
}
