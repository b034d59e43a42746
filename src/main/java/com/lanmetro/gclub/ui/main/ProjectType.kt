/*
 * Holds the two project type codes as string constants.
 */
package com.lanmetro.gclub.ui.main

object ProjectType {
    const val TYPE_FIRST = "1"
    const val TYPE_SECOND = "2"
}
