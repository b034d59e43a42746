/*
 * Serializable value class whose four properties are nullable Strings, all defaulting to null.
 */
package com.lanmetro.gclub.model

import java.io.Serializable

data class ServiceTagItem(
    var guid: String? = null,
    var tipName: String? = null,
    var recordState: String? = null,
    var isShow: String? = null
) :
    Serializable
