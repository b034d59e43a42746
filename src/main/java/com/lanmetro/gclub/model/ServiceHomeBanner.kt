/*
 * Holds one service entry and its ServiceTagItem list. ServiceHomeData uses it as the single
 * featured entry, and as a plain class it has no generated equals or copy.
 */
package com.lanmetro.gclub.model

class ServiceHomeBanner {

    var address: String? = null
    var createTime: Any? = null
    var createUserId: Any? = null
    var description: String? = null
    var guid: String? = null
    var iphone: String? = null
    var isAll: String? = null
    var leader: String? = null
    var orgId: String? = null
    var orgName: String? = null
    var picUrl: String? = null
    var recordState: Any? = null
    /**
     * score and viewTimes are non-null and start at 0.0 and 0 when never set.
     */
    var score: Double = 0.toDouble()
    var shortName: String? = null
    var updateTime: Any? = null
    var updateUserId: Any? = null
    var userId: String? = null
    var viewTimes: Int = 0
    var website: String? = null
    var serverTipList: List<ServiceTagItem>? = null
}
