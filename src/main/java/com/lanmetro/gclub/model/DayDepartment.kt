/*
 * maxValue lives outside the constructor, so equals, hashCode, copy and toString ignore it.
 */
package com.lanmetro.gclub.model

import java.io.Serializable

data class DayDepartment(
   val id : Int,
   val name : String,
   val value : Int,
   val  sum  : Int
):Serializable
{
   var maxValue : Int? = null
}
