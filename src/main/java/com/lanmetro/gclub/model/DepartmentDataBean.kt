/*
 * Serializable mutable holder; its Int counts start at 0, while type stays null until assigned, so
 * null marks it unset.
 */
package com.lanmetro.gclub.model

import java.io.Serializable

class DepartmentDataBean :Serializable {

    var showAmount: Int = 0
    var staffAmount: Int = 0
    var departmentName: String ?= null
    var departmentId: String ?= null
    var count: Int = 0
    var maxValue: Int = 0

    var type :  Int? = null

}
