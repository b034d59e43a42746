/*
 * Unchecked exception carrying the message for a failed form check.
 */
package com.lanmetro.gclub.util

class InvalidException(val msg: String) : RuntimeException(msg)
