/*
 * Carries a point balance reply: a text payload, an amount and a numeric status.
 */
package com.lanmetro.gclub.model

data class PointBalanceResult(
    var data: String?,
    var money: Double?,
    var status: Int?
)
