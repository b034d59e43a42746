/*
 * Holds one reservable workstation record: its project, prices, count, capacity, status and audit
 * fields, as immutable values.
 */
package com.lanmetro.gclub.model

/**
 * Every property is non-null, so callers must supply all 23 values; as a data class, its equality,
 * hashCode and copy use all of them.
 */
data class WorkStationItem(
    val reserveId: String,
    val rentType: String,
    val rentPrice: Double,
    val projId: String,
    val projName: String,
    val reserveName: String,
    val reserveType: String,
    val price: Double,
    val reserveNum: Int,
    val capacity: Int,
    val reserveImg: String,
    val describ: String,
    val status: String,
    val createDate: Long,
    val createUser: String,
    val updateDate: Long,
    val updateUser: String,
    val recordState: String,
    val dynachar03: String,
    val dynachar04: String,
    val dynachar05: String,
    val area: String,
    val projAddr: String  // 地址
)
