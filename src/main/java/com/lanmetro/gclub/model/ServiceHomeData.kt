/*
 * Groups one featured ServiceHomeBanner, a tag list and a list of ServiceHomeItem entries.
 */
package com.lanmetro.gclub.model

class ServiceHomeData {

    var bigSelectServer: ServiceHomeBanner? = null
    var serverTipList: List<ServiceTagItem>? = null
    var selectServerList: List<ServiceHomeItem>? = null
}
