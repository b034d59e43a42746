/*
 * Holds one service record with a nested DetailBean, a list of ServiceTagItem tags and a list of
 * strings. Every property is nullable and defaults to null, so an empty instance is valid.
 */
package com.lanmetro.gclub.model

/**
 * As a data class, its equals, hashCode and copy cover every property below, including both lists.
 */
data class ServiceDetail(

    var id: String? = null,
    var expanded: Any? = null,
    var isleaf: Any? = null,
    var level: Any? = null,
    var loaded: Any? = null,
    var name: String? = null,
    var parent: Any? = null,
    var address: String? = null,
    var contactnumber: Any? = null,
    var contactperson: Any? = null,
    var createTime: Any? = null,
    var createUser: Any? = null,
    var modifyTime: Any? = null,
    var modifyUser: Any? = null,
    var orgno: Any? = null,
    var status: Any? = null,
    var isServe: Any? = null,
    var groupId: Any? = null,
    var username: Any? = null,
    var telephone: Any? = null,
    var detail: DetailBean? = null,
    var tipList: List<ServiceTagItem>? = null,
    var communityList: List<String>? = null
)
