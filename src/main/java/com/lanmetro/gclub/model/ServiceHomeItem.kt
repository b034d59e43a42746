/*
 * Mutable holder built with no arguments; every property starts null except score and viewTimes,
 * which start at 0.0 and 0.
 */
package com.lanmetro.gclub.model

class ServiceHomeItem {
    var guid: String? = null
    var orgName: String? = null
    var picUrl: String? = null
    var website: String? = null
    var leader: String? = null
    var iphone: String? = null
    var orgId: String? = null
    var address: String? = null
    var description: String? = null
    var score:Double = 0.0
    /**
     * Typed Any?, so these properties accept a value of any type, and readers must check the type
     * before using it.
     */
    var createTime: Any? = null
    var updateTime: Any? = null
    var createUserId: Any? = null
    var shortName: String? = null
    var updateUserId: Any? = null
    var userId: String? = null
    var isAll: String? = null
    var recordState: Any? = null
    var viewTimes:Int = 0
    var serverTipList: List<ServiceTagItem>? = null
}
