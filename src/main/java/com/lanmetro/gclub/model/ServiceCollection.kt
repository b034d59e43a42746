package com.lanmetro.gclub.model

/**
 * 描述：我的收藏
 */

data class ServiceCollection(
        val service_id: String, //服务Id
        val service_name: String, //服务名称
        val service_desc: String, //服务描述
        val service_image: String //服务列表图
)
