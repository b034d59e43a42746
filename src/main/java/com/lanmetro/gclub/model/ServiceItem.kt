/*
 * Mutable holder built with no arguments; properties start null, false or 0, and it nests a
 * DetailBean and a list of ServiceTagItem values.
 */
package com.lanmetro.gclub.model

class ServiceItem {
    var id: String? = null
    var isIsleaf: Boolean = false
    var name: String? = null
    /**
     * Inferred as Int starting at 0, while isExpanded and isLoaded are inferred as Boolean
     * starting false.
     */
    var level = 0
    var isExpanded = false
    var parent: String? = null
    var isLoaded = false
    var address: String? = null
    var contactnumber: String? = null
    var contactperson: String? = null
    var createTime: String? = null
    var createUser: String? = null
    var modifyTime: String? = null
    var modifyUser: String? = null
    var orgno: String? = null
    var status: String? = null
    var isServe: String? = null
    var groupId: String? = null
    var username: String? = null
    var telephone: String? = null
    var detail: DetailBean? = null
    var tipList:List<ServiceTagItem>? = null


}
