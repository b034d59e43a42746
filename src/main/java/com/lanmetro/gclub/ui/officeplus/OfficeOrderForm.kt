/*
 * Holds the details of an office booking order in nullable fields that start unset, and can be
 * passed through Java serialization. Two getters recompute 1/0 flags from the coupon and needTax
 * on each read.
 */
package com.lanmetro.gclub.ui.officeplus

import com.lanmetro.gclub.network.model.OfficeCoupon

import java.io.Serializable

class OfficeOrderForm: Serializable {

    var name: String? = null
    var bigImg: String? = null
    var reserveImg: String? = null
    var price: Double? = null
    var contactName: String? = null
    var contactPhone: String? = null
    var orderNo: String? = null //订单号
    var orderId: String? = null //订单id
    var count: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var coupon: OfficeCoupon? = null //优惠券
    var remark: String? = null

    var needTax: Boolean = false
    /**
     * 1 when a coupon is attached, 0 when coupon is null; setting coupon back to null makes it
     * read 0 again.
     */
    val isUseCoupon: Int
        get() = if (coupon != null) 1 else 0

    /**
     * Converts needTax to a number, for example true gives 1 and the default false gives 0.
     */
    val needTaxValue: Int
        get() = if (needTax) 1 else 0

    //地址相关
    var address: String? = null

    // 发票信息
    var taxType: String? = null
    var taxNumber: String? = null
    var taxName: String? = null
    var taxAddr: String? = null
    var taxPhone: String? = null
    var taxBank: String? = null
    var taxAccount: String? = null
}
