/*
 * Pairs a page number, default 0, with a required ServiceItem list.
 */
package com.lanmetro.gclub.model

data class ServiceListResponse(
    var pageNo: Int = 0,
    var orgList: List<ServiceItem>
)
