/*
 * Both fields default to null, so CheckRecord() yields an empty record.
 */
package com.lanmetro.gclub.model

data class CheckRecord (
    var examerName : String?=null,
    var examResult :String? =null
    )
