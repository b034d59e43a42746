/*
 * A serializable company id and name, shown by its name.
 */
package com.lanmetro.gclub.model

import java.io.Serializable

/**
 * 入住公司信息
 */
data class CheckInCompany(var id: String? = null, var name: String? = null) : Serializable {

    /**
     * Returns the name, or an empty string when the name is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
