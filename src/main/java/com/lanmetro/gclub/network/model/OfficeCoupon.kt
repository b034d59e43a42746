/*
 * Holds a serializable coupon record with a mutable selection flag, and builds its display text by
 * matching couponType against the companion's string codes.
 */
package com.lanmetro.gclub.network.model

import java.io.Serializable

/**
 * 优惠券
 */

data class OfficeCoupon(
    val userCouponId: String?,  //userCouponId(用户优惠券id)
    val couponName: String?, //优惠券名称
    val couponCode: String?,
    val couponPrice: String?, //金额
    val endTime: Long, //优惠券结束时间 timestamp
    val startTime: Long,    //优惠券开始时间 timestamp
    val couponType: String?,    //优惠券类型  优惠券类型(2 : 现金券，1 : 免单券)
    val baseCount: Int?,
    val createDate: Long?,
    val createUser: String?,
    val updateDate: Long?,
    val recordState: String?,
    val updateUser: String?
): Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isCheck: Boolean = false

    /**
     * Recomputed on each read; a null or unmatched couponType falls to the generic text.
     */
    val couponDescription: String
        get() = when (couponType) {
            TYPE_FREE -> {
                "已使用免单券"
            }
            TYPE_CASH -> {
                "现金券抵扣 $couponPrice 元"
            }
            else -> {
                "已选择优惠券"
            }
        }

    companion object {
        const val TYPE_CASH = "2"
        const val TYPE_FREE = "1"
    }
}
