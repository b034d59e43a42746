package com.lanmetro.gclub.network.model

/**
 * 工位详情
 */

data class WorkStationDetail(
    val reserveId: Int?,    // 工位Id
    val rentType: String?,  // 工位出租类型
    val rentPrice: Double?,
    val projId: String?,
    val reserveName: String?,   // 工位名称
    val reserveType: String?,   // 工位类型
    val reserveNum: Int?,   // 可用数量
    val capacity: Int?, // 容纳人数
    val updateDate: String?,
    val describ: String?,   // 介绍
    val reserveImg: String?,
    val bigImg: String?,    // 图片地址
    val remark: String?,    // 备注
    val area: Int?, // 面积
    val projName: String?,  // 项目名称
    val projAddr: String?,  // 项目地址
    val equipDesc: String?
)
