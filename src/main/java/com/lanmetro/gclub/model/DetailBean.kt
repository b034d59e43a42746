/*
 * Mutable holder of string fields, all null until assigned; even score and viewTimes are kept as
 * text, so no parsing happens here.
 */
package com.lanmetro.gclub.model

class DetailBean {

    var guid: String? = null
    var orgId: String? = null
    var address: String? = null
    var description: String? = null
    var score: String? = null
    var viewTimes: String? = null
    var website: String? = null
    var picUrl: String? = null
    var isAll: String? = null
    var leader: String? = null
    var userId: String? = null
    var recordState: String? = null
    var createUserId: String? = null
    var createTime: String? = null
    var updateUserId: String? = null
    var updateTime: String? = null
    var iphone: String? = null
    var pic_url: String? = null
    var orgName: String? = null
    var leadermobile: String? = null
    /**
     * Null rather than empty until assigned, so callers must handle a missing list.
     */
    var communityList: List<String>? = null
}
